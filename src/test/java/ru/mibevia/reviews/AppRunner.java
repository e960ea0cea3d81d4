/*
 * Runs the app under Robolectric as a program. Main runs this class through JUnitCore and exits
 * with its result. startServer starts an ApiServer on a free port with the chosen data and routes
 * the app's API host to it through a system property. Launch then starts the launcher activity,
 * lets it settle, prints its view tree and writes a PNG. The qualifiers fix a 411x731 dp xhdpi
 * screen, and native graphics mode draws real pixels for the screenshot.
 */
package ru.mibevia.reviews;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import stub.server.ApiServer;

/**
 * Runs the app: starts the API stand-in with a data file (-Dapp.data, default the sample data),
 * points the app's host setting at it, starts the manifest's MAIN/LAUNCHER activity under
 * Robolectric, prints its view tree and saves a PNG of its window (-Dapp.screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppRunner {

    private static ApiServer server;

    public static void main(String[] args) {
        // This is set before JUnitCore starts, because the Robolectric runner reads its settings
        // when the run begins.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(AppRunner.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit code 0 only when every test passed and 1 otherwise, so a calling script can check
        // the run.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get(
                System.getProperty("app.data", "stubs/stub/server/sample-data.json"))), StandardCharsets.UTF_8);
        // Port 0 makes the server take a free port; url() gives the address the app is pointed at.
        server = ApiServer.start(0, data);
        // This is set before launch so the host setting is in place when the app first calls the
        // API.
        System.setProperty(ApiHostInterceptor.PROPERTY, server.url());
        System.out.println("API stand-in: " + server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Returns null when the manifest declares no launcher activity, and the next line then
        // throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
        // Thirty rounds of idling with 100 ms sleeps give background work about 3 seconds to post
        // results to the main thread before the tree is read.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // The bitmap takes the decor view's laid-out size, the same width and height printed
        // below.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("app.screenshot", "target/app-screenshot.png"));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath() + " " + root.getWidth() + "x" + root.getHeight());
    }

    private static void dump(View v, String indent) {
        // A gone view is skipped together with its whole subtree, while invisible views are still
        // printed.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            // An id with no resource entry makes the name lookup throw, and the numeric id is
            // printed instead.
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
