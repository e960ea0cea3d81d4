/*
 * Tests the subscriptions screens end to end through Robolectric against a local ApiServer. The
 * server knows one model, five reviews from 2011 to 2015 and a limit of one subscription. Tests
 * create subscriptions by posting to the server directly with the device hash from UserManager.
 * They then open MainActivity, the detail or the edit screen and poll with until until the UI
 * matches, and serverSubs reads back what the server holds so both sides are checked. The After
 * method deletes every subscription, so each test starts from none. List entries are read through
 * the adapter's private entryProvider by reflection, skipping loading rows.
 */
package ru.mibevia.reviews.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.mibevia.reviews.auth.ui.StartedApp.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.lazy.loading.LoadingVHFactory;
import com.norlavia.android.rvutils.provider.EntryProvider;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.ui.MainActivity;
import ru.mibevia.reviews.review.detail.ui.StandIn;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.subscriptions.model.Subscription;
import ru.mibevia.reviews.subscriptions.screens.detail.ui.SubscriptionActivity;
import ru.mibevia.reviews.subscriptions.screens.edit.ui.SubscriptionEditActivity;
import stub.server.ApiServer;

/** The subscriptions list, detail and edit screens and the subscription limit error, from the app's start against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    /**
     * One server for the whole class; its URL reaches the app through ApiHostInterceptor.PROPERTY.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Ids 1 to 5, all of model 11, with years 2011 to 2015; a minYear of 2012 keeps four of
        // them, a minYear of 2014 keeps two.
        StringBuilder reviews = new StringBuilder();
        for (int id = 1; id <= 5; id++) {
            reviews.append(id == 1 ? "" : ",").append("{\"id\":").append(id).append(",\"firmId\":1,\"modelId\":11,\"year\":")
                    .append(2010 + id).append(",\"publicateTime\":").append(1700000000L + id)
                    .append(",\"text\":\"Review\",\"rating\":{\"avg\":7},\"author\":{\"name\":\"Owner\",\"id\":1}}");
        }
        // subscriptionLimit 1 lets the limit test reach the error with a single stored
        // subscription.
        server = ApiServer.start(0, "{\"firm\":[{\"id\":1,\"title\":\"Toyota\"}],\"model\":[{\"id\":11,\"firmId\":1,\"title\":\"Corolla\"}],"
                + "\"region\":[],\"city\":[],\"subscriptionLimit\":1,\"reviews\":[" + reviews + "]}");
        // Set before any activity is built, so the app's requests go to this server.
        System.setProperty(ApiHostInterceptor.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void removeSubscriptions() throws Exception {
        // Re-reads the server's list after each delete and removes its first entry until none are
        // left.
        while (serverSubs().size() > 0) {
            call("DELETE", "/reviews/subscriptions/" + serverSubs().get(0).getAsJsonObject().get("id").getAsInt(), device());
        }
    }

    @Test
    public void listSwitchesPushOffAndRemovesThenSaysItIsEmpty() throws Exception {
        addSubscription();
        // Opens MainActivity directly on the subscriptions section.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), R.id.section_subscriptions)).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.subscriptions);
        until(() -> entries(list, Subscription.class).size() == 1);
        // The test expects a newly posted subscription to have push notifications on.
        assertTrue(entries(list, Subscription.class).get(0).notifyByPush);
        assertFalse(emptyStateShown(main));

        // A long press opens the row's options dialog; its switch sends the change, and the list
        // entry is then expected to show push off.
        longPress(main, list).getDialog().findViewById(R.id.switch_notifications).performClick();
        until(() -> !entries(list, Subscription.class).get(0).notifyByPush);
        // Checks that the server holds the change too, not only the list.
        assertFalse(serverSubs().get(0).getAsJsonObject().get("notifyByPush").getAsBoolean());

        // A second long press opens a new dialog, whose remove button deletes the subscription.
        longPress(main, list).getDialog().findViewById(R.id.remove).performClick();
        until(() -> entries(list, Subscription.class).isEmpty());
        assertEquals(0, serverSubs().size());
        // Once the list is empty, the empty message and the search button appear; the search
        // button must switch the main screen to the reviews section.
        until(() -> emptyStateShown(main));
        main.findViewById(R.id.reviews_search).performClick();
        until(() -> ((MainActivity) main).getSelectedItemId() == R.id.section_reviews);
    }

    @Test
    public void listShowsASubscriptionWhoseRegionTheDictionaryLacks() throws Exception {
        // Posted directly with a regionId that the empty region list of the dictionary cannot
        // resolve; the row must still render, showing only the year bound.
        call("POST", "/reviews/subscriptions", device() + "&searchParams="
                + URLEncoder.encode("{\"firmId\":[],\"modelId\":[11],\"minYear\":2012,\"regionId\":25}", "UTF-8"));
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), R.id.section_subscriptions)).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.subscriptions);
        until(() -> entries(list, Subscription.class).size() == 1);
        assertEquals("от 2012", ((TextView) row(list).findViewById(R.id.search_params)).getText().toString());
    }

    @Test
    public void detailShowsItsReviewsAndNotFound() throws Exception {
        addSubscription();
        FragmentActivity detail = openDetail();
        RecyclerView list = detail.findViewById(R.id.reviews);
        until(() -> entries(list, Review.class).size() == 4); // the years from 2012 of five
        assertFirstRowBelowToolbar(detail, list);
        for (Review review : entries(list, Review.class)) {
            assertTrue(review.year >= 2012);
        }

        removeSubscriptions(); // gone on the server: the next call answers 1280
        // The push menu item makes a request for the now-deleted subscription, and the screen is
        // expected to answer with the not found dialog.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.subs_menu_push));
        until(() -> detail.getSupportFragmentManager().findFragmentByTag("SubscriptionNotFoundDialog") != null);
    }

    @Test
    public void editPreviewsCountAndSaves() throws Exception {
        addSubscription();
        FragmentActivity detail = openDetail();
        // The edit menu item starts SubscriptionEditActivity; Robolectric only records the intent,
        // so the test builds the activity from it.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.subs_menu_edit));
        Intent edit = Shadows.shadowOf(detail).getNextStartedActivity();
        SubscriptionEditActivity activity = Robolectric.buildActivity(SubscriptionEditActivity.class, edit).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.reviews);
        // The Integer entry is the previewed number of matching reviews: 4 for minYear 2012 among
        // the years 2011 to 2015.
        until(() -> entries(list, Integer.class).contains(4));
        assertFirstRowBelowToolbar(activity, list);

        // Raising minYear to 2014 with no upper bound leaves 2 matches (2014 and 2015).
        activity.onYearRangeSelected(2014, null);
        until(() -> entries(list, Integer.class).contains(2));

        // Saving must finish the activity with the edited subscription under edit_subscription and
        // store minYear 2014 on the server.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        until(activity::isFinishing);
        Subscription edited = (Subscription) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("edit_subscription");
        assertEquals(Integer.valueOf(2014), edited.searchParams.minYear);
        assertEquals(2014, serverSubs().get(0).getAsJsonObject().getAsJsonObject("searchParams").get("minYear").getAsInt());
    }

    @Test
    public void subscribingOverTheLimitTellsWhy() throws Exception {
        addSubscription(); // the stand-in allows one
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), R.id.section_reviews)).setup().visible().get();
        Fragment reviews = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The favorite item on the reviews list tries to subscribe; with one stored and a limit of
        // one, the limit toast must appear and the server must still hold one.
        reviews.onOptionsItemSelected(new RoboMenuItem(R.id.menu_favorite));
        until(() -> main.getString(R.string.error_subscription_limit_exceeded).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, serverSubs().size());
    }

    /** The detail screen as a click on the list row opens it. */
    private static FragmentActivity openDetail() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), R.id.section_subscriptions)).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.subscriptions);
        until(() -> entries(list, Subscription.class).size() == 1);
        // The row click starts SubscriptionActivity, which the test builds from the recorded
        // intent after checking its class.
        row(list).performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SubscriptionActivity.class, open).setup().visible().get();
    }

    /** The empty list's message and its search button are on screen. */
    private static boolean emptyStateShown(Activity main) {
        View search = main.findViewById(R.id.reviews_search);
        TextView message = StandIn.findText(main.getWindow().getDecorView(), main.getString(R.string.subs_empty));
        // Heights above zero check that layout gave both views space, not merely that they exist.
        return message != null && message.getHeight() > 0 && search.isShown() && search.getHeight() > 0;
    }

    /** The toolbar covers no part of the list's first row. */
    private static void assertFirstRowBelowToolbar(Activity activity, RecyclerView list) throws Exception {
        View toolbar = activity.findViewById(R.id.toolbar);
        // Waits until both are laid out, because screen locations taken before layout would not
        // reflect their final places.
        until(() -> toolbar.getHeight() > 0 && list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        int[] bar = new int[2];
        int[] row = new int[2];
        toolbar.getLocationOnScreen(bar);
        list.getChildAt(0).getLocationOnScreen(row);
        // Index 1 is the y coordinate; the row's top must be at or below the toolbar's bottom
        // edge.
        assertTrue(row[1] >= bar[1] + toolbar.getHeight());
    }

    /**
     * Waits for a child fragment of the current main fragment to appear, then returns the last
     * one, taken as the dialog the long press opened.
     */
    private static DialogFragment longPress(FragmentActivity main, RecyclerView list) throws Exception {
        row(list).performLongClick();
        until(() -> !main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments().isEmpty());
        List<Fragment> shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments();
        return (DialogFragment) shown.get(shown.size() - 1);
    }

    /** The row of the one subscription. */
    private static View row(RecyclerView list) {
        // Measures and lays out the list in a fixed 1000 by 5000 box so view holders exist for its
        // rows; findViewHolderForAdapterPosition gives null for a row never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (provider(list).getEntry(i) instanceof Subscription) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row");
    }

    /**
     * Collects each entry of the given type in adapter order, adding an entry equal to one already
     * collected only once.
     */
    private static <T> List<T> entries(RecyclerView list, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (provider(list).getFactory(i) instanceof LoadingVHFactory) {
                continue; // the row of a page loading holds no entry
            }
            Object entry = provider(list).getEntry(i);
            if (type.isInstance(entry) && !out.contains(entry)) {
                out.add(type.cast(entry));
            }
        }
        return out;
    }

    /**
     * Reads EntryAdapter's private entryProvider by reflection, so the list's adapter must be an
     * EntryAdapter.
     */
    private static EntryProvider provider(RecyclerView list) {
        try {
            Field field = EntryAdapter.class.getDeclaredField("entryProvider");
            field.setAccessible(true);
            return (EntryProvider) field.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts a subscription for model 11 from 2012 on, as a form carrying the URL-encoded JSON
     * search parameters.
     */
    private static void addSubscription() throws Exception {
        call("POST", "/reviews/subscriptions", device() + "&searchParams="
                + URLEncoder.encode("{\"firmId\":[],\"modelId\":[11],\"minYear\":2012}", "UTF-8"));
    }

    /**
     * The server's subscriptions for this device, from the data array of its JSON reply.
     */
    private static JsonArray serverSubs() throws Exception {
        return JsonParser.parseString(call("GET", "/reviews/subscriptions?" + device(), null)).getAsJsonObject().getAsJsonArray("data");
    }

    /**
     * Uses UserManager's client hash as the device id, so test calls and the app see the same
     * subscriptions.
     */
    private static String device() throws Exception {
        return "deviceId=" + URLEncoder.encode(App.getDependency(UserManager.class).getClientHash(), "UTF-8");
    }

    /**
     * Sends one request with an optional form body and returns the reply body as UTF-8; for status
     * 400 or above it reads the error stream, so error replies come back as text instead of
     * throwing.
     */
    private static String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
