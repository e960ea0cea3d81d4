/*
 * Robolectric tests of the settings screen, each against a stub ApiServer started with its own
 * JSON seed. The API host is redirected once per class. Each test must assign server before
 * anything can throw, because tearDown stops it without a check. openSettings launches the app,
 * clicks the section, waits until the fragment container holds a SettingsFragment and returns it.
 * The tests then read its views: the store rating and count, the login round trip, and the
 * agreement link.
 */
package ru.mibevia.reviews.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.mibevia.reviews.auth.ui.StartedApp.find;
import static ru.mibevia.reviews.auth.ui.StartedApp.launch;
import static ru.mibevia.reviews.auth.ui.StartedApp.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.auth.ui.AuthActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.auth.ui.StartedApp;
import ru.mibevia.reviews.core.ui.web.AgreementActivity;
import stub.server.ApiServer;

/**
 * The settings screen shows the promo app's store rating read off its store page; its
 * agreement link opens the bundled agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

  /**
   * Replaced in every test and stopped in tearDown.
   */
  private ApiServer server;

  /**
   * Static and run once before any test, so every launched app sends its requests to the host set
   * here.
   */
  @BeforeClass
  public static void pointApiHostHere() throws Exception {
    StartedApp.pointApiHostHere();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void showsStoreRatingOfThePromoApp() throws Exception {
    // The store entry gives the rating and the count as strings, 4.2 and 1234, and both are
    // expected on screen.
    server = StartedApp.server("{\"store\":{\"ratingValue\":\"4.2\",\"ratingCount\":\"1234\"}}");
    Fragment settings = openSettings();
    RatingBar rating = settings.requireView().findViewById(R.id.drom_rating);
    // The rating arrives asynchronously, so the test polls until it is above zero. The 0.01 delta
    // absorbs float rounding of 4.2.
    until(() -> rating.getRating() > 0);
    assertEquals(4.2f, rating.getRating(), 0.01f);
    TextView count = settings.requireView().findViewById(R.id.mark_count);
    // contains allows other text around the number, and the first argument prints the actual text
    // if the check fails.
    assertTrue(count.getText().toString(), count.getText().toString().contains("1234"));
  }

  @Test
  public void logInFromSettingsShowsTheUser() throws Exception {
    // The token and ring seeded here match the values later passed to logIn, so the logged-in user
    // resolves to "cy".
    server = StartedApp.server("{\"users\":[{\"id\":\"u3\",\"norlaviaId\":3,\"username\":\"cy\",\"login\":\"cy\","
        + "\"password\":\"pw\",\"email\":\"cy@example.org\",\"phones\":[],\"token\":\"tok3\",\"ring\":\"ring3\"}]}");
    Fragment settings = openSettings();
    TextView name = settings.requireView().findViewById(R.id.user_name);
    // Before login, the name row is not shown.
    assertFalse(name.isShown());
    settings.requireView().findViewById(R.id.login).performClick();
    // The fragment starts the login screen for a result, and the captured intent is reused below
    // to deliver that result.
    Intent login = shadowOf(settings.requireActivity()).getNextStartedActivityForResult().intent;
    assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
    // The login screen's own work (see AuthActivityTest) ends in this call and RESULT_OK.
    App.getDependency(UserManager.class).logIn("tok3", "ring3");
    // RESULT_OK delivered with the same intent reaches the fragment, which then shows the name and
    // the logout view.
    shadowOf(settings.requireActivity()).receiveResult(login, Activity.RESULT_OK, null);

    assertEquals("cy", name.getText().toString());
    assertTrue(name.isShown());
    assertEquals(View.VISIBLE, settings.requireView().findViewById(R.id.logout).getVisibility());
  }

  @Test
  public void withoutTheStorePageTheBundledRatingShows() throws Exception {
    // An empty seed leaves the store data missing, so the fragment must fall back to its bundled
    // values.
    server = StartedApp.server("{}");
    Fragment settings = openSettings();
    TextView count = settings.requireView().findViewById(R.id.mark_count);
    // The bundled score (res/raw) and the count it was taken with.
    until(() -> count.getText().toString().contains("93517"));
  }

  @Test
  public void agreementOpensTheBundledPage() throws Exception {
    server = StartedApp.server("{}");
    Fragment settings = openSettings();
    settings.requireView().findViewById(R.id.agreement).performClick();
    Intent intent = shadowOf(settings.requireActivity()).getNextStartedActivity();
    assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());

    // Building the agreement activity from the captured intent runs it far enough for its WebView
    // to load a URL.
    Activity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
    WebView page = find(agreement.getWindow().getDecorView(), WebView.class);
    String url = shadowOf(page).getLastLoadedUrl();
    assertEquals("file:///android_asset/agreement_DR_android.html", url);
    // The asset name is the part after the last slash, here agreement_DR_android.html. Opening it
    // confirms the file is bundled and holds the expected text.
    try (InputStream in = agreement.getAssets().open(url.substring(url.lastIndexOf('/') + 1))) {
      assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("User agreement"));
    }
  }

  private Fragment openSettings() throws Exception {
    // launch returns a plain Activity, and the cast gives access to the support fragment manager.
    FragmentActivity main = (FragmentActivity) launch();
    main.findViewById(R.id.section_create_review).performClick();
    // The fragment transaction may not be done right after the click, so the test waits until the
    // container holds a SettingsFragment.
    until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);
    return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }
}
