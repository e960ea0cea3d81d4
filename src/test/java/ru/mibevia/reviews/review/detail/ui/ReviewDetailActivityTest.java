/*
 * Opens ReviewDetailActivity by review id through Robolectric against one ApiServer, started by
 * StandIn with StandIn.DATA for the whole class. open keeps the ActivityController in a field so
 * that tests can pause and resume the screen around other activities. openLoaded waits for review
 * 1's text before a test goes on. Views are looked up by text or id in the window's decor view
 * with StandIn's helpers. Content arrives in the background, so await polls until it shows.
 */
package ru.mibevia.reviews.review.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.mibevia.reviews.review.detail.ui.StandIn.await;
import static ru.mibevia.reviews.review.detail.ui.StandIn.findText;
import static ru.mibevia.reviews.review.detail.ui.StandIn.findView;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.ui.GalleryActivity;
import ru.mibevia.reviews.review.detail.exception.ReviewNotFoundException;
import stub.server.ApiServer;

/**
 * The review screen as the app opens it, against the API stand-in: the review and its sections,
 * the not-found screen, voting with the rate-the-app prompt, sharing and the author link, the
 * photo gallery and the comments page under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewDetailActivityTest {

    /**
     * Shared by all tests and started once with StandIn's data.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start(StandIn.DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Set by each open call and used by tests that pause or resume the screen.
     */
    private ActivityController<ReviewDetailActivity> controller;

    private ReviewDetailActivity open(int reviewId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = ReviewDetailActivity.createIntentWithId(app, reviewId);
        controller = Robolectric.buildActivity(ReviewDetailActivity.class, intent).setup().visible();
        return controller.get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private ReviewDetailActivity openLoaded() {
        ReviewDetailActivity activity = open(1);
        // The test takes the appearance of this sentence as proof that review 1 has loaded.
        await("the review", () -> findText(root(activity), "Reliable car for long trips.") != null);
        return activity;
    }

    @Test
    public void showsTheReviewAndItsSpecificationsSheet() {
        ReviewDetailActivity activity = openLoaded();

        assertNotNull(findText(root(activity), "Lada Vesta, 2018"));
        assertNotNull(findText(root(activity), "Owner"));

        ((View) findText(root(activity), "Specifications").getParent()).performClick();
        await("the sheet", () -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet can show before its rows are filled, so the test waits separately for the
        // year.
        await("the sheet rows", () -> findText(sheet.getWindow().getDecorView(), "2018") != null);
        assertNotNull(findText(sheet.getWindow().getDecorView(), "Steering wheel"));
    }

    @Test
    public void missingReviewShowsTheServersNotFoundMessage() {
        // Review 77 is expected to be unknown to the server. The message checked is the data held
        // by a new ReviewNotFoundException.
        ReviewDetailActivity activity = open(77);
        String message = (String) new ReviewNotFoundException().error.data;

        await("not-found screen", () -> findText(root(activity), message) != null);
        // On the not-found screen, the refresh layout that holds the review is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void fiveStarVoteIsSentThenThePromptLeadsToTheStore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes a session count of 5 before the screen opens, which sets up the
        // rate-the-app prompt that appears after the vote.
        App.getDependency(SharedPreferences.class).edit()
                .putInt("beg_rate_app_session_count", 5).commit();
        App.getDependency(UserManager.class).logIn("token-501", "ring-501");
        ReviewDetailActivity activity = openLoaded();

        findView(root(activity), R.id.vote5).performClick();
        // The vote count text reading 1 vote shows that the vote was sent and counted.
        await("the vote", () -> findText(root(activity), "1 vote") != null);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        View question = prompt.findViewById(R.id.question);
        // Answering Yes in the question part leads to the rate_app part with its store button.
        findText(question, "Yes").performClick();
        View store = prompt.findViewById(R.id.rate_app);
        assertEquals(View.VISIBLE, store.getVisibility());
        findText(store, "Rate").performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The store intent's data must name the app's package. The data string doubles as the
        // failure message.
        assertTrue(started.getDataString(), started.getDataString().contains(app.getPackageName()));
        assertTrue(!prompt.isShowing());
    }

    @Test
    public void sharesTheReviewLinkAndCopiesTheAuthorLink() {
        ReviewDetailActivity activity = openLoaded();
        // A fake activity that handles plain-text ACTION_SEND is registered, so the share has a
        // target to resolve to.
        ComponentName chooser = new ComponentName("share.app", "share.app.Send");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooser, sendFilter());

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share may come wrapped in a chooser. The inner EXTRA_INTENT is used when present,
        // otherwise the intent itself.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT) == null ? share : share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/review/1"));

        // A click on the author block must put the author's profile link on the clipboard.
        findView(root(activity), R.id.author_info).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://portal.example/user/1001/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void galleryOpensAtThePhotoAndReturnsThePageShownLast() {
        ReviewDetailActivity activity = openLoaded();
        ViewPager pager = findView(root(activity), R.id.photo);
        // Tapping the first page starts the gallery for a result. The detail screen is then
        // paused, as it would be behind the gallery.
        pager.getChildAt(0).performClick();
        controller.pause();
        Intent galleryIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent).setup().get();
        ViewPager pages = gallery.findViewById(R.id.gallery_pager);
        // The gallery shows two pages for review 1's photos.
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        gallery.finish();

        // The gallery's result intent is fed back to the detail screen, and resume follows. The
        // pager must end on index 1, the page shown last.
        shadowOf(activity).receiveResult(galleryIntent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        controller.resume();
        await("page 2", () -> pager.getCurrentItem() == 1);
    }

    @Test
    public void commentsMenuOpensTheThreadPageOfTheStandIn() {
        ReviewDetailActivity activity = openLoaded();

        shadowOf(activity).clickMenuItem(R.id.comments);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ReviewCommentsActivity comments = Robolectric.buildActivity(ReviewCommentsActivity.class, intent).setup().visible().get();

        WebView web = findWebView(root(comments));
        // The comments page address is the server's url plus /comments/ and the thread id.
        assertEquals(server.url() + "/comments/9001", shadowOf(web).getLastLoadedUrl());

        // the thread's title shows in the window's action bar, above the page
        await("the title", () -> findText(root(comments), "Lada Vesta, 2018") != null);
        TextView title = findText(root(comments), "Lada Vesta, 2018");
        int[] titleAt = new int[2];
        int[] pageAt = new int[2];
        title.getLocationOnScreen(titleAt);
        comments.findViewById(R.id.fragment_container).getLocationOnScreen(pageAt);
        // The title needs a height, and its bottom edge must be at or above the container's top,
        // so it sits above the page.
        assertTrue(title.getHeight() > 0 && titleAt[1] + title.getHeight() <= pageAt[1]);
    }

    private static IntentFilter sendFilter() {
        // Matches a plain-text share: ACTION_SEND, the default category and text/plain.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        return filter;
    }

    /**
     * Depth-first search that returns the first WebView found, or null if the tree has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
