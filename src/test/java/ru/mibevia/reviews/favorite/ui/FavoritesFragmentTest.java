/*
 * Runs the favorites section and login against a local ApiServer holding three reviews and one
 * user. Server-side favorites are set up by executing FavoritesAddMethod through HttpBox, and
 * local rows by syncSubscriptions; the result is read back through FavoritesTask, as the section
 * reads it. The first test forces a full sync by clearing its stored time and then opens the
 * profile section. The second signs in with LoginTask and waits for the device's favorite to be
 * merged. A fresh server starts on one fixed port before each test.
 */
package ru.mibevia.reviews.favorite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norlavia.android.httpbox.HttpBox;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.interact.LoginTask;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.ui.MainActivity;
import ru.mibevia.reviews.favorite.api.FavoritesAddMethod;
import ru.mibevia.reviews.favorite.interact.FavoritesTask;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.reviews.model.Review;
import stub.server.ApiServer;

/**
 * The favorites section against the API stand-in: its full sync brings the server's list and
 * drops local rows the server no longer has; signing in merges the device's favorites.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

    /**
     * Reviews 5, 6 and 7 share one firm, model and author; the user's token and ring are the
     * values LoginTask is given.
     */
    private static final String DATA = "{"
            + "\"firm\": [{\"id\": 1, \"title\": \"Toyota\"}],"
            + "\"model\": [{\"id\": 11, \"firmId\": 1, \"title\": \"Corolla\"}],"
            + "\"users\": [{\"id\": \"u7\", \"norlaviaId\": 7, \"username\": \"owner\", \"login\": \"owner\","
            + " \"password\": \"pw\", \"email\": \"owner@example.com\", \"token\": \"tok-7\", \"ring\": \"ring-7\"}],"
            + "\"reviews\": ["
            + review(5) + "," + review(6) + "," + review(7) + "]}";

    private static int port;
    private ApiServer server;

    /**
     * Builds one review in the server's form, referring to firm and model by id.
     */
    private static String review(int id) {
        return "{\"id\": " + id + ", \"firmId\": 1, \"modelId\": 11, \"year\": 2010, \"publicateTime\": 1700000000,"
                + " \"author\": {\"id\": 8, \"name\": \"Author\"}, \"rating\": {\"details\": []}}";
    }

    /** The app's host setting, read at each start of the app, points at this class's port. */
    @BeforeClass
    public static void pointApiHostHere() throws Exception {
        // Finds a free port and releases it for ApiServer to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiHostInterceptor.PROPERTY, "http://127.0.0.1:" + port);
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(port, DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fullSyncShowsTheServerListAndDropsStaleRows() throws Exception {
        // The server has reviews 5 and 7 as this device's favorites; the device still holds 6.
        HttpBox.getInstance().execute(new FavoritesAddMethod(5));
        // Executed directly, these calls reach the server before any screen opens; the local list
        // checked below holds neither 5 nor 7.
        HttpBox.getInstance().execute(new FavoritesAddMethod(7));
        try (Realm realm = Realm.getDefaultInstance()) {
            // Review 6 is parsed in the app's local form, with firm and model objects, and
            // reported as subscribed, which makes it a local favorite.
            Review stale = App.getDependency(Gson.class).fromJson(
                    "{\"id\": 6, \"firm\": {\"id\": 1, \"name\": \"Toyota\"}, \"model\": {\"id\": 11, \"name\": \"Corolla\"},"
                            + " \"year\": 2010, \"publicateTime\": 1700000000, \"author\": {\"id\": 8, \"name\": \"Author\"},"
                            + " \"rating\": {\"avg\": 0}, \"isSubscribed\": true, \"subscribedAt\": 1700000000}", Review.class);
            new FavoritesRepository(realm).syncSubscriptions(Collections.singletonList(stale));
        }
        // Before the sync the device lists only 6.
        assertEquals(Collections.singletonList(6), favoriteIds());
        // The last full sync is older than 12 hours, so opening the section runs one.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putLong("pref_ful_sync_time", 0).apply();

        // The profile section holds the favorites list.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), R.id.section_profile)).setup().get();
        RecyclerView list = activity.findViewById(R.id.favorites);
        // Waits both for the sync to leave two rows and for the adapter to have items, so the
        // empty-view check below sees the filled state.
        await(() -> favoriteIds().size() == 2 && list.getAdapter().getItemCount() > 0);

        // 6 is gone, and 7, added to the server after 5, is listed first.
        assertEquals(List.of(7, 5), favoriteIds());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void signingInMergesTheDeviceFavorites() throws Exception {
        // Added while signed out.
        HttpBox.getInstance().execute(new FavoritesAddMethod(5));

        // Signs in with the DATA user's token and ring; the merge then runs in the background,
        // hence the wait.
        new LoginTask("tok-7", "ring-7").call();

        await(() -> favoriteIds().equals(Collections.singletonList(5)));
    }

    /** The review ids the favorites section lists, read the way the section reads them. */
    private static List<Integer> favoriteIds() {
        // Wraps checked exceptions so the helper fits a BooleanSupplier.
        try {
            List<Integer> ids = new ArrayList<>();
            for (Review review : new FavoritesTask().loadFavorites()) {
                ids.add(review.id);
            }
            return ids;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 30 seconds, idling the looper between 10 ms sleeps; the last assert checks the
        // condition once more.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
