/*
 * Helpers shared by the auth and binding tests. One fixes the API host setting on a free port, one
 * starts ApiServer on that port, one builds the launcher activity, one runs the main looper until
 * a condition holds, and one finds a view by type. pointApiHostHere must run before server and
 * launch, because server reads the port back from the same system property.
 */
package ru.mibevia.reviews.auth.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.net.ServerSocket;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import stub.server.ApiServer;

/**
 * The app as it starts (its launcher activity) against the API stand-in serving the test's data.
 */
public final class StartedApp {

  private StartedApp() {
  }

  /** Points the app's host setting, read at each start of the app, at a free port (@BeforeClass). */
  public static void pointApiHostHere() throws Exception {
    // Binding port 0 lets the system pick a free port; closing the socket on return frees it so
    // ApiServer can bind it later.
    try (ServerSocket socket = new ServerSocket(0)) {
      System.setProperty(ApiHostInterceptor.PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
    }
  }

  /** The stand-in on the port the host setting names, serving the given data. */
  public static ApiServer server(String json) throws Exception {
    // Reads the port back out of the URL in the property, so the server lands where the app will
    // call.
    return ApiServer.start(URI.create(System.getProperty(ApiHostInterceptor.PROPERTY)).getPort(), json);
  }

  public static Activity launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The launcher activity is whatever the package manager resolves for the app, loaded by class
    // name.
    Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> type = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, start).setup().get();
    // Runs work posted during create, start and resume before the caller inspects the activity.
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** Runs the main looper until the condition holds, while background work finishes. */
  public static void until(BooleanSupplier condition) throws InterruptedException {
    // At most 1000 rounds of idling and then sleeping 10 ms, about ten seconds of sleep, while
    // background threads finish and post back to the main looper.
    for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    // Checks once more after the last round, so a condition met during the final sleep still
    // passes.
    assertTrue("timed out", condition.getAsBoolean());
  }

  /**
   * Depth-first, parent before children; returns the first view of the type, the given view itself
   * included, or null when none matches.
   */
  public static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
