/*
 * Opens UpdatesActivity under Robolectric against an ApiServer started once for the class from
 * StandIn.DATA, and checks what the user sees for review 1, which has updates, and for review 2,
 * which has none. Each test builds a fresh activity through open and then polls with await until
 * the screen reaches the expected state, because the list fills in after setup returns. The
 * helpers read the first row's title, find the read-more button only once it can be clicked, and
 * count how many lines of a text view fit in its own height.
 */
package ru.mibevia.reviews.updates.ui;

import static org.junit.Assert.assertEquals;
import static ru.mibevia.reviews.review.detail.ui.StandIn.await;
import static ru.mibevia.reviews.review.detail.ui.StandIn.findText;
import static ru.mibevia.reviews.review.detail.ui.StandIn.findView;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.review.detail.ui.StandIn;
import stub.server.ApiServer;

/**
 * The updates of a review against the API stand-in: newest first, the order the user picks is
 * kept and asked for, a collapsed update shows two lines and expands to all of them, and a review
 * without updates says so.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatesActivityTest {

    /**
     * One server serves every test in the class: startServer runs before the first test and
     * stopServer after the last.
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

    private static View open(int reviewId) {
        // setup() takes the activity through create, start and resume, so the view lookups below
        // see its views once they are loaded.
        UpdatesActivity activity = Robolectric.buildActivity(UpdatesActivity.class,
                UpdatesActivity.createIntent(RuntimeEnvironment.getApplication(), reviewId, "Lada Vesta"))
                .setup().visible().get();
        // Searching from the decor view reaches every view in the window, not only the content
        // area.
        return activity.getWindow().getDecorView();
    }

    private static String firstTitle(View root) {
        TextView title = findView(root, R.id.title);
        // Null while no row with a title is in the tree, so await keeps polling instead of failing
        // on a missing view.
        return title == null ? null : title.getText().toString();
    }

    /** The read-more button of a long update, once its text has been laid out. */
    private static View readMore(View root) {
        View details = findView(root, R.id.details);
        // The details view counts only once it has a click listener; until then this returns null
        // and the caller's await keeps waiting.
        return details != null && details.hasOnClickListeners() ? details : null;
    }

    /** The lines of a laid-out text that fit in the height the row gives it. */
    private static int linesShown(TextView text) {
        // The height left for text inside the padding, less one pixel, so y falls on the last
        // fully shown line and not the one below it; getLineForVertical gives a zero-based index,
        // hence the +1. For example, two 20 px lines with no padding: height 40, y = 39, index 1,
        // result 2.
        return text.getLayout().getLineForVertical(text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom() - 1) + 1;
    }

    @Test
    public void newestFirstThenThePickedOrderIsStoredAndLoaded() {
        View root = open(1);
        // With no order picked yet, review 1's newest update comes first.
        await("the updates", () -> "New tyres".equals(firstTitle(root)));

        ViewGroup order = findView(root, R.id.choice_selector);
        // The first child of the selector is the oldest-first choice; clicking it both reorders
        // the list and stores the choice.
        order.getChildAt(0).performClick();

        await("oldest first", () -> "First winter".equals(firstTitle(root)));
        // The fallback of 1 in this read means a key that was never written fails the check
        // instead of passing it.
        assertEquals(0, App.getDependency(SharedPreferences.class).getInt("pref_updates_sort_order", 1));
    }

    @Test
    public void aCollapsedUpdateShowsTwoLinesAndExpandsToItsWholeText() {
        View root = open(1);
        // Waits until the long update's text is laid out and its read-more button has become
        // clickable.
        await("the read-more button", () -> readMore(root) != null);
        // Collapsed, the row shows only two lines of the update.
        assertEquals(2, linesShown(findText(root, "Starts at minus thirty.")));

        readMore(root).performClick();

        // The collapse view exists only once the row has been expanded.
        await("the expanded update", () -> findView(root, R.id.collapse) != null);
        TextView expanded = findText(root, "Starts at minus thirty.");
        assertEquals(4, expanded.getLineCount());
        // The whole text is four lines long, and all four now fit in the row's height.
        assertEquals(4, linesShown(expanded));
    }

    @Test
    public void aReviewWithoutUpdatesShowsTheEmptyState() {
        View root = open(2);
        // Review 2 has no updates, so the list shows its empty-state text instead.
        await("the empty state", () -> findText(root, "This review has no updates yet") != null);
    }
}
