/*
 * An in-process ApiServer, started once for the class with one data set (dictionaries, one user
 * and review 5), serves the app, and its URL goes into the system property named by
 * ApiHostInterceptor.PROPERTY. Each test starts the app through its launcher activity, waits until
 * both dictionaries are loaded, logs in as the seeded user and opens the compose screen for review
 * 5. waitFor drives the main looper while background work finishes, and call reads the server's
 * state directly to check what the app sent. All tests share the server, so the one test that
 * replaces it starts it again on the same port with the same data before it returns.
 */
package ru.mibevia.reviews.review_addition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlavia.android.commons.util.UriUtils;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.review_addition.ui.ComposeReviewAdditionActivity;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;
import stub.server.ApiServer;

/**
 * The author writes an addition to a review and publishes it; the new update opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeReviewAdditionActivityTest {

    private static ApiServer server;
    private static String data;

    /** The app's host setting, read at each start of the app, points at this class's server. */
    @BeforeClass
    public static void startServer() throws Exception {
        // One list serves all five constants groups.
        String constant = "[{\"id\":1,\"title_ru\":\"One\",\"ru_short\":\"1\",\"ru_full\":\"One\"}]";
        // The literal is parsed and written back as compact JSON before it goes to the server.
        data = JsonParser.parseString("{"
                + "\"firm\":[{\"id\":1,\"title\":\"Toyota\"}],"
                + "\"model\":[{\"id\":11,\"firmId\":1,\"title\":\"Corolla\"}],"
                + "\"region\":[{\"id\":25,\"title\":\"Primorye\"}],"
                + "\"city\":[{\"id\":1,\"title\":\"Vladivostok\",\"regionId\":25,\"isRegionCapital\":true}],"
                + "\"constants\":{\"wheel_types\":" + constant + ",\"fuel_types\":" + constant
                + ",\"drive_types\":" + constant + ",\"transmission_types\":" + constant
                + ",\"frame_types\":" + constant + "},"
                + "\"users\":[{\"id\":\"u501\",\"norlaviaId\":501,\"username\":\"driver\",\"login\":\"driver\","
                + "\"email\":\"driver@example.com\",\"token\":\"token-501\",\"ring\":\"ring-501\",\"phones\":[]}],"
                + "\"reviews\":[{\"id\":5,\"firmId\":1,\"modelId\":11,\"year\":2015,\"text\":\"Solid car\","
                + "\"publicateTime\":1700000000,\"author\":{\"name\":\"driver\",\"id\":501}}]}").toString();
        // Port 0 lets the system pick the port, which server.port() later reports so the server
        // can be restarted there.
        server = ApiServer.start(0, data);
        // Set before any test launches the app, so the app's first host lookup already sees this
        // server.
        System.setProperty(ApiHostInterceptor.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void publishesTheAdditionAndOpensTheNewUpdate() throws Exception {
        ComposeReviewAdditionActivity activity = openAsAuthor().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("A year later");
        ((EditText) activity.findViewById(R.id.et_text)).setText("Still runs fine");

        // a photo from the gallery is uploaded to the addition's draft
        pickPhoto(activity);
        // The draft is read from the server itself, so the wait ends only once the upload has
        // arrived there, not merely when it shows in the list.
        waitFor(() -> call("reviews/5/update/draft/").getAsJsonArray("photos").size() == 1);
        // and the app has taken the upload's answer: the photo's progress is gone (publishing waits for it)
        RecyclerView photos = activity.findViewById(R.id.rv_photos);
        // Both conditions are needed: one list row, and its progress bar gone, which marks that
        // the app has taken the upload's answer.
        waitFor(() -> photos.getChildCount() == 1
                && photos.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        shadowOf(activity).clickMenuItem(R.id.action_apply);
        // The peek leaves the intent queued for the getNextStartedActivity call that follows.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateDetailActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(5, update.getIntExtra("extra_review_id", 0));

        JsonArray updates = call("reviews/5/updates").getAsJsonArray("updates");
        assertEquals(1, updates.size());
        assertEquals("A year later", updates.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(1, updates.get(0).getAsJsonObject().getAsJsonArray("photos").size());
        // The id passed to the update screen must be the one the server gave the new update.
        assertEquals(updates.get(0).getAsJsonObject().get("id").getAsInt(), update.getIntExtra("extra_update_id", 0));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void sendingWhenTheServerGivesNoDraftShowsTheSendError() throws Exception {
        ComposeReviewAdditionActivity activity = openAsAuthor().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("A year later");
        ((EditText) activity.findViewById(R.id.et_text)).setText("Still runs fine");
        // from here the server answers every call, the addition draft too, with no data
        int port = server.port();
        server.stop();
        // Counts only requests whose path ends in "/update/draft/".
        AtomicInteger draftLoads = new AtomicInteger();
        HttpServer noDraft = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        noDraft.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().endsWith("/update/draft/")) draftLoads.incrementAndGet();
            // A successful envelope whose data is null.
            byte[] body = "{\"success\":true,\"code\":200,\"message\":\"OK\",\"data\":null}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        noDraft.start();
        try {
            shadowOf(activity).clickMenuItem(R.id.action_apply);
            // The bound of 5 ends the wait if the app keeps requesting the draft, so the next
            // assertion reports the count instead of a timeout.
            waitFor(() -> ShadowToast.getLatestToast() != null || draftLoads.get() > 5);
            assertEquals(1, draftLoads.get());
            assertEquals(activity.getString(R.string.review_addition_send_error_message), ShadowToast.getTextOfLatestToast());
        } finally {
            noDraft.stop(0);
            // A fresh ApiServer with the class data, on the old port, serves the tests that run
            // later.
            server = ApiServer.start(port, data);
        }
    }

    @Test
    public void backAsksBeforeLeavingAWrittenAddition() throws Exception {
        ComposeReviewAdditionActivity activity = openAsAuthor().get();
        ((EditText) activity.findViewById(R.id.et_text)).setText("Draft words");

        activity.onBackPressed();
        // Lets work posted by the back press run before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    private static ActivityController<ComposeReviewAdditionActivity> openAsAuthor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package manager, so the test never names the launcher
        // class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Robolectric.buildActivity(cls, launcher).setup();
        // Polls until DictionaryManager holds data for both the review dictionary and the bulls
        // dictionary.
        waitFor(() -> DictionaryManager.getData(ReviewDictionary.class) != null
                && DictionaryManager.getData(DictionaryBulls.class) != null);
        // The token and ring values are the seeded user's.
        App.getDependency(UserManager.class).logIn("token-501", "ring-501");
        return Robolectric.buildActivity(ComposeReviewAdditionActivity.class,
                ComposeReviewAdditionActivity.createIntent(app, 5)).setup().visible();
    }

    /** The gallery button, then the picker's answer with one image file. */
    private static void pickPhoto(Activity activity) throws Exception {
        // FileProvider keeps the roots of the first test's data directory in a static map
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection opens it, and clearing the map makes FileProvider
        // build its roots again for the current test's application.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File photo = new File(activity.getCacheDir(), "addition.png");
        try (InputStream in = ComposeReviewAdditionActivityTest.class.getResourceAsStream("/car.png")) {
            // Copies the test resource car.png into the cache directory, replacing any copy left
            // by earlier runs.
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Both permissions are granted before the media buttons are pressed.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.fab_media).performClick();
        activity.findViewById(R.id.fab_gallery).performClick();
        // The picker was started for a result, and the next assertion checks that the same intent
        // is also the next plainly started activity.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(gallery.intent, shadowOf(activity).getNextStartedActivity());
        Intent picked = new Intent();
        // The picked image goes under the "result_selected_images" key as a file Uri.
        UriUtils.putUris(picked, "result_selected_images", Collections.singletonList(Uri.fromFile(photo)));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
    }

    private static JsonObject call(String path) throws Exception {
        // Calls the same "/v1.2/" API the app uses, with the seeded user's token.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/v1.2/" + path).openConnection();
        c.setRequestProperty("X-Auth-Token", "token-501");
        // The "\A" delimiter makes the whole response one token, so next() returns the full body.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // Only the envelope's data object is returned.
            return JsonParser.parseString(s.next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    private static void waitFor(Check condition) throws Exception {
        // Gives up after 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks posted to the main looper, then sleeps so background threads can
            // progress.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Unlike the standard functional interfaces, this allows checked exceptions, which call
     * throws.
     */
    interface Check {
        boolean holds() throws Exception;
    }
}
