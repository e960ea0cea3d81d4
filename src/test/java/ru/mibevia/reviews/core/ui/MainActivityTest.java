/*
 * Checks the app's start path: the application object is App, the launcher resolves to
 * MainActivity, the drawer shows all five sections, the reviews fragment fills the container and
 * App tracks the created activity as current. One ApiServer serves the whole class with empty
 * catalog and review lists, so start-up calls succeed with nothing to show.
 */
package ru.mibevia.reviews.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.reviews.ui.ReviewsFragment;
import stub.server.ApiServer;

/** The app starts through App and its launcher; the drawer lists the sections and the reviews show first. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 leaves the port choice to ApiServer; the host property then takes the URL the
        // server reports, so no separate port lookup is needed.
        server = ApiServer.start(0, "{\"firm\": [], \"model\": [], \"region\": [], \"city\": [], \"reviews\": []}");
        System.setProperty(ApiHostInterceptor.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once after the class, matching the single start.
        server.stop();
    }

    @Test
    public void launcherShowsDrawerAndReviewsSection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idles so the first fragment transaction and the start-up work posted by the activity run
        // before the checks.
        ShadowLooper.idleMainLooper();

        for (int id : new int[]{R.id.section_reviews, R.id.section_profile, R.id.section_my_reviews,
                R.id.section_create_review, R.id.section_subscriptions}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertTrue(((MainActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof ReviewsFragment);
        // App must have recorded this activity as current by the time it has been set up.
        assertEquals(activity, ((App) app).getCurrentActivity());
    }
}
