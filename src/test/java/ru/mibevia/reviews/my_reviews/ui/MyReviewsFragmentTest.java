/*
 * Starts the app's main activity as the launcher would and drives the my-reviews section against a
 * local ApiServer filled with DATA. A free port is picked once per class and written into
 * ApiHostInterceptor's property before setUp starts a fresh server there for each test. The one
 * test checks the signed-out state, signs in directly through UserManager, and then pauses and
 * resumes the activity so that the section shows the user's reviews. It waits on the list adapter
 * before checking the cards and the intents their taps start.
 */
package ru.mibevia.reviews.my_reviews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.tap;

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
import ru.mibevia.reviews.review_addition.ui.ComposeReviewAdditionActivity;
import stub.server.ApiServer;

/**
 * The my-reviews section of the main screen against the API stand-in: signed out it asks for
 * sign-in, signed in it lists the user's own reviews only, a card opens its review and the
 * add-addition row the addition form.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReviewsFragmentTest {

    /**
     * Two reviews with the same firm and model. Review 5 is by author 7, which equals the user's
     * norlaviaId. Review 6 is by author 8, so only review 5 belongs in the list. The token and
     * ring are the ones logIn uses below.
     */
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

    /**
     * Set once in pointApiHostHere and reused by setUp, so each server listens where the host
     * property points.
     */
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
        // Port 0 asks the system for a free port. The socket is closed right away so that
        // ApiServer can take that number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiHostInterceptor.PROPERTY, "http://127.0.0.1:" + port);
    }

    @Test
    public void asksForSignInThenListsOwnReviews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built from the package's launch intent so the app starts as from the launcher. setup
        // runs the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.section_my_reviews).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.findViewById(R.id.go_to_drom).isShown());
        // tap is shared from ReviewsFragmentTest. While signed out, the enter button must start
        // AuthActivity.
        tap(activity.findViewById(R.id.enter_button));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());

        // Signing in through UserManager skips the auth screen. The pause and resume that follow
        // are what the test relies on for the section to reload as signed in.
        App.getDependency(UserManager.class).logIn("tok-7", "ring-7");
        controller.pause().resume();
        RecyclerView list = activity.findViewById(R.id.my_reviews_recycler_view);
        // The reviews arrive in the background. Polling until the adapter has items, then idling
        // once more, lets the rows bind before they are read.
        await(() -> list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper();

        assertFalse(activity.findViewById(R.id.unauthorized_reviews_layout).isShown());
        // One review (the other user's stays out): its card, the add-addition row, the divider, the
        // lost-review row and the footer.
        assertEquals(5, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        // The card title joins the firm title, the model title and the year of review 5 from DATA.
        assertEquals("Toyota Corolla, 2010", ((TextView) card.findViewById(R.id.car_name)).getText().toString());

        // A tap on the card's photo must open the detail screen with id 5 under EXTRA_REVIEW_ID.
        tap(card.findViewById(R.id.photo));
        Intent review = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(5, review.getIntExtra(ReviewDetailActivity.EXTRA_REVIEW_ID, -1));

        // Scrolling by one card height brings position 1, the add-addition row, into a bound view
        // holder so it can be found and tapped.
        list.scrollBy(0, card.getHeight());
        ShadowLooper.idleMainLooper();
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent addition = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ComposeReviewAdditionActivity.class.getName(), addition.getComponent().getClassName());
        // The addition form gets the same review id, under the plain key extra_review_id.
        assertEquals(5, addition.getIntExtra("extra_review_id", -1));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 30 seconds, idling the main looper every 10 ms so that background
        // results are posted. The assert after the loop fails the test on timeout.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
