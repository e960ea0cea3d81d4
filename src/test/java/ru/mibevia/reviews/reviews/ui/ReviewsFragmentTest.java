package ru.mibevia.reviews.reviews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.core.dictionary.car_select.FirmSelectActivity;
import ru.mibevia.reviews.core.dictionary.single.SingleChildSelectActivity;
import ru.mibevia.reviews.core.dictionary.single.SingleParentSelectActivity;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.session.DromAutoAdvertSessionManager;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.filter.common.ReviewsFilterActivity;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import stub.server.ApiServer;

/**
 * The reviews list, the launcher's first section, against the API stand-in: 40 reviews of two models (odd
 * ids Corolla in Nakhodka, even ids Camry; every third one diesel, every tenth one updated), 35 of them from 2010 on,
 * the newest (highest id) first.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsFragmentTest {

    /**
     * The retry test replaces it, stopping it and starting a new server on the same port.
     */
    private static ApiServer server;
    /**
     * Kept so the retry test can start a new server with the same data.
     */
    private static JsonObject data;

    @BeforeClass
    public static void startServer() throws IOException {
        data = new JsonObject();
        data.add("firm", array(obj("id", 1, "title", "Toyota")));
        data.add("model", array(obj("id", 11, "firmId", 1, "title", "Corolla"), obj("id", 12, "firmId", 1, "title", "Camry")));
        data.add("region", array(obj("id", 25, "title", "Primorye")));
        data.add("city", array(obj("id", 2, "title", "Nakhodka", "regionId", 25)));
        // Called after firm, region and city exist, since addNew reads those arrays.
        addPopular(data);
        JsonObject constants = new JsonObject();
        for (String kind : new String[] {"wheel_types", "drive_types", "transmission_types", "frame_types"}) {
            constants.add(kind, array(constant(1, "One")));
        }
        constants.add("fuel_types", array(constant(1, "Petrol"), constant(2, "Diesel")));
        data.add("constants", constants);
        // Two adverts are for model 11, from 2012 and 2015, and one is for model 12.
        data.add("adverts", array(obj("modelId", 11, "year", 2012), obj("modelId", 11, "year", 2015), obj("modelId", 12, "year", 2015)));
        JsonArray reviews = new JsonArray();
        for (int id = 1; id <= 40; id++) {
            // The assertions depend on these rules. Odd ids are model 11 in city 2 and even ids
            // model 12 in city 23. Ids up to 35 have year 2010 + id % 10 and the rest 2005. Ids
            // divisible by 3 have fuel type 2, the rest fuel type 1. For example, id 33 is model
            // 11, city 2, year 2013, fuel 2.
            JsonObject review = obj("id", id, "firmId", 1, "modelId", id % 2 == 1 ? 11 : 12, "year", id <= 35 ? 2010 + id % 10 : 2005,
                    "fuelType", id % 3 == 0 ? 2 : 1, "regionId", 25, "cityId", id % 2 == 1 ? 2 : 23,
                    "publicateTime", 1700000000L + id * 1000L, "text", "Review " + id);
            review.add("rating", obj("avg", 7));
            review.add("author", obj("name", "Owner " + id, "id", 1000 + id));
            // Only ids 10, 20, 30 and 40 get an update, and each update's id is 100 plus the
            // review id.
            if (id % 10 == 0) {
                review.add("updates", array(obj("id", 100 + id, "title", "Update of " + id, "text", "Still fine",
                        "publicateTime", 1710000000L + id)));
            }
            reviews.add(review);
        }
        data.add("reviews", reviews);
        server = ApiServer.start(0, data.toString());
        // the app's host setting, read at each start of the app
        System.setProperty(ApiHostInterceptor.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheReviewsOfTheStoredFilterAndLoadsTheNextPageOnScroll() {
        // The filter is stored before launch so the screen reads it at start. A minimum year of
        // 2010 leaves out ids 36 to 40, whose year is 2005.
        storeFilterFrom(2010);
        RecyclerView list = launch().findViewById(R.id.reviews);

        // The walk stops once 35 author names have been read, which needs the next page to load
        // while scrolling.
        List<String> rows = walk(list, r -> authors(r).size() == 35);

        assertTrue(rows.toString(), String.join("", rows).contains("|35 reviews"));
        List<String> expected = new ArrayList<>();
        // Highest id first: Owner 35 down to Owner 1.
        for (int id = 35; id >= 1; id--) {
            expected.add("Owner " + id);
        }
        assertEquals(expected, authors(rows));
    }

    @Test
    public void yearRowNarrowsTheListToTheChosenYearsAndItsClearWidensItBack() {
        Activity activity = launch();
        RecyclerView list = activity.findViewById(R.id.reviews);
        walk(list, r -> String.join("", r).contains("|40 reviews"));

        // Position 3 is the year row. tap goes through the window, so the touch reaches whatever
        // is drawn at that spot.
        tap(rowView(list, 3).findViewById(R.id.selected_years));
        android.app.AlertDialog years = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker min = years.findViewById(R.id.min);
        // position 1 is the current year, each next one a year earlier
        min.setValue(Calendar.getInstance().get(Calendar.YEAR) - 2015 + 1);
        // The value set is position 1 plus Y - 2015 one-year steps back, so the minimum lands on
        // 2015 whatever the current year Y is. The positive button then applies it.
        years.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // ids up to 35 are from 2010 + id % 10, so 2015 on are those ending in 5 to 9
        List<String> rows = walk(list, r -> String.join("", r).contains("|16 reviews") && authors(r).size() == 16);
        // Owner 35 (year 2015) leads the 16 rows and Owner 5 ends them, highest id first.
        assertEquals("Owner 35", authors(rows).get(0));
        assertEquals("Owner 5", authors(rows).get(15));

        // clear in the same row drops the year bound, so all 40 reviews come back.
        tap(rowView(list, 3).findViewById(R.id.clear));
        walk(list, r -> String.join("", r).contains("|40 reviews"));
    }

    @Test
    public void modelChosenInThePickerNarrowsTheListAndOffersTheShortReviewForm() {
        Activity activity = launch();
        RecyclerView list = activity.findViewById(R.id.reviews);
        walk(list, r -> String.join("", r).contains("|40 reviews"));
        // firms.get(1) below reads the loaded DictionaryBulls, so it must be there first.
        waitFor(() -> DictionaryManager.getData(DictionaryBulls.class) != null);

        rowView(list, 1).findViewById(R.id.selected_models).performClick();
        // The picker is never run. The test checks which screen was requested and answers in its
        // place.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FirmSelectActivity.class.getName(), picker.getComponent().getClassName());
        MultipleResult camry = new MultipleResult();
        // The choice is model 12 under the dictionary's firm at index 1, packed into the result
        // intent with MultipleResult.toIntent.
        camry.selectChild(DictionaryManager.getData(DictionaryBulls.class).firms.get(1), 12);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, MultipleResult.toIntent(new Intent(), camry));

        // Model 12 covers the even ids: 20 reviews, from Owner 40 down to Owner 2.
        List<String> rows = walk(list, r -> String.join("", r).contains("|20 reviews") && authors(r).size() == 20);
        assertEquals("Owner 40", authors(rows).get(0));
        assertEquals("Owner 2", authors(rows).get(19));
        // With one model chosen, the list also offers the short review form for it.
        assertTrue(rows.toString(), String.join("", rows).contains("Toyota Camry? Leave a short review"));
    }

    @Test
    public void sortRowsUpdatedChoiceListsTheUpdatedReviewsWithTheirLastUpdate() {
        Activity activity = launch();
        RecyclerView list = activity.findViewById(R.id.reviews);
        walk(list, r -> String.join("", r).contains("|40 reviews"));

        // Position 6 holds the sort spinner, and choice 1 lists the updated reviews.
        Spinner sort = rowView(list, 6).findViewById(R.id.sort);
        sort.setSelection(1);

        // Only ids 10, 20, 30 and 40 have updates, so there are four reviews, and the update title
        // shows in its review's row.
        List<String> rows = walk(list, r -> String.join("", r).contains("|4 reviews") && authors(r).size() == 4);
        assertEquals(List.of("Owner 40", "Owner 30", "Owner 20", "Owner 10"), authors(rows));
        assertTrue(rows.toString(), String.join("", rows).contains("|Update of 40"));
    }

    @Test
    public void failedLoadShowsTheRetryRowWhichLoadsTheListOnceTheServerAnswers() throws IOException {
        // The port is read from the host property before stopping. The app keeps that host, so the
        // restarted server must listen on the same port.
        int port = URI.create(System.getProperty(ApiHostInterceptor.PROPERTY)).getPort();
        server.stop();
        try {
            Activity activity = launch();
            RecyclerView list = activity.findViewById(R.id.reviews);
            // The toast confirms the first load failed while the server was down.
            waitFor(() -> "Could not load reviews".equals(ShadowToast.getTextOfLatestToast()));
            // The retry row is the adapter's last position, and its button is taken before the
            // server comes back.
            View retry = rowView(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.loading_retry_button);

            // The server is restarted before the click, so the retry's request finds it up.
            server = ApiServer.start(port, data.toString());
            retry.performClick();
            walk(list, r -> authors(r).size() == 40);
        } finally {
            // Whether the test passed or failed, later tests get a running server on the same
            // port.
            server.stop();
            server = ApiServer.start(port, data.toString());
        }
    }

    @Test
    public void searchWithoutReviewsShowsTheEmptyStateWhoseButtonSubscribes() {
        // No review has a year of 2030 or later, so the list is empty.
        storeFilterFrom(2030);
        RecyclerView list = launch().findViewById(R.id.reviews);
        // The walk ends at the empty state's subscribe text, which is in the last row read.
        List<String> rows = walk(list, r -> String.join("", r).contains("|Subscribe to new reviews"));
        assertTrue(rows.toString(), String.join("", rows).contains("|No reviews found"));

        // rows.size() - 1 is the last position the walk read.
        rowView(list, rows.size() - 1).findViewById(R.id.subscribe).performClick();
        waitFor(() -> "Subscribed to this search".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void subscribesToTheCurrentSearchOnce() {
        storeFilterFrom(2010);
        Activity activity = launch();
        // At least one review row is read before subscribing, so the search has loaded.
        walk(activity.findViewById(R.id.reviews), r -> authors(r).size() > 0);

        shadowOf(activity).clickMenuItem(R.id.menu_favorite);
        waitFor(() -> "Subscribed to this search".equals(ShadowToast.getTextOfLatestToast()));

        // A second click on the same search gets the already-exists answer, so the first
        // subscription is kept.
        shadowOf(activity).clickMenuItem(R.id.menu_favorite);
        waitFor(() -> "A subscription to this search already exists".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filterEditorNarrowsTheListToTheChosenFuelAndCity() {
        storeFilterFrom(2010);
        Activity activity = launch();
        RecyclerView list = activity.findViewById(R.id.reviews);
        walk(list, r -> authors(r).size() > 0);
        // The filter editor needs ReviewDictionary loaded for its fuel and region choices.
        waitFor(() -> DictionaryManager.getData(ReviewDictionary.class) != null);

        // Position 5 is the row that opens the filter editor.
        tap(rowView(list, 5).findViewById(R.id.selected_settings));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The editor is built from the requested intent as is, not crossed through a parcel.
        ReviewsFilterActivity filter = Robolectric.buildActivity(ReviewsFilterActivity.class, request.intent).setup().visible().get();
        tapText(filter.getWindow().getDecorView(), "Fuel");
        AlertDialog fuels = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = fuels.getListView();
        // Only attached items are scanned. The fuel list has two entries, so both are attached.
        for (int i = 0; i < items.getChildCount(); i++) {
            CompoundButton item = items.getChildAt(i).findViewById(R.id.bool_view);
            if ("Diesel".contentEquals(item.getText())) {
                item.performClick();
            }
        }
        // The fuel choice is confirmed, and settle lets the editor show it before the Region row
        // is tapped.
        fuels.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        tapText(filter.getWindow().getDecorView(), "Region");
        // pick takes the request the Region tap started, so the tap must come first.
        pick(filter, "Primorye", "Nakhodka");
        // Done finishes the editor with its result, which is then delivered to the list screen by
        // hand.
        shadowOf(filter).clickMenuItem(R.id.action_done);
        assertTrue(filter.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // diesel (every third id) in Nakhodka (odd ids)
        List<String> rows = walk(list, r -> String.join("", r).contains("|6 reviews") && authors(r).size() == 6);
        // Odd multiples of 3 up to 35: 33, 27, 21, 15, 9 and 3.
        assertEquals(List.of("Owner 33", "Owner 27", "Owner 21", "Owner 15", "Owner 9", "Owner 3"), authors(rows));
    }

    @Test
    public void advertBannerOpensThePartnerAppsStorePageOrThePartnerAppOnTheSearch() {
        Application app = RuntimeEnvironment.getApplication();
        DromAutoAdvertSessionManager sessions = App.getDependency(DromAutoAdvertSessionManager.class);
        // Sessions are started until the manager counts ten, all before the screen launches, so
        // the launched list sees that count.
        while (sessions.getSessionCount() < 10) {
            sessions.startSession(versionName(app));
        }
        waitFor(() -> DictionaryManager.getData(DictionaryBulls.class) != null);
        FilterSettings filter = storeFilterFrom(2010);
        // Model 11 under the dictionary's firm at index 1 is added to the filter, which is then
        // saved again after the change.
        filter.filter = new MultipleResult();
        filter.filter.selectChild(DictionaryManager.getData(DictionaryBulls.class).firms.get(1), 11);
        App.getDependency(SettingsManager.class).setFilterSettings(filter);
        Activity activity = launch();
        RecyclerView list = activity.findViewById(R.id.reviews);

        // Model 11 with a minimum year of 2010 means the odd ids up to 35, which is 18 reviews.
        // The data holds two model 11 adverts, from 2012 and 2015.
        List<String> rows = walk(list, r -> String.join("", r).contains("Find 2 Toyota Corolla"));
        assertEquals(18, authors(rows).size());
        // The banner is in the last row read.
        View banner = rowView(list, rows.size() - 1).findViewById(R.id.advert_banner);

        // With no partner app known to the package manager, the click opens the partner app's
        // store page.
        banner.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("play.google.com", store.getData().getHost());
        assertEquals("ru.norlavia.dromfilter", store.getData().getQueryParameter("id"));

        ComponentName partner = new ComponentName("ru.norlavia.dromfilter", "ru.norlavia.dromfilter.Main");
        // Registering the partner's launcher activity makes the app appear installed, so the next
        // click opens it with the search in the data's query.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(partner);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(partner, launcher);
        banner.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(partner, search.getComponent());
        // The chosen models go as a bracketed list, and the minimum year as a plain number.
        assertEquals("[11]", search.getData().getQueryParameter("modelId"));
        assertEquals("2010", search.getData().getQueryParameter("minYear"));
        // The search set no region: the router passes null, not an id in brackets.
        assertFalse(search.getData().getQueryParameter("regionId").startsWith("["));
    }

    /**
     * Stores a new filter holding only a minimum year, and returns it so a test can add to it.
     */
    private static FilterSettings storeFilterFrom(int minYear) {
        FilterSettings filter = new FilterSettings();
        filter.minYear = minYear;
        App.getDependency(SettingsManager.class).setFilterSettings(filter);
        return filter;
    }

    private static String versionName(Application app) {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scrolling and settling bind the row's holder. A position that still has no holder fails here
     * with a NullPointerException.
     */
    static View rowView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Static so closeApp can end it from any instance, as CarMultiSelectFilterTest does.
     */
    private static ActivityController<? extends Activity> launched;

    /** Ends the launched screen, so its presenters leave the shared background executor. */
    @After
    public void closeApp() {
        if (launched != null) {
            launched.pause().stop().destroy();
            launched = null;
        }
    }

    /**
     * Starts the activity named by the package's launcher intent, as the app itself starts, and
     * records its controller for closeApp.
     */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            launched = Robolectric.buildActivity(cls, intent).setup().visible();
            return launched.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scrolls the list row by row and returns the texts of each row, starting over whenever the list is
     * rendered again (a reload, a page loaded at its end), until the rows read satisfy done.
     */
    static List<String> walk(RecyclerView list, Predicate<List<String>> done) {
        List<String> rows = new ArrayList<>();
        // An array so the observer can set it. Only onChanged sets it, so only a full change
        // restarts the walk.
        boolean[] rendered = {false};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rendered[0] = true;
            }
        };
        list.getAdapter().registerAdapterDataObserver(observer);
        // Twenty seconds of wall-clock time, checked only once the walk has reached the end of the
        // list.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                settle();
                // A new rendering can move rows, so what was read is dropped and reading starts
                // again at position 0.
                if (rendered[0]) {
                    rendered[0] = false;
                    rows.clear();
                }
                // rows.get(i) holds the texts of adapter position i, with each TextView's text
                // preceded by '|'.
                if (done.test(rows)) {
                    return rows;
                }
                int count = list.getAdapter().getItemCount();
                // For example, with 36 items and 36 rows read, rows from position 35 on are
                // dropped, so the last row is read again instead of the walk ending.
                if (rows.size() >= count) {
                    // at the end: the last row may be the loading row, so it is read again
                    if (System.currentTimeMillis() > end) {
                        throw new AssertionError("rows: " + rows);
                    }
                    rows.subList(Math.max(0, count - 1), rows.size()).clear();
                }
                // rows.size() is the next position to read.
                list.scrollToPosition(rows.size());
                settle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(rows.size());
                StringBuilder texts = new StringBuilder();
                if (holder != null) {
                    // A position with no bound holder still adds an empty row, so positions and
                    // rows stay aligned.
                    texts(holder.itemView, texts);
                }
                rows.add(texts.toString());
            }
        } finally {
            // The observer is removed even when the walk times out.
            list.getAdapter().unregisterAdapterDataObserver(observer);
        }
    }

    static List<String> authors(List<String> rows) {
        List<String> authors = new ArrayList<>();
        // Names are matched across all rows joined in order, so a row holding two names counts
        // both.
        Matcher m = Pattern.compile("Owner \\d+").matcher(String.join("", rows));
        while (m.find()) {
            authors.add(m.group());
        }
        return authors;
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append('|').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs what is due on the main looper, where background tasks post their results, and lays out. */
    static void settle() {
        // idleMainLooper runs what is due now. idleFor then advances the clock 20 ms, which runs
        // short delays and a frame.
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Taps the view as a finger does, down and up at its centre through its window: a view lying over it gets the tap. */
    public static void tap(View view) {
        // A hidden or zero-sized view fails at once, since a touch at its centre could hit
        // nothing.
        assertTrue("not shown with a size: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // scrolled into sight, as a user scrolls to it
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time and the view's centre in window coordinates. They go to
            // the root view, so the window's touch routing picks the receiver.
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Waits for the text that matches to show in the screen's tree (a list scrolled row by row to it) and taps it. */
    public static void tapText(View root, Predicate<String> text) {
        tap(shownText(root, text));
    }

    /** Waits for the text that matches to show in the screen's tree (a list scrolled row by row to it). */
    public static View shownText(View root, Predicate<String> text) {
        View[] view = {null};
        // The search is repeated at each settle until it finds a shown view. The array lets the
        // lambda hand that view out.
        waitFor(() -> (view[0] = shown(root, text, true)) != null);
        return view[0];
    }

    public static void tapText(View root, String text) {
        // The text must equal the whole string, not merely contain it.
        tapText(root, text::equals);
    }

    private static View shown(View view, Predicate<String> text, boolean scroll) {
        // Only shown TextViews match, so a text under a hidden parent is passed over.
        if (view instanceof TextView && view.isShown() && text.test(((TextView) view).getText().toString())) {
            return view;
        }
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        // Only the outermost list reached with scroll set is scrolled. Lists inside its rows are
        // searched among their attached children only.
        RecyclerView list = scroll && view instanceof RecyclerView ? (RecyclerView) view : null;
        // There is always at least one pass, so a group that is not a list, or an empty list,
        // still has its children searched.
        int rows = list == null || list.getAdapter() == null ? 1 : Math.max(1, list.getAdapter().getItemCount());
        for (int row = 0; row < rows; row++) {
            if (list != null) {
                list.scrollToPosition(row);
                settle();
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a plain group keep the caller's scroll setting, while children of a
                // scrolled list get false.
                View found = shown(((ViewGroup) view).getChildAt(i), text, scroll && list == null);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * In the pickers the screen started: taps the parent's row, then the child's row in the next picker, and hands the
     * choice back to the screen.
     */
    public static void pick(Activity screen, String parent, String child) {
        // The request the screen started before pick was called is taken first. The parent and
        // child pickers are then built from it in turn.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<SingleParentSelectActivity> parents = Robolectric.buildActivity(SingleParentSelectActivity.class, request.intent).setup().visible();
        tapText(parents.get().getWindow().getDecorView(), parent);
        ShadowActivity.IntentForResult childRequest = shadowOf(parents.get()).getNextStartedActivityForResult();
        ActivityController<SingleChildSelectActivity> children = Robolectric.buildActivity(SingleChildSelectActivity.class, childRequest.intent).setup().visible();
        tapText(children.get().getWindow().getDecorView(), child);
        // Results flow back innermost first: the child's result to the parent picker, then the
        // parent's result to the screen.
        shadowOf(parents.get()).receiveResult(childRequest.intent, shadowOf(children.get()).getResultCode(), shadowOf(children.get()).getResultIntent());
        shadowOf(screen).receiveResult(request.intent, shadowOf(parents.get()).getResultCode(), shadowOf(parents.get()).getResultIntent());
        // Both pickers are ended through pause and stop, child first.
        children.pause().stop().destroy();
        parents.pause().stop().destroy();
    }

    /** Adds what the pickers list first and the data lacks: the popular makes, and the popular cities with their regions. */
    public static void addPopular(JsonObject data) {
        // A popular make or city already in the data keeps its own title, since addNew skips ids
        // it finds.
        for (int id : DictionaryBulls.POPULAR_FIRMS) {
            addNew(data, "firm", obj("id", id, "title", "Make " + id));
        }
        for (Pair<Integer, Integer> city : DictionaryBulls.POPULAR_CITIES) {
            addNew(data, "region", obj("id", city.first, "title", "Region " + city.first));
            addNew(data, "city", obj("id", city.second, "title", "City " + city.second, "regionId", city.first));
        }
    }

    private static void addNew(JsonObject data, String key, JsonObject item) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            // Ids are compared as JSON elements, so a number id never equals the same id given as
            // a string.
            if (e.getAsJsonObject().get("id").equals(item.get("id"))) {
                return;
            }
        }
        // The key must already map to an array. Otherwise getAsJsonArray gives null and the loop
        // above throws.
        data.getAsJsonArray(key).add(item);
    }

    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time. The condition is tested before each settle, so one that
        // is already true returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            settle();
        }
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Arguments are key, value pairs. An odd count ends in an index error, and a key that
            // is not a String in a ClassCastException.
            Object v = keysAndValues[i + 1];
            // Numbers stay JSON numbers. Anything else, booleans included, becomes a string: true
            // becomes "true".
            if (v instanceof Number) {
                o.addProperty((String) keysAndValues[i], (Number) v);
            } else {
                o.addProperty((String) keysAndValues[i], String.valueOf(v));
            }
        }
        return o;
    }

    private static JsonObject constant(int id, String title) {
        // One constant entry, with the title in every text field.
        return obj("id", id, "title_ru", title, "ru_short", title, "ru_full", title);
    }

    static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) {
            a.add(item);
        }
        return a;
    }
}
