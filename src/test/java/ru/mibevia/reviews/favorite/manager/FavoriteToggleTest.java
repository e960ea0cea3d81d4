/*
 * Taps the favorites count on a review card and checks three results: the count rises, a
 * FavoriteDialog opens in the section fragment, and the local Favorite row for the review reaches
 * SYNCED once the background send to ApiServer completes. The class fixes one free port, starts a
 * server with one review for each test and stops it afterwards. Card rows are created and bound by
 * hand through the adapter, and the same holder is bound again to read the changed count.
 */
package ru.mibevia.reviews.favorite.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.ui.MainActivity;
import ru.mibevia.reviews.favorite.model.Favorite;
import ru.mibevia.reviews.favorite.model.SyncStatusType;
import ru.mibevia.reviews.subscriptions.screens.detail.ui.FavoriteDialog;
import stub.server.ApiServer;

/**
 * Toggling a favorite on a card of the reviews list: the count goes up, the local row is marked and
 * sent to the API stand-in in the background, and the first add explains favorites in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteToggleTest {

    /**
     * One firm, one model and one review, id 5, whose subscriptionsCount of 1 is the count the
     * footer first shows.
     */
    private static final String DATA = "{"
            + "\"firm\": [{\"id\": 1, \"title\": \"Toyota\"}],"
            + "\"model\": [{\"id\": 11, \"firmId\": 1, \"title\": \"Corolla\"}],"
            + "\"reviews\": [{\"id\": 5, \"firmId\": 1, \"modelId\": 11, \"year\": 2010, \"publicateTime\": 1700000000,"
            + " \"subscriptionsCount\": 1, \"author\": {\"id\": 8, \"name\": \"Author\"}, \"rating\": {\"details\": []}}]}";

    /**
     * Shared by all tests and fixed once, because the host property is set once.
     */
    private static int port;
    private ApiServer server;

    /** The app's host setting, read at each start of the app, points at this class's port. */
    @BeforeClass
    public static void pointApiHostHere() throws Exception {
        // Finds a free port and releases it for ApiServer.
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
    public void addingFromTheListCardSendsItAndExplainsFavorites() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), R.id.section_reviews)).setup().get();
        // The reviews list fills after the server answers, so the card's footer row may not exist
        // yet.
        RecyclerView list = activity.findViewById(R.id.reviews);
        // The card's footer row holds the favorites count: wait until the card's rows are in.
        await(() -> footerPosition(list) >= 0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        int position = footerPosition(list);
        // A fresh holder of the footer's view type, bound to its position, gives the row as the
        // adapter renders it.
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(footer, position);
        TextView count = footer.itemView.findViewById(R.id.favorites_count);
        assertEquals("1", count.getText().toString());

        // The count view itself takes the click and toggles the favorite.
        count.performClick();
        ShadowLooper.idleMainLooper();

        Fragment section = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The first add shows the explanation dialog as the first child fragment of the section in
        // the container.
        assertTrue(section.getChildFragmentManager().getFragments().get(0) instanceof FavoriteDialog);
        // Binding the same holder again reads the updated count from the adapter's data: 1 becomes
        // 2.
        adapter.onBindViewHolder(footer, position);
        assertEquals("2", count.getText().toString());
        // The row is marked locally at once, but reaches SYNCED only after the background send to
        // the server has gone through.
        await(() -> status(5) == SyncStatusType.SYNCED);
    }

    /** The first row of the list whose view holds the favorites count, or -1 while there is none. */
    private static int footerPosition(RecyclerView list) {
        // Inflates a holder for each position's view type and returns the first whose view has the
        // count; returns -1 when the adapter is not set or no row has it.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.onCreateViewHolder(list, adapter.getItemViewType(i)).itemView
                    .findViewById(R.id.favorites_count) != null) {
                return i;
            }
        }
        return -1;
    }

    private static SyncStatusType status(int reviewId) {
        // Opens a default Realm per call and closes it on return; returns null when the review has
        // no Favorite row.
        try (Realm realm = Realm.getDefaultInstance()) {
            Favorite row = realm.where(Favorite.class).equalTo("reviewId", reviewId).findFirst();
            return row == null ? null : row.getStatus();
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 30 seconds, idling the looper between 10 ms sleeps; the final assert checks the
        // condition once more.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
