/*
 * Robolectric test of choosing several models at once. The list's model row opens the make screen,
 * a model screen is opened for each make and left by back, and the selected-models screen's show
 * button hands the combined choice back through the make screen to the list. Each intent passed
 * between screens goes through crossed, so no objects are shared. open records every picker
 * controller so closeScreens can destroy it after the test. ReviewsFragmentTest's static helpers
 * do the walking, waiting and tapping.
 */
package ru.mibevia.reviews.reviews.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.array;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.authors;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.obj;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.rowView;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.settle;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.tap;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.tapText;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.waitFor;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.walk;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import stub.server.ApiServer;

/**
 * Makes and models chosen together in the car picker screens, against the API stand-in: 9 reviews, ids cycling
 * through Toyota Corolla, Toyota Camry and Honda Civic.
 */
@RunWith(RobolectricTestRunner.class)
public class CarMultiSelectFilterTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        JsonObject data = new JsonObject();
        // the picker lists the popular makes first, so the dictionary holds them all
        JsonArray firms = array(obj("id", 49, "title", "Toyota"), obj("id", 2, "title", "Honda"));
        for (int id : new int[] {56, 59, 4, 5, 6, 7, 9, 99}) {
            firms.add(obj("id", id, "title", "Make " + id));
        }
        data.add("firm", firms);
        data.add("model", array(obj("id", 11, "firmId", 49, "title", "Corolla"), obj("id", 12, "firmId", 49, "title", "Camry"),
                obj("id", 21, "firmId", 2, "title", "Civic")));
        data.add("region", array(obj("id", 25, "title", "Primorye")));
        data.add("city", array(obj("id", 2, "title", "Nakhodka", "regionId", 25)));
        // Row id % 3 of this table gives each review its make and model: ids 3, 6 and 9 get 49/11,
        // ids 1, 4 and 7 get 49/12, and ids 2, 5 and 8 get 2/21. That is three reviews per model.
        int[][] cars = {{49, 11}, {49, 12}, {2, 21}};
        JsonArray reviews = new JsonArray();
        for (int id = 1; id <= 9; id++) {
            int[] car = cars[id % 3];
            JsonObject review = obj("id", id, "firmId", car[0], "modelId", car[1], "year", 2015,
                    "publicateTime", 1700000000L + id * 1000L, "text", "Review " + id);
            review.add("author", obj("name", "Owner " + id, "id", 1000 + id));
            reviews.add(review);
        }
        data.add("reviews", reviews);
        server = ApiServer.start(0, data.toString());
        System.setProperty(ApiHostInterceptor.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Every screen built by open is kept here so closeScreens can end it. The list belongs to the
     * test instance, and JUnit makes a new instance for each test.
     */
    private final List<ActivityController<? extends Activity>> pickers = new ArrayList<>();

    /** Ends the picker screens and the app, so their presenters leave the shared background executor. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> picker : pickers) {
            // Each picker goes through pause, stop and destroy in the device's order, before the
            // app itself is closed.
            picker.pause().stop().destroy();
        }
        // closeApp works on a fresh instance because the controller it ends is a static field of
        // ReviewsFragmentTest.
        new ReviewsFragmentTest().closeApp();
    }

    @Test
    public void severalModelsChosenInThePickerScreensShowTheirCountAndNarrowTheList() {
        Activity main = ReviewsFragmentTest.launch();
        RecyclerView list = main.findViewById(R.id.reviews);
        // The walk first reads the unfiltered list until the count row says 9, so the screen has
        // its data before the model row is tapped.
        walk(list, r -> String.join("", r).contains("|9 reviews"));
        // The picker screens read DictionaryBulls, so the test waits for it to load before the
        // tap.
        waitFor(() -> DictionaryManager.getData(DictionaryBulls.class) != null);

        // Position 1 is the row holding selected_models. rowView scrolls to it and returns its
        // bound view.
        tap(rowView(list, 1).findViewById(R.id.selected_models));
        ShadowActivity.IntentForResult firmRequest = shadowOf(main).getNextStartedActivityForResult();
        Activity firmScreen = open(firmRequest);
        Activity corolla = pick(firmScreen, "Toyota", "Corolla");
        // Model 11 alone covers ids 3, 6 and 9, so the model screen offers three reviews.
        waitFor(() -> texts(corolla).contains("|Show 3 reviews"));
        back(corolla, firmScreen);
        Activity civic = pick(firmScreen, "Honda", "Civic");
        // The total covers the whole selection so far: model 21 adds ids 2, 5 and 8 to the three
        // of model 11, making six.
        waitFor(() -> texts(civic).contains("|Show 6 reviews"));
        back(civic, firmScreen);

        // counter_drawer opens the screen of all selected models, started for a result from the
        // make screen.
        tap(firmScreen.findViewById(R.id.counter_drawer));
        ShadowActivity.IntentForResult selectedRequest = shadowOf(firmScreen).getNextStartedActivityForResult();
        Activity selected = open(selectedRequest);
        waitFor(() -> texts(selected).contains("|Show 6 reviews"));
        tap(selected.findViewById(R.id.show_button));
        // Results are handed back by hand, innermost first: the selected screen's result to the
        // make screen, then the make screen's result to the list. Each one is crossed through a
        // parcel.
        shadowOf(firmScreen).receiveResult(selectedRequest.intent, shadowOf(selected).getResultCode(), crossed(shadowOf(selected).getResultIntent()));
        shadowOf(main).receiveResult(firmRequest.intent, shadowOf(firmScreen).getResultCode(), crossed(shadowOf(firmScreen).getResultIntent()));

        // The walk restarts whenever the list is redrawn, and stops only when the count row says 6
        // and six authors were read, so a stale page of nine cannot pass.
        List<String> rows = walk(list, r -> String.join("", r).contains("|6 reviews") && authors(r).size() == 6);
        assertEquals(List.of("Owner 9", "Owner 8", "Owner 6", "Owner 5", "Owner 3", "Owner 2"), authors(rows));
    }

    /** Leaves a model screen by back, which hands its selection to the make screen. */
    private static void back(Activity models, Activity firms) {
        // Back sets the model screen's result, which is then delivered to the make screen under
        // the intent that started it. settle lets the make screen update its counter.
        models.onBackPressed();
        shadowOf(firms).receiveResult(models.getIntent(), shadowOf(models).getResultCode(), crossed(shadowOf(models).getResultIntent()));
        settle();
    }

    private Activity pick(Activity firms, String firm, String model) {
        // The make row is tapped as a finger would tap it. The model screen it started is then
        // built from that request and recorded by open.
        tapText(firms.findViewById(R.id.firm_list), firm);
        Activity models = open(shadowOf(firms).getNextStartedActivityForResult());
        tapText(models.findViewById(R.id.model_list), model);
        return models;
    }

    private static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Only attached views are read, so a list's off-screen rows are left out, unlike in
     * ReviewsFragmentTest.walk. Each TextView's text is preceded by '|', so "|Show 3 reviews"
     * matches only a text that starts there.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append('|').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private Activity open(ShadowActivity.IntentForResult request) {
        // The screen's class comes from the request's component. The screen receives a parcelled
        // copy of the request, as a started activity would.
        ActivityController<? extends Activity> picker = Robolectric.buildActivity(classOf(request.intent), crossed(request.intent));
        pickers.add(picker);
        return picker.setup().visible().get();
    }

    /** The intent as the other screen gets it on a device: through a parcel, so no object is shared. */
    private static Intent crossed(Intent intent) {
        // The parcel is recycled in finally, even if reading the intent back throws.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // The read position is reset to 0 after writing, or createFromParcel would start
            // reading at the end.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A component whose class cannot be loaded fails the test as an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
