/*
 * Drives the short reviews screen through Robolectric against a local ApiServer, seeded once per
 * class with 31 reviews of model 11 and one of model 12. Each test opens the screen through
 * ShortReviewsApp.openShortReviews, which goes through the launcher's reviews list. It then polls
 * with waitFor, which idles the main looper until background loads have posted their results. The
 * helpers shown, text and pros bind fresh view holders from the adapter instead of reading
 * laid-out children, so checks see every row without scrolling. The static server and reviews are
 * shared by all tests, and the failed-load test replaces the server.
 */
package ru.mibevia.reviews.short_reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.shownText;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.tap;
import static ru.mibevia.reviews.short_reviews.ShortReviewsApp.get;
import static ru.mibevia.reviews.short_reviews.ShortReviewsApp.openShortReviews;
import static ru.mibevia.reviews.short_reviews.ShortReviewsApp.shortReview;
import static ru.mibevia.reviews.short_reviews.ShortReviewsApp.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.norlavia.android.rvutils.EntryAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.short_reviews.ui.ShortReviewsActivity;
import stub.server.ApiServer;

/**
 * The short reviews of the model chosen in the reviews filter, paged, by pros / cons / defects
 * tab with reset, and the useful / not useful vote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShortReviewsActivityTest {

    /**
     * Shared by every test; the failed-load test stops it and assigns a newly started one, so
     * stopServer stops whichever instance is current.
     */
    private static ApiServer server;
    /**
     * Kept so the server can be started again with the same data after the failed-load test stops
     * it.
     */
    private static JsonArray reviews;

    @BeforeClass
    public static void startServer() throws Exception {
        reviews = new JsonArray();
        // 31 of the Corolla (one page of 30 and one more; only the first has cons), one of the Camry
        for (int id = 1; id <= 31; id++) {
            // Only id 1 gets cons and 4 positive votes, so the cons tab later shows exactly one
            // row and the vote test expects 4 to become 5; the other ids pass null cons, which
            // addProperty stores as JSON null.
            reviews.add(shortReview(id, 11, "Pros " + id, id == 1 ? "Cons 1" : null, id == 1 ? 4 : 0));
        }
        // Review of model 12, which must not appear in model 11's list.
        reviews.add(shortReview(99, 12, "Camry pros", "Camry cons", 0));
        server = ShortReviewsApp.startServer(reviews);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheModelsReviewsPageByPageFiltersByTabAndResets() {
        ActivityController<ShortReviewsActivity> controller = openShortReviews(11);
        ShortReviewsActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The first page holds 30 rows, so the count reaching 30 marks it as loaded.
        waitFor(() -> shown(list).size() == 30);
        assertFalse(pros(list).contains("Camry pros"));

        // Scrolling to the last adapter position brings the trailing row into view, which makes
        // the list ask for the next page, holding the 31st review.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> shown(list).size() == 31);
        // coming back to the screen shows the same list, no page is appended
        controller.pause().resume();
        // Runs whatever the resume posted before counting, so a page appended again would show as
        // more than 31 rows.
        ShadowLooper.idleMainLooper();
        assertEquals(31, shown(list).size());

        // Cons tab: only review 1 has cons, so one row remains and its hidden pros view reads as
        // null.
        activity.findViewById(R.id.minus_filter_item).performClick();
        waitFor(() -> shown(list).size() == 1);
        assertNull(text(shown(list).get(0), R.id.positive_opinion));
        assertEquals("Cons 1", text(shown(list).get(0), R.id.negative_opinion));

        // Defects tab: no seeded review has defects, so the list empties and the empty-result
        // container becomes visible.
        activity.findViewById(R.id.malfunction_filter_item).performClick();
        View empty = activity.findViewById(R.id.empty_result_container);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No defects in these reviews", ((TextView) activity.findViewById(R.id.empty_result_text)).getText().toString());

        activity.findViewById(R.id.reset_filter_button).performClick();
        waitFor(() -> shown(list).size() == 30);
        assertEquals(View.GONE, empty.getVisibility());
        assertFalse(activity.findViewById(R.id.malfunction_filter_item).isSelected());
    }

    @Test
    public void votingUsefulSendsTheVoteAndShowsTheServersCounts() throws Exception {
        ShortReviewsActivity activity = openShortReviews(11).get();
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> shown(list).size() == 30);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("4", ((TextView) first.findViewById(R.id.positive_votes)).getText().toString());

        first.findViewById(R.id.positive_votes_root).performClick();
        // Reads the count from the server, so this passes only once the vote has been stored
        // there, not merely shown.
        waitFor(() -> votesOf(1) == 5);
        // The row view is looked up again each time, because rebinding after the server's answer
        // may place review 1 in a different view.
        waitFor(() -> "5".contentEquals(((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.positive_votes)).getText()));
        assertEquals("You have rated this review", ((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.votes_title)).getText().toString());
    }

    @Test
    public void aFailedFirstLoadOffersARetryThatLoadsTheList() throws Exception {
        ActivityController<ShortReviewsActivity> loaded = openShortReviews(11);
        waitFor(() -> shown(loaded.get().findViewById(R.id.list)).size() == 30);
        // Destroying the first screen and then stopping the server makes the next screen's first
        // load fail.
        loaded.pause().stop().destroy();
        server.stop();
        ShortReviewsActivity activity = Robolectric.buildActivity(ShortReviewsActivity.class, loaded.getIntent()).setup().visible().get();
        View retry;
        try {
            retry = shownText(activity.getWindow().getDecorView(), "Retry"::equals);
        } finally {
            // Restarted in finally, so other tests get a running server even when no Retry view is
            // found; startServer reuses the port from the host property, which keeps the URL the
            // app read valid.
            server = ShortReviewsApp.startServer(reviews);
        }
        tap(retry);
        waitFor(() -> shown(activity.findViewById(R.id.list)).size() == 30);
    }

    /**
     * Fetches up to 50 short reviews of model 11 from the server, more than the 31 seeded, and
     * returns the positive votes of the given id, or -1 if absent; any request or parse error
     * becomes an AssertionError.
     */
    private static int votesOf(int id) {
        try {
            for (JsonElement e : get(server, "reviews/5kopeek/search?modelId=11&limit=50").getAsJsonObject("data").getAsJsonArray("reviews")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject().get("positiveVotes").getAsInt();
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return -1;
    }

    /** The review rows of the list as its binders show them (the loading row is left unbound, so no page is asked for). */
    private static List<View> shown(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A new holder is created for each position rather than taken from the list, so
            // off-screen rows count too; only holders whose layout has a positive_opinion view are
            // review rows and get bound.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            if (holder.itemView.findViewById(R.id.positive_opinion) != null) {
                adapter.bindViewHolder(holder, i);
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    /** The text of a row's view, or null when the view is hidden. */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * The pros of every review row in adapter order, null where the pros view is hidden.
     */
    private static List<String> pros(RecyclerView list) {
        List<String> pros = new ArrayList<>();
        for (View row : shown(list)) {
            pros.add(text(row, R.id.positive_opinion));
        }
        return pros;
    }
}
