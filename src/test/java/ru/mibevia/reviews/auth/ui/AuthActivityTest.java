/*
 * Drives sign-in, logout and token loss through real activities on the Robolectric main looper,
 * with a local ApiServer started per test on the port that pointApiHostHere fixes once for the
 * class. The first two tests open AuthActivity and read the sign page its WebView loaded. They
 * post the form themselves through signIn and hand the redirect back to the web view client, which
 * must take it; the app then finishes the activity and stores the credentials in UserManager. The
 * third test seeds credentials, restarts the server without users and waits for the app to log out
 * and start AuthActivity. Each test must assign server, because tearDown stops it.
 */
package ru.mibevia.reviews.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.mibevia.reviews.auth.ui.StartedApp.find;
import static ru.mibevia.reviews.auth.ui.StartedApp.launch;
import static ru.mibevia.reviews.auth.ui.StartedApp.until;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import stub.server.ApiServer;

/**
 * Web sign-in (the test plays the sign-in page against the stand-in) → user info → login; the
 * drawer shows the user; log out after confirmation; a refused token logs out and opens login.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

  /**
   * One user whose token is tok17 and ring ring17; the tests sign in with its login and password
   * and then expect those two values in UserManager. The second test rewrites the ring value with
   * a plain string replace.
   */
  private static final String USER = "{\"users\":[{\"id\":\"u17\",\"norlaviaId\":17,\"username\":\"ann\","
      + "\"login\":\"ann\",\"password\":\"secret\",\"email\":\"ann@example.org\",\"phones\":[\"79001234567\"],"
      + "\"token\":\"tok17\",\"ring\":\"ring17\"}]}";

  /**
   * Set by each test; tearDown stops whichever server the field holds last, so a test that swaps
   * servers stops the old one itself.
   */
  private ApiServer server;

  @BeforeClass
  public static void pointApiHostHere() throws Exception {
    // Fixed once per class, so every server this class starts binds the port the app's host
    // setting names.
    StartedApp.pointApiHostHere();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void logInShowsUserInDrawer_logOutAfterConfirmation() throws Exception {
    server = StartedApp.server(USER);
    Activity main = launch();
    UserManager userManager = App.getDependency(UserManager.class);

    // Clicking the drawer's login entry must start AuthActivity; that same intent is built into a
    // real AuthActivity, and later the result is delivered back against it.
    main.findViewById(R.id.drawer_login).performClick();
    Intent authIntent = shadowOf(main).getNextStartedActivity();
    assertEquals(AuthActivity.class.getName(), authIntent.getComponent().getClassName());
    Activity auth = Robolectric.buildActivity(AuthActivity.class, authIntent).setup().get();

    WebView webView = find(auth.getWindow().getDecorView(), WebView.class);
    // The web view's last loaded URL is the sign page on the local server; signIn needs its
    // scheme, authority, path and return parameter.
    URI signPage = URI.create(shadowOf(webView).getLastLoadedUrl());
    assertEquals("/sign", signPage.getPath());
    String next = signIn(signPage, "ann", "secret");
    // True means the web view client takes the redirect itself instead of loading it; the activity
    // then finishes through background work, hence the wait below.
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next));

    until(auth::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
    // The login UserManager reports is the user's token, not the typed login.
    assertEquals("tok17", userManager.getLogin());
    // The two activities were built separately, so the result is delivered to main by hand; only
    // then does the drawer show the user's email and the logout entry.
    shadowOf(main).receiveResult(authIntent, Activity.RESULT_OK, null);
    assertEquals("ann@example.org", ((TextView) main.findViewById(R.id.login)).getText().toString());
    assertEquals(View.VISIBLE, main.findViewById(R.id.drawer_logout).getVisibility());

    main.findViewById(R.id.drawer_logout).performClick();
    // Runs the posted work that shows the confirmation dialog before it is fetched; the second
    // idle lets the logout and the drawer update run after the positive button is clicked.
    ShadowLooper.idleMainLooper();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(userManager.isLoggedIn());
    assertEquals(View.VISIBLE, main.findViewById(R.id.drawer_login).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.drawer_logout).getVisibility());
    // The opened drawer offers log in and no longer shows the user.
    ((DrawerLayout) main.findViewById(R.id.root_drawer_layout)).openDrawer(GravityCompat.START, false);
    // isShown needs every ancestor visible, so the drawer is opened without animation and the
    // looper idled before checking which entries the user can see.
    ShadowLooper.idleMainLooper();
    assertTrue(main.findViewById(R.id.drawer_login).isShown());
    assertFalse(main.findViewById(R.id.login).isShown());
    assertFalse(main.findViewById(R.id.user_id).isShown());
  }

  @Test
  public void signInCompletesWhenTheRingCookieHoldsEqualsSigns() throws Exception {
    // The ring value is swapped for one ending in equals signs, which a cookie value may carry.
    server = StartedApp.server(USER.replace("ring17", "cmluZzE3=="));
    launch();
    // AuthActivity is built straight from its own factory intent here; launch only starts the app
    // so that its start-up has run.
    Activity auth = Robolectric.buildActivity(AuthActivity.class, AuthActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
    WebView webView = find(auth.getWindow().getDecorView(), WebView.class);
    String next = signIn(URI.create(shadowOf(webView).getLastLoadedUrl()), "ann", "secret");
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next));

    until(auth::isFinishing);
    // The ring arrives as a cookie and is stored as the password; the whole value, equals signs
    // included, must come back.
    assertEquals("cmluZzE3==", App.getDependency(UserManager.class).getPassword());
  }

  @Test
  public void refusedTokenLogsOutAndOpensLogin() throws Exception {
    server = StartedApp.server(USER);
    UserManager userManager = App.getDependency(UserManager.class);
    // Credentials are stored before the app starts, so the launch begins logged in with a token
    // the first server knows.
    userManager.logIn("tok17", "ring17");
    // The host forgets the user: every call carrying the token is answered 401 from now on.
    server.stop();
    // Same port, data with no users: from here the app's calls carrying tok17 are refused.
    server = StartedApp.server("{}");

    Activity main = launch();
    // Logout happens in background work, so the looper is run until UserManager reports it.
    until(() -> !userManager.isLoggedIn());
    Intent started;
    // Main may start other activities before the login screen, so started intents are drained
    // until one targets AuthActivity; each round first waits for the next intent to appear.
    do {
      until(() -> shadowOf(main).peekNextStartedActivity() != null);
      started = shadowOf(main).getNextStartedActivity();
    } while (!AuthActivity.class.getName().equals(started.getComponent().getClassName()));
    // The login screen must be told the token died rather than opened as a plain sign-in.
    assertTrue(started.getBooleanExtra("token_died", false));
  }

  /**
   * Posts the sign-in form as the page does, keeps the cookies the server sets where the web view
   * keeps them, and returns the URL the page redirects to.
   */
  private String signIn(URI page, String login, String password) throws Exception {
    // Origin keeps the raw authority, host and port, so the POST, the cookie URL and the returned
    // redirect all point at the same local server.
    String origin = page.getScheme() + "://" + page.getRawAuthority();
    HttpURLConnection c = (HttpURLConnection) new URL(origin + page.getRawPath()).openConnection();
    // Redirects are not followed, so the 302 itself, its Location and its Set-Cookie headers can
    // be read.
    c.setInstanceFollowRedirects(false);
    c.setDoOutput(true);
    // Takes the raw value of the return query parameter: for a query a=1&return=%2Fdone&b=2 the
    // result is %2Fdone, still encoded, so it goes into the form body unchanged.
    String returnTo = page.getRawQuery().replaceFirst(".*\\breturn=([^&]*).*", "$1");
    try (OutputStream out = c.getOutputStream()) {
      // Login and password are written without URL encoding, which holds for the plain letters the
      // tests use.
      out.write(("login=" + login + "&password=" + password + "&return=" + returnTo).getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(302, c.getResponseCode());
    // Header names are compared ignoring case; the status line's null key never matches.
    for (Map.Entry<String, List<String>> header : c.getHeaderFields().entrySet()) {
      if ("set-cookie".equalsIgnoreCase(header.getKey())) {
        for (String cookie : header.getValue()) {
          // Stored under the origin root in the CookieManager the WebView uses, so the app finds
          // them as if the page had set them in the web view.
          CookieManager.getInstance().setCookie(origin + "/", cookie);
        }
      }
    }
    // Location is taken as a path on the same origin and prefixed with it.
    return origin + c.getHeaderField("Location");
  }
}
