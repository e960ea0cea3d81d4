/*
 * Runs the review-composing flow through Robolectric against one ApiServer shared by the whole
 * class. The server is seeded with small dictionaries plus the popular data that
 * ReviewsFragmentTest adds. Each test first launches the app, which returns only once the
 * dictionaries are loaded, and then builds the car-step or text-step screen directly. The server
 * draft is checked through call, which sends UserManager's client hash as Device-Id. The server is
 * started once, so the draft it holds is shared between the two tests: the text test reads the
 * draft's id first and fills it with a PUT. Background work posts its results to the main looper,
 * so every wait goes through waitFor.
 */
package ru.mibevia.reviews.review.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.addPopular;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.pick;
import static ru.mibevia.reviews.reviews.ui.ReviewsFragmentTest.tap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlavia.android.commons.util.UriUtils;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.ui.multiselectgallery.ImageSelector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.review.compose.car.ui.ComposeCarSpecsActivity;
import ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository;
import ru.mibevia.reviews.review.compose.help.ComposeReviewHelpActivity;
import ru.mibevia.reviews.review.compose.text.data.ReviewMediaCache;
import ru.mibevia.reviews.review.compose.text.ui.ComposeReviewTextActivity;
import ru.mibevia.reviews.review.detail.ui.StandIn;
import ru.mibevia.reviews.short_review.car_specs.custom_view.DromReviewTextInfoView;
import ru.mibevia.reviews.review_addition.model.Media;
import stub.server.ApiServer;

/**
 * Composing a review from the app's start against the API stand-in (draft load, car
 * step autosave, text and photo, help screen, publish).
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeReviewTest {

    /**
     * Static and shared by both tests. Its url is also the host the app is pointed at.
     */
    private static ApiServer server;

    /** The app's host setting, read at each start of the app, points at this class's server. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The dictionaries and the popular data are merged into one JSON object before the server
        // starts. The host is then read back from server.url() instead of being built from a port
        // number.
        JsonObject data = dictionaries();
        addPopular(data);
        server = ApiServer.start(0, data.toString());
        System.setProperty(ApiHostInterceptor.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void carStepLoadsTheDraftAndSavesTheChosenModelOnPause() throws Exception {
        // launchApp returns only after both dictionaries are loaded, so the car step has its make
        // and model data.
        launchApp();
        ActivityController<ComposeCarSpecsActivity> screen = Robolectric.buildActivity(ComposeCarSpecsActivity.class,
                ComposeCarSpecsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible();
        ComposeReviewRepository repository = App.getDependency(ComposeReviewRepository.class);
        // the draft from the server, taken by the screen (its loading view hides), not only stored
        View loading = screen.get().findViewById(R.id.loading_view);
        waitFor(() -> repository.getLocalDraft().id != 0 && loading.getVisibility() == View.GONE);
        int draftId = repository.getLocalDraft().id;

        // the model row opens the make picker, a make the model picker
        RecyclerView list = screen.get().findViewById(R.id.car_specification_list);
        // Waits for at least four rows so that child 1, the model row, exists before it is tapped.
        waitFor(() -> list.getChildCount() >= 4);
        tap(list.getChildAt(1));
        // pick runs while the screen is paused, as it would be behind another screen. resume
        // follows before the row is read.
        screen.pause();
        pick(screen.get(), "Toyota", "Corolla");
        screen.resume();
        assertEquals("Toyota Corolla", modelShown(list));

        // leaving the screen saves the draft on the server
        screen.pause();
        // The save goes over the network after the pause, so the test polls the server until the
        // draft carries a model.
        waitFor(() -> serverDraft().has("model"));
        JsonObject draft = serverDraft();
        assertEquals(draftId, draft.get("id").getAsInt());
        assertEquals(1, draft.getAsJsonObject("firm").get("id").getAsInt());
        assertEquals(11, draft.getAsJsonObject("model").get("id").getAsInt());
        // 1 is the only wheel type that dictionaries() offers.
        assertEquals(1, draft.get("wheel").getAsInt());
    }

    @Test
    public void textStepUploadsAndRemovesPhotosAndPublishesTheReview() throws Exception {
        // The draft id is read from the server before any screen opens, and openTextStep then
        // fills that same draft.
        int draftId = serverDraft().get("id").getAsInt();
        ActivityController<ComposeReviewTextActivity> screen = openTextStep(draftId);
        ComposeReviewTextActivity activity = screen.get();

        // the help link opens the help screen, which shows its text
        TextView link = activity.findViewById(R.id.tv_help);
        assertEquals(activity.getString(R.string.compose_help_link), link.getText().toString());
        link.performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComposeReviewHelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is built from the started intent. Each of its four texts must have a
        // laid-out height, which shows the text is displayed, not only present.
        View helpScreen = Robolectric.buildActivity(ComposeReviewHelpActivity.class, help).setup().visible().get().getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        for (int text : new int[]{R.string.compose_help_car, R.string.compose_help_text, R.string.compose_help_photos, R.string.compose_help_publish}) {
            assertTrue(StandIn.findText(helpScreen, activity.getString(text)).getHeight() > 0);
        }

        // two photos from the gallery are uploaded to the draft, a third one can not be read
        File first = photoFile("first.png");
        File second = photoFile("second.png");
        // missing.png is never written, so its upload is the one that fails.
        File missing = new File(first.getParentFile(), "missing.png");
        pickPhotos(screen, first, second);
        // The first two uploads must land before the third pick, so that the failing file is at
        // index 2 of the media list.
        waitFor(() -> serverDraft().getAsJsonArray("photos").size() == 2);
        pickPhotos(screen, missing);
        ReviewMediaCache media = App.getDependency(ReviewMediaCache.class);
        // The failed entry stays in the media cache with STATUS_ERROR, so the test waits for both
        // the count and that status.
        waitFor(() -> media.getMediaList().size() == 3 && media.getMediaList().get(2).uploadStatus == Media.STATUS_ERROR);
        ShadowLooper.idleMainLooper();

        // a failed photo keeps the review from being published
        shadowOf(activity).clickMenuItem(R.id.menu_item_next);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.media_upload_error), ShadowToast.getTextOfLatestToast());
        // The screen stays open after the error toast.
        assertFalse(activity.isFinishing());

        // removing it and the second photo (deleted on the server) lets it go
        removePhoto(activity, Uri.fromFile(missing).toString());
        removePhoto(activity, Uri.fromFile(second).toString());
        // Waits for both sides to agree: one photo left on the server and one entry left in the
        // local media list.
        waitFor(() -> serverDraft().getAsJsonArray("photos").size() == 1 && media.getMediaList().size() == 1);
        ShadowLooper.idleMainLooper();

        shadowOf(activity).clickMenuItem(R.id.menu_item_next);
        // The screen finishing is taken as the sign that publishing went through. The review is
        // then read back under the draft's id.
        waitFor(activity::isFinishing);
        JsonObject review = call("GET", "reviews/" + draftId, null);
        // The text comes from the PUT in openTextStep.
        assertEquals("Solid car", review.get("text").getAsString());
        // the one photo left is the review's main photo
        assertEquals(0, review.getAsJsonArray("photos").size());
        assertTrue(review.has("mainPhoto"));
    }

    /** A complete draft on the server: the car step goes on to the text step by itself. */
    private static ActivityController<ComposeReviewTextActivity> openTextStep(int draftId) throws Exception {
        // The PUT sends firm, model, year, wheel and text, so the draft is complete before the car
        // step opens.
        launchApp();
        call("PUT", "reviews/" + draftId + "/", "firmId=1&modelId=11&year=2015&wheel=1&text=Solid+car");
        ActivityController<ComposeCarSpecsActivity> carStep = Robolectric.buildActivity(ComposeCarSpecsActivity.class,
                ComposeCarSpecsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible();
        // The test waits until the car step has started a screen for a result, and then checks
        // that this screen is the text step.
        waitFor(() -> shadowOf(carStep.get()).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(carStep.get()).getNextStartedActivityForResult().intent;
        assertEquals(ComposeReviewTextActivity.class.getName(), next.getComponent().getClassName());
        // The car step is paused and stopped so that only the text screen stays in front.
        carStep.pause().stop();
        return Robolectric.buildActivity(ComposeReviewTextActivity.class, next).setup().visible();
    }

    /** The gallery button, then the picker's answer with the files. */
    private static void pickPhotos(ActivityController<ComposeReviewTextActivity> screen, File... files) throws Exception {
        Activity activity = screen.get();
        // FileProvider keeps the roots of the first test's data directory in a static map
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection opens it. Clearing the map makes FileProvider build
        // its roots again from this test's directories.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.fab_media).performClick();
        activity.findViewById(R.id.fab_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // Checks that the picker was started with ImageSelector's gallery request code.
        // receiveResult then answers that same request.
        assertEquals(ImageSelector.GALLERY_SELECT_REQUEST, gallery.requestCode);
        Intent picked = new Intent();
        List<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(Uri.fromFile(file));
        }
        // The file URIs are packed by UriUtils under result_selected_images, so the intent carries
        // the images as the picker's answer.
        UriUtils.putUris(picked, "result_selected_images", uris);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        screen.pause().resume();
    }

    /** One make and model, one region and city, one value of each review constant. */
    static JsonObject dictionaries() {
        // Every constant list holds one item with id 1, so any constant chosen from it resolves to
        // id 1.
        String constant = "[{\"id\":1,\"title_ru\":\"One\",\"ru_short\":\"1\",\"ru_full\":\"One\"}]";
        return JsonParser.parseString("{"
                + "\"firm\":[{\"id\":1,\"title\":\"Toyota\"}],"
                + "\"model\":[{\"id\":11,\"firmId\":1,\"title\":\"Corolla\"}],"
                + "\"region\":[{\"id\":25,\"title\":\"Primorye\"}],"
                + "\"city\":[{\"id\":1,\"title\":\"Vladivostok\",\"regionId\":25,\"isRegionCapital\":true}],"
                + "\"constants\":{\"wheel_types\":" + constant + ",\"fuel_types\":" + constant
                + ",\"drive_types\":" + constant + ",\"transmission_types\":" + constant
                + ",\"frame_types\":" + constant + "}}").getAsJsonObject();
    }

    private static String modelShown(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        // Row 1 of the car list is the model row, and its info view holds the make and model text.
        DromReviewTextInfoView row = list.getChildAt(1).findViewById(R.id.info_text);
        return row.getInfoView().getText().toString();
    }

    /** Taps the remove badge of the photo shown for the file (the grid shows the media list in order). */
    private static void removePhoto(Activity activity, String localUri) {
        RecyclerView photos = activity.findViewById(R.id.rv_photos);
        List<Media> shown = App.getDependency(ReviewMediaCache.class).getMediaList();
        // The media list and the grid share the same order, so the matching index is also the
        // adapter position.
        for (int i = 0; i < shown.size(); i++) {
            if (localUri.equals(shown.get(i).localUri)) {
                photos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_image_remove).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no media entry has that local URI.
        throw new AssertionError("no photo " + localUri);
    }

    private static File photoFile(String name) throws Exception {
        // Copies the /car.png test resource into the cache dir, so each photo is a real image
        // under its own name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = ComposeReviewTest.class.getResourceAsStream("/car.png");
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static JsonObject serverDraft() throws Exception {
        // Reads the current draft straight from the server, not from the app's repository.
        return call("GET", "reviews/draft/", null);
    }

    /** Asks the stand-in as the app's device does and returns the envelope's data. */
    private static JsonObject call(String method, String path, String form) throws Exception {
        // Paths go under the /v1.2/ prefix, and Device-Id is taken from UserManager's client hash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/v1.2/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Device-Id", App.getDependency(UserManager.class).getClientHash());
        // Only the PUT in openTextStep passes a form. The GET calls pass null and send no body.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response body. Only its data object is
        // returned.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static Activity launchApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity launcher = Robolectric.buildActivity(cls, intent).setup().get();
            // the start loads the dictionaries in the background
            waitFor(() -> DictionaryManager.getData(ReviewDictionary.class) != null
                    && DictionaryManager.getData(DictionaryBulls.class) != null);
            return launcher;
        } catch (Exception e) {
            // Any failure, including a class that cannot be found, becomes an AssertionError, so
            // callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    static void waitFor(Check condition) throws Exception {
        // The deadline throws "timed out" as soon as it passes. The condition may throw checked
        // exceptions, so server calls can be polled directly.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Unlike BooleanSupplier, this allows the condition to throw, which the server calls need.
     */
    interface Check {
        boolean holds() throws Exception;
    }
}
