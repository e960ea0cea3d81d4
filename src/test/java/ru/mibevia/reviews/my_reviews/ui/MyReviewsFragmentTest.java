package ru.mibevia.reviews.my_reviews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.auth.ui.AuthActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.ui.MainActivity;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import stub.server.ApiServer;

/**
 * The my-reviews section of the main screen against the API stand-in: signed out it asks for
 * sign-in, signed in it lists the user's own reviews only, and a card opens its review.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReviewsFragmentTest {

    private static final String DATA = "{"
            + "\"firm\": [{\"id\": 1, \"title\": \"Toyota\"}],"
            + "\"model\": [{\"id\": 11, \"firmId\": 1, \"title\": \"Corolla\"}],"
            + "\"users\": [{\"id\": \"u7\", \"norlaviaId\": 7, \"username\": \"owner\", \"login\": \"owner\","
            + " \"password\": \"pw\", \"email\": \"owner@example.com\", \"token\": \"tok-7\", \"ring\": \"ring-7\"}],"
            + "\"reviews\": ["
            + " {\"id\": 5, \"firmId\": 1, \"modelId\": 11, \"year\": 2010, \"publicateTime\": 1700000000,"
            + "  \"author\": {\"id\": 7, \"name\": \"Owner\"}, \"rating\": {\"details\": []}},"
            + " {\"id\": 6, \"firmId\": 1, \"modelId\": 11, \"year\": 2012, \"publicateTime\": 1700000100,"
            + "  \"author\": {\"id\": 8, \"name\": \"Someone else\"}, \"rating\": {\"details\": []}}]}";

    private static int port;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(port, DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The app's host setting, read at each start of the app, points at this class's port. */
    @BeforeClass
    public static void pointApiHostHere() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiHostInterceptor.PROPERTY, "http://127.0.0.1:" + port);
    }

    @Test
    public void asksForSignInThenListsOwnReviews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(app, R.id.section_my_reviews)).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.unauthorized_reviews_layout).getVisibility());
        activity.findViewById(R.id.enter_button).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());

        App.getDependency(UserManager.class).logIn("tok-7", "ring-7");
        controller.pause().resume();
        RecyclerView list = activity.findViewById(R.id.my_reviews_recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(View.GONE, activity.findViewById(R.id.unauthorized_reviews_layout).getVisibility());
        // One review (the other user's stays out): its card, the add-addition row, the divider, the
        // lost-review row and the footer.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        assertEquals(5, adapter.getItemCount());
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(card, 0);
        assertEquals("Toyota Corolla, 2010", ((TextView) card.itemView.findViewById(R.id.car_name)).getText().toString());

        card.itemView.findViewById(R.id.photo).performClick();
        Intent review = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(5, review.getIntExtra(ReviewDetailActivity.EXTRA_REVIEW_ID, -1));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
