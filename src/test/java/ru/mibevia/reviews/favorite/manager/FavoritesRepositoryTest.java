/*
 * Checks how FavoritesRepository keeps local favorites: syncSubscriptions follows each reported
 * review's isSubscribed flag, and syncFromServer replaces the local list with the server's. The
 * helpers parse one review with the app's Gson, sync it through a short-lived Realm, and read
 * favorites back through FavoritesTask, the same path the screens read. A server on a fixed free
 * port, started empty for each test, answers the full sync.
 */
package ru.mibevia.reviews.favorite.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.favorite.interact.FavoritesTask;
import ru.mibevia.reviews.reviews.model.Review;
import stub.server.ApiServer;

/**
 * How the local favorites follow what review lists and the server report.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesRepositoryTest {

    private static int port;
    private ApiServer server;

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
        // Empty data: the server holds no favorites, which the full sync test relies on.
        server = ApiServer.start(port, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aReviewListedAgainStaysOneFavoriteAndOneWithoutTheFlagIsLeftAlone() throws Exception {
        // Reporting the same review twice must leave one favorite, not two.
        sync("{\"id\": 5, \"isSubscribed\": true, \"subscribedAt\": 1700000000}");
        sync("{\"id\": 5, \"isSubscribed\": true, \"subscribedAt\": 1700000000}");
        assertEquals(Collections.singletonList(5), favoriteIds());

        // A review without the flag says nothing about favorites, so the existing row stays.
        sync("{\"id\": 5}");
        assertEquals(Collections.singletonList(5), favoriteIds());

        // An explicit false removes it.
        sync("{\"id\": 5, \"isSubscribed\": false}");
        assertEquals(Collections.emptyList(), favoriteIds());
    }

    @Test
    public void fullSyncWithNoFavoritesOnTheServerEndsAndEmptiesTheList() throws Exception {
        sync("{\"id\": 5, \"isSubscribed\": true, \"subscribedAt\": 1700000000}");

        // syncFromServer runs on its own thread with a Realm opened and closed there, since a
        // Realm instance belongs to the thread that opened it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Twenty seconds bounds the wait, and a timeout fails the test with an exception; true
            // means the sync finished.
            boolean synced = executor.submit(() -> {
                try (Realm realm = Realm.getDefaultInstance()) {
                    return new FavoritesRepository(realm).syncFromServer();
                }
            }).get(20, TimeUnit.SECONDS);
            assertTrue(synced);
        } finally {
            // Stops the worker even after a timeout.
            executor.shutdownNow();
        }
        // The server had none, so the favorite synced earlier is gone.
        assertEquals(Collections.emptyList(), favoriteIds());
    }

    /** What a review list reports about one review, as the reviews and subscriptions screens hand it on. */
    private static void sync(String reviewJson) {
        // Parsed with the app's own Gson, so the field mapping matches the app's.
        Review review = App.getDependency(Gson.class).fromJson(reviewJson, Review.class);
        try (Realm realm = Realm.getDefaultInstance()) {
            new FavoritesRepository(realm).syncSubscriptions(Collections.singletonList(review));
        }
    }

    /**
     * Ids in the order FavoritesTask returns them.
     */
    private static List<Integer> favoriteIds() throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (Review review : new FavoritesTask().loadFavorites()) {
            ids.add(review.id);
        }
        return ids;
    }
}
