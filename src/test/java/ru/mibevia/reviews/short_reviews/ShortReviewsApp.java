/*
 * Helpers for the short reviews tests. startServer seeds a local ApiServer with fixed dictionary
 * data plus the caller's short reviews and puts its URL in the app.api.host property.
 * openShortReviews stores a filter for one model and follows the launcher's tap into
 * ShortReviewsActivity, and waitFor pumps the main looper while polling a condition. startServer
 * has to run before openShortReviews, because the app reads the host once and loads its
 * dictionaries from it. get sends a plain GET so tests can check what the server stored.
 */
package ru.mibevia.reviews.short_reviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.tapText;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.core.ui.MainActivity;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.short_reviews.ui.ShortReviewsActivity;
import stub.server.ApiServer;

/**
 * The app from its start against the API stand-in, for the short reviews tests: one make with two models,
 * the review constants and one generation; the short reviews are the test's own.
 */
public final class ShortReviewsApp {

    /**
     * Static helpers only; never instantiated.
     */
    private ShortReviewsApp() {
    }

    public static ApiServer startServer(JsonArray shortReviews) throws Exception {
        // Dictionary data: two models of firm 1, one generation of model 11, one entry per
        // constant type except two frame types, and empty region and city lists.
        JsonObject data = JsonParser.parseString("{\"firm\":[{\"id\":1,\"title\":\"Toyota\"}],"
                + "\"model\":[{\"id\":11,\"firmId\":1,\"title\":\"Corolla\"},{\"id\":12,\"firmId\":1,\"title\":\"Camry\"}],"
                + "\"region\":[],\"city\":[],\"generations\":[{\"id\":111,\"modelId\":11,\"number\":10,\"restylingNumber\":0,"
                + "\"frameType\":2,\"wheel\":1,\"yearStart\":2006,\"yearEnd\":2012,\"title\":\"10th\"}],"
                + "\"constants\":{\"wheel_types\":[" + type(1, "Left") + "],\"fuel_types\":[" + type(1, "Petrol") + "],"
                + "\"drive_types\":[" + type(1, "FWD") + "],\"transmission_types\":[" + type(1, "Manual") + "],"
                + "\"frame_types\":[" + type(2, "Sedan") + "," + type(3, "SUV") + "]}}").getAsJsonObject();
        data.add("shortReviews", shortReviews);
        // the app reads the host setting once: a later test class reuses the port of the first one
        String host = System.getProperty("app.api.host");
        // With no host set yet, port 0 lets the server pick a free port; otherwise the earlier
        // URL's port is taken again, so the host the app already read points at the new server.
        ApiServer server = ApiServer.start(host == null ? 0 : URI.create(host).getPort(), data.toString());
        System.setProperty("app.api.host", server.url());
        return server;
    }

    /**
     * One constant entry with the same title in all three title fields.
     */
    private static String type(int id, String title) {
        return "{\"id\":" + id + ",\"title_ru\":\"" + title + "\",\"ru_short\":\"" + title + "\",\"ru_full\":\"" + title + "\"}";
    }

    /**
     * Fixed template (year, creation time, author, zero negative votes) plus the given fields;
     * null pros or cons become JSON null.
     */
    public static JsonObject shortReview(int id, int modelId, String pros, String cons, int positiveVotes) {
        JsonObject review = JsonParser.parseString("{\"year\":2011,\"createdAt\":1764913600,\"author\":{\"name\":\"Driver\"},"
                + "\"negativeVotes\":0}").getAsJsonObject();
        review.addProperty("id", id);
        review.addProperty("modelId", modelId);
        review.addProperty("positiveOpinion", pros);
        review.addProperty("negativeOpinion", cons);
        review.addProperty("positiveVotes", positiveVotes);
        return review;
    }

    public static ActivityController<ShortReviewsActivity> openShortReviews(int modelId) {
        // Opens with no drive or fuel types in the filter.
        return openShortReviews(modelId, new int[0], new int[0]);
    }

    /**
     * Stores the model (and drive and fuel types) as the reviews filter, starts the launcher and taps the list's
     * "N short reviews of" row.
     */
    public static ActivityController<ShortReviewsActivity> openShortReviews(int modelId, int[] driveTypes, int[] fuelTypes) {
        // the app's start loads the dictionaries
        waitFor(() -> DictionaryManager.getData(DictionaryBulls.class) != null
                && DictionaryManager.getData(ReviewDictionary.class) != null);
        FilterSettings settings = new FilterSettings();
        settings.filter = new MultipleResult();
        // Selects modelId under the firm that firms.get(1) returns from the loaded dictionary; the
        // wait above guarantees the dictionary is not null here.
        settings.filter.selectChild(DictionaryManager.getData(DictionaryBulls.class).firms.get(1), modelId);
        settings.driveTypes = driveTypes;
        settings.fuelTypes = fuelTypes;
        // Stored before MainActivity is built, so the launcher's reviews list counts the short
        // reviews for this filter.
        App.getDependency(SettingsManager.class).setFilterSettings(settings);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();

        // Matches both the singular and plural row text, for example "31 short reviews of ..." and
        // "1 short review of ...".
        tapText(main.findViewById(R.id.reviews), text -> text.matches("\\d+ short reviews? of .+"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Compares null when the tap started nothing, so the test fails on the assertion instead
        // of on getComponent.
        assertEquals(ShortReviewsActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
        // Returns the controller rather than the activity so tests can drive its lifecycle.
        return Robolectric.buildActivity(ShortReviewsActivity.class, opened).setup().visible();
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after ten seconds, so a load that never finishes fails the test instead of
        // blocking the run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep lets background threads and the server make progress between
                // idles of the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The stand-in's answer to a GET of the API, as the test reads it. */
    public static JsonObject get(ApiServer server, String pathAndQuery) throws Exception {
        // Opens a new connection per call and closes the stream; the whole body is read as UTF-8
        // and must be a JSON object.
        try (InputStream in = new URL(server.url() + "/" + pathAndQuery).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
