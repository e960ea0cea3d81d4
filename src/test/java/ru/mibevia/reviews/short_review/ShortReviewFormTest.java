/*
 * Robolectric tests of the short review flow against one stub ApiServer, started once per class
 * and seeded with a single short review. Tests go from the list's add action into the car step
 * (openCarStep, fillCarStep). They then build each next screen from the intent the previous one
 * started, and check what the server stored by searching model 11 (find by id, count). Reviews
 * saved by one test stay on the shared server, so count checks compare against a value taken in
 * the same test. The recursive helpers locate text, rows and typed widgets in view trees, and the
 * tall h2000dp qualifier lets more form rows be laid out at once.
 */
package ru.mibevia.reviews.short_review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.shownText;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.tap;
import static ru.mibevia.reviews.short_reviews.ShortReviewsApp.get;
import static ru.mibevia.reviews.short_reviews.ShortReviewsApp.openShortReviews;
import static ru.mibevia.reviews.short_reviews.ShortReviewsApp.shortReview;
import static ru.mibevia.reviews.short_reviews.ShortReviewsApp.waitFor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlavia.android.archy.widget.form.DromEditTextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;
import ru.mibevia.reviews.short_review.car_opinion.ui.CarOpinionActivity;
import ru.mibevia.reviews.short_review.car_specs.ui.CarSpecificationsActivity;
import ru.mibevia.reviews.short_review.express_estimate.ui.ExpressEstimateActivity;
import ru.mibevia.reviews.short_reviews.ShortReviewsApp;
import ru.mibevia.reviews.short_reviews.ui.ShortReviewsActivity;
import stub.server.ApiServer;

/**
 * The short review form opened from the short reviews list: the car step (frames from the server,
 * validation with the server's errors on their fields), the opinion step that saves the review, and the
 * express estimate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShortReviewFormTest {

    /**
     * Static because it is created and stopped in the class-level hooks, and shared by every test.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        JsonArray reviews = new JsonArray();
        // One review with id 1 for model 11, which estimateSendsTheFourMarks later looks up with
        // find(1).
        reviews.add(shortReview(1, 11, "Pros 1", null, 0));
        server = ShortReviewsApp.startServer(reviews);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void carStepShowsTheServersErrorOnItsFieldAndGoesOnOnceValid() {
        CarSpecificationsActivity specs = openCarStep(openShortReviews(11).get()).get();
        RecyclerView form = specs.findViewById(R.id.short_review_list);
        // the server refuses a blank name (code 1): its message stands under the name, the step stays
        fillCarStep(specs, "   ");
        waitFor(() -> hasText(form, "Enter your name"));
        // No started activity means the step refused to move on.
        assertNull(shadowOf(specs).getNextStartedActivity());

        ((DromEditTextView) form.findViewById(R.id.edit)).getEditText().setText("Ivan");
        // With a valid name, pressing next again should pass validation.
        form.findViewById(R.id.next_button).performClick();
        // peek waits without consuming the intent, so getNextStartedActivity can still read it on
        // the next line.
        waitFor(() -> shadowOf(specs).peekNextStartedActivity() != null);
        assertEquals(CarOpinionActivity.class.getName(), shadowOf(specs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opinionStepSavesTheReviewAndOpensTheEstimate() throws Exception {
        // drive and fuel come from the reviews filter into the draft
        ActivityController<CarSpecificationsActivity> step = openCarStep(openShortReviews(11, new int[]{1}, new int[]{1}).get());
        // The controller is kept so the step can be paused and stopped before the next screen is
        // built.
        CarSpecificationsActivity specs = step.get();
        fillCarStep(specs, "Ivan");
        waitFor(() -> shadowOf(specs).peekNextStartedActivity() != null);
        // Moves the car step out of the foreground, as the platform would when the opinion screen
        // covers it.
        step.pause().stop();
        CarOpinionActivity opinion = Robolectric.buildActivity(CarOpinionActivity.class,
                shadowOf(specs).getNextStartedActivity()).setup().visible().get();

        ((EditText) opinion.findViewById(R.id.pros_input)).setText("Cheap to run");
        ((EditText) opinion.findViewById(R.id.defects_input)).setText("Rattling door");
        opinion.findViewById(R.id.save_button).performClick();
        // Saving involves a server round trip, so the test polls until the estimate screen has
        // been started.
        waitFor(() -> shadowOf(opinion).peekNextStartedActivity() != null);

        Intent estimate = shadowOf(opinion).getNextStartedActivity();
        assertEquals(ExpressEstimateActivity.class.getName(), estimate.getComponent().getClassName());
        // The estimate intent carries the new review's id. A missing extra yields 0, and find then
        // fails with "no short review 0".
        JsonObject saved = find(estimate.getIntExtra("SHORT_REVIEW_ID", 0));
        assertEquals("Cheap to run", saved.get("positiveOpinion").getAsString());
        assertEquals("Rattling door", saved.get("breakagies").getAsString());
        // 2011 is the year picked in fillCarStep, and frameType comes from the frame left as
        // offered.
        assertEquals(2011, saved.get("year").getAsInt());
        assertEquals(2, saved.get("frameType").getAsInt());
        assertEquals("Ivan", saved.getAsJsonObject("author").get("name").getAsString());
        // Both values come from the one-element drive and fuel arrays passed to openShortReviews.
        assertEquals(1, saved.get("driveType").getAsInt());
        assertEquals(1, saved.get("fuelType").getAsInt());
    }

    @Test
    public void aBlockingValidationErrorStopsTheSaveASoftOneDoesNot() throws Exception {
        // The list is opened first, and the repository is then taken from App and called with no
        // screen in between.
        openShortReviews(11);
        // Counted here because the shared server may already hold reviews saved by other tests.
        int before = count();
        ShortReviewDraft draft = new ShortReviewDraft();
        draft.comment = "Ivan";
        draft.carId = 11;
        draft.appearanceMark = 2015;
        draft.chassisMark = 3;
        draft.pros = "Roomy";
        // an SUV body is not made for the model: code 14 blocks
        ShortReviewValidationAndSaveResult refused = App.getDependency(ShortReviewRepository.class).validateAndSave(draft);
        // A blocking error yields no id, and its code is the first error. An unchanged count shows
        // nothing was stored.
        assertNull(refused.shortReviewId);
        assertEquals(14, (int) refused.shortReviewValidationErrors[0].getCode());
        assertEquals(before, count());

        // a sedan of a generation that ended before 2015: code 12 only warns
        draft.chassisMark = 2;
        draft.safetyMark = 111;
        ShortReviewValidationAndSaveResult saved = App.getDependency(ShortReviewRepository.class).validateAndSave(draft);
        // A warning-only result still returns an id, and the stored count grows by exactly one.
        assertNotNull(saved.shortReviewId);
        assertEquals(before + 1, count());
    }

    @Test
    public void estimateSendsTheFourMarks() throws Exception {
        // Id 1 is the seeded review, and the list activity only serves as the context for the
        // intent.
        ExpressEstimateActivity activity = Robolectric.buildActivity(ExpressEstimateActivity.class,
                ExpressEstimateActivity.createIntent(openShortReviews(11).get(), 1)).setup().visible().get();
        // Only three of the four sliders are moved, so the fourth mark must stay absent.
        slider(activity, "Exterior").setProgress(8);
        slider(activity, "Cabin").setProgress(7);
        slider(activity, "Engine").setProgress(9);
        tap(activity.findViewById(R.id.estimate_button));
        // The activity finishing marks the end of the send, and only after that is the server
        // queried.
        waitFor(activity::isFinishing);

        JsonObject review = find(1);
        assertEquals(8, review.get("exterMark").getAsInt());
        assertEquals(7, review.get("salonMark").getAsInt());
        assertEquals(9, review.get("engineMark").getAsInt());
        // an untouched slider sends no mark
        assertNull(review.get("chassisMark"));
    }

    /** The slider under the label. */
    private static android.widget.SeekBar slider(ExpressEstimateActivity activity, String label) {
        // Finds the shown text equal to the label and returns its next sibling in the same parent.
        // This relies on the slider directly following its label; otherwise the cast fails.
        View title = shownText(activity.getWindow().getDecorView(), label::equals);
        android.view.ViewGroup parent = (android.view.ViewGroup) title.getParent();
        return (android.widget.SeekBar) parent.getChildAt(parent.indexOfChild(title) + 1);
    }

    /** From the short reviews list's add action to the car step. */
    private static ActivityController<CarSpecificationsActivity> openCarStep(ShortReviewsActivity list) {
        // The add action makes the list start the car step, which is built from the captured
        // intent. setup().visible() attaches it so clicks and isShown behave.
        shadowOf(list).clickMenuItem(R.id.action_add);
        return Robolectric.buildActivity(CarSpecificationsActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible();
    }

    private static int count() throws Exception {
        // Reads reviewsCount from the model 11 search.
        return get(server, "reviews/5kopeek/search?modelId=11&limit=50").getAsJsonObject("data").get("reviewsCount").getAsInt();
    }

    /** Types the name, picks 2011 in the year dialog, lets the one frame the server offers stand and presses next. */
    private static void fillCarStep(CarSpecificationsActivity specs, String name) {
        RecyclerView form = specs.findViewById(R.id.short_review_list);
        // Rows bind after the form loads, so the next button's presence marks a ready form.
        waitFor(() -> form.findViewById(R.id.next_button) != null);
        ((DromEditTextView) form.findViewById(R.id.edit)).getEditText().setText(name);
        rowWithText(form, "Year of manufacture").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker picker = find(dialog.getWindow().getDecorView(), android.widget.NumberPicker.class);
        // The value is the current year minus 2011, which assumes the picker counts back from the
        // current year. The test keeps picking 2011 as years pass.
        picker.setValue(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2011);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The frame label appears only once the server's frames for the chosen year arrive, so
        // next is pressed after that.
        waitFor(() -> hasText(form, "sedan"));
        form.findViewById(R.id.next_button).performClick();
    }

    private static JsonObject find(int id) throws Exception {
        // Scans the search result, at most 50 reviews, for a matching id, and fails the test if
        // none matches.
        for (JsonElement e : get(server, "reviews/5kopeek/search?modelId=11&limit=50").getAsJsonObject("data").getAsJsonArray("reviews")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no short review " + id);
    }

    private static boolean hasText(View view, String text) {
        // Only a shown TextView matches. contentEquals compares the full character sequence,
        // including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.isShown()) {
            return true;
        }
        // A spinner matches by the string of its selected item, and a spinner with no selection
        // never matches.
        if (view instanceof android.widget.Spinner && ((android.widget.Spinner) view).getSelectedItem() != null
                && text.equals(((android.widget.Spinner) view).getSelectedItem().toString())) {
            return true;
        }
        // Depth-first over children, stopping at the first match.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View rowWithText(RecyclerView form, String text) {
        // Only children the RecyclerView has laid out are searched, so a row outside the laid-out
        // area is reported missing.
        for (int i = 0; i < form.getChildCount(); i++) {
            if (hasText(form.getChildAt(i), text)) {
                return form.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first, and the given view itself counts. Returns the first instance of the type, or
     * null if the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
