/*
 * Checks that the feedback screen posts the typed email and description to the local ApiServer.
 * The class fixes a free port once and starts a fresh server on it before each test, stopping it
 * afterwards, so the app's host setting matches a running server while a test runs.
 */
package ru.mibevia.reviews.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import stub.server.ApiServer;

/**
 * The general feedback screen sends what the user typed to the feedback service of the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Shared by all tests in the class and chosen once, because the host property is set once.
     */
    private static int port;
    private ApiServer server;

    /** The app's host setting, read at each start of the app, points at this class's port. */
    @BeforeClass
    public static void pointApiHostHere() throws Exception {
        // The socket only picks a free port and is closed at once so ApiServer can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiHostInterceptor.PROPERTY, "http://127.0.0.1:" + port);
    }

    @Before
    public void setUp() throws Exception {
        // Empty data: feedback needs none, and the server records what is posted to it.
        server = ApiServer.start(port, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsTheTypedMessage() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                FeedbackActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Lets the screen finish its posted setup before its fields are filled.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.fdbk_email)).setText("reader@example.com");
        ((EditText) activity.findViewById(R.id.fdbk_problem_description)).setText("The list does not refresh");

        // Sends through the same menu handler the toolbar action calls, with a menu item carrying
        // only the id.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.fdbk_action_send));
        // The send runs in the background, so the test waits for the server to have recorded
        // exactly one message.
        await(() -> server.feedback.size() == 1);

        // Each recorded message is read by field name: email and message must hold what was typed.
        assertEquals("reader@example.com", server.feedback.get(0).get("email"));
        assertEquals("The list does not refresh", server.feedback.get(0).get("message"));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 30 seconds of wall time, idling the looper between 10 ms sleeps; the final
        // assert re-reads the condition, so a late success still counts.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
