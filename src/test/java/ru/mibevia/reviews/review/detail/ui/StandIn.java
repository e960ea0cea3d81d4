package ru.mibevia.reviews.review.detail.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import stub.server.ApiServer;

/**
 * Test helpers for the review screens: the API stand-in with the test's data, the app's host setting
 * pointed at it, and waiting for background work to reach the main looper.
 */
public final class StandIn {

    /** One review (id 1) with an author link, a photo, a comments thread and two updates; review 2 has none. */
    public static final String DATA = "{\"region\":[],\"city\":[],"
            + "\"firm\":[{\"id\":1,\"title\":\"Lada\"}],\"model\":[{\"id\":11,\"firmId\":1,\"title\":\"Vesta\"}],"
            + "\"constants\":{\"wheel_types\":[{\"id\":1,\"title_ru\":\"Left\",\"ru_short\":\"L\",\"ru_full\":\"Left\"}],"
            + "\"fuel_types\":[],\"drive_types\":[],\"transmission_types\":[],\"frame_types\":[]},"
            + "\"users\":[{\"id\":\"501\",\"norlaviaId\":501,\"username\":\"driver\",\"login\":\"driver\","
            + "\"email\":\"d@example.com\",\"token\":\"token-501\",\"ring\":\"ring-501\"}],"
            + "\"reviews\":[{\"id\":1,\"firmId\":1,\"modelId\":11,\"year\":2018,\"wheel\":1,\"publicateTime\":1700000000,"
            + "\"text\":\"Reliable car for long trips.\",\"commentsCount\":2,\"commentsThreadId\":9001,"
            + "\"author\":{\"id\":1001,\"name\":\"Owner\",\"url\":\"https://portal.example/user/1001/\"},"
            + "\"photos\":[{\"id\":5,\"url\":\"/photos/5\"},{\"id\":6,\"url\":\"/photos/6\"}],"
            + "\"updates\":[{\"id\":21,\"title\":\"First winter\",\"text\":\"Starts at minus thirty.\\nOil is thicker.\\nBattery holds.\\nTyres grip.\",\"publicateTime\":1700100000,\"mileage\":30000},"
            + "{\"id\":22,\"title\":\"New tyres\",\"text\":\"Quieter now.\",\"publicateTime\":1700200000}]},"
            + "{\"id\":2,\"firmId\":1,\"modelId\":11,\"year\":2020,\"publicateTime\":1700000000,\"text\":\"Second review.\","
            + "\"author\":{\"id\":1002,\"name\":\"Other\"}}],"
            + "\"comments\":{\"9001\":[{\"author\":\"driver\",\"date\":\"2025-11-03\",\"text\":\"Agreed.\"}]}}";

    private StandIn() {
    }

    /**
     * Starts the stand-in. The host setting is read once per test run, so a later class reuses the
     * port of the first.
     */
    public static ApiServer start(String json) throws IOException {
        // A host left by an earlier class is parsed for its port, so the new server binds that
        // same port. The app keeps the host it read first, so a different port would leave it
        // calling a stopped server. With no property set, 0 is passed.
        String host = System.getProperty(ApiHostInterceptor.PROPERTY);
        ApiServer server = ApiServer.start(host == null ? 0 : HttpUrl.get(host).port(), json);
        // The property is written after start, so it holds the URL the server reports, port
        // included.
        System.setProperty(ApiHostInterceptor.PROPERTY, server.url());
        return server;
    }

    /** Runs the main looper (frames included) until the condition holds. */
    public static void await(String what, BooleanSupplier done) {
        // The deadline is ten seconds of wall-clock time. The condition is tested only after each
        // idle, so one that already holds still costs one 50 ms looper advance.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock 50 ms forward and runs everything falling due in that
            // window, posted delays and frame callbacks included, not only tasks due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives background threads time to finish and post before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure that keeps the cause.
                throw new AssertionError(e);
            }
        }
        // fail throws, so the method returns normally only when the condition held.
        fail("timed out waiting for " + what);
    }

    /**
     * The first shown text view under root whose text contains the given part, or null. Lists are
     * scrolled through their rows.
     */
    public static TextView findText(View root, String part) {
        // Only TextViews can match, and the search is depth-first in child order. A part shared by
        // a title and a body returns whichever comes first in the tree.
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(part));
    }

    /** The first shown view under root with the given id, or null; lists are scrolled through. */
    public static <T extends View> T findView(View root, int id) {
        // The cast is unchecked: if the view with that id is not a T, the ClassCastException
        // arises at the caller's assignment, not here.
        @SuppressWarnings("unchecked")
        T view = (T) find(root, v -> v.getId() == id);
        return view;
    }

    private static View find(View root, Predicate<View> match) {
        // Visibility is tested on each view as it is reached, so an INVISIBLE or GONE group hides
        // its whole subtree, even a matching child.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(root)) {
            return root;
        }
        // A RecyclerView is searched through its adapter positions rather than its attached
        // children, so rows outside the viewport are found too. With no adapter the count is 0 and
        // nothing under the list is searched.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                // Scrolling alone only requests layout. The measure and layout at the list's
                // current size run it now, so the holder for position i is bound before it is
                // looked up.
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                // A position that still has no holder after layout is skipped.
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                View found = row == null ? null : find(row.itemView, match);
                if (found != null) {
                    return found;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
