/*
 * Drives MyLostReviewFeedbackActivity through Robolectric against a local ApiServer and checks
 * what reaches that server's feedback list. The class-wide setup picks a free port once and writes
 * it into the system property that ApiHostInterceptor reads, so the property is in place before
 * any server or activity exists. Each test gets its own server on that port. The single test types
 * an email, attaches a gallery photo through the attach dialog, sends, and then polls until one
 * feedback entry arrives.
 */
package ru.mibevia.reviews.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import stub.server.ApiServer;

/**
 * The lost-review form: opened for a review's address, it starts with a text naming that address
 * and sends it with the typed email and a photo from the gallery to the feedback service of the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLostReviewFeedbackActivityTest {

    /**
     * Chosen once per class in pointApiHostHere, so every per-test server binds where the host
     * property already points.
     */
    private static int port;
    private ApiServer server;

    /** The app's host setting, read at each start of the app, points at this class's port. */
    @BeforeClass
    public static void pointApiHostHere() throws Exception {
        // Binding to port 0 lets the system pick a free port. The socket is closed at once so that
        // ApiServer can bind the same number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiHostInterceptor.PROPERTY, "http://127.0.0.1:" + port);
    }

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, started with empty JSON, so feedback sent in one test
        // cannot show up in another.
        server = ApiServer.start(port, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsTheReviewAddressWithTheTypedEmailAndAPhoto() throws Exception {
        MyLostReviewFeedbackActivity activity = Robolectric.buildActivity(MyLostReviewFeedbackActivity.class,
                MyLostReviewFeedbackActivity.createIntentWithUrl(RuntimeEnvironment.getApplication(), "https://portal.example/review/5"))
                .setup().get();
        ShadowLooper.idleMainLooper();
        EditText email = activity.findViewById(R.id.fdbk_email);
        email.setText("owner@example.com");
        // A photo from the gallery: the attach item offers the sources, the gallery one is picked.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.fdbk_action_attach));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.fdbk_dialog_photo_source_gallery).performClick();
        ShadowLooper.idleMainLooper();
        // The gallery choice starts a picker for a result. Its intent is kept so that the answer
        // below is matched to that request.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(activity.getCacheDir(), "lost.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG written to the cache dir gives the form a real, readable image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.fdbk_action_send));
        // Sending does not finish on the main thread, so the test polls until the server has
        // recorded exactly one entry.
        await(() -> server.feedback.size() == 1);

        assertEquals("owner@example.com", server.feedback.get(0).get("email"));
        assertTrue(server.feedback.get(0).get("message").contains("https://portal.example/review/5"));
        // The images count comes back as text, so "1" means the one attached photo was counted.
        assertEquals("1", server.feedback.get(0).get("images"));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 30 seconds, draining the main looper every 10 ms so that results posted
        // back by background work are delivered. The final assert fails the test if time runs out.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
