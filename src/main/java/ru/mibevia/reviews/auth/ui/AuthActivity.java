/*
 * Runs sign-in inside an embedded web view. WebAuthPresenter loads the sign page and reports each
 * result to onAuthResult, which hands it to LoginPresenter. LoginPresenter is given
 * loginTaskFactory, which turns the result map into a LoginTask, and this activity as its result
 * callback, so onLoginResult sets RESULT_OK and finishes. The token_died extra is read in onCreate
 * and decides in finish whether MainActivity is started.
 */
package ru.mibevia.reviews.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.norlavia.android.archy.widget.webview.HookWebViewWidget;
import com.norlavia.android.bg.BgTask;

import java.util.Map;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.interact.LoginTask;
import ru.mibevia.reviews.auth.model.UserInfo;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.Const;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.MainActivity;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.core.webview.DromWebViewLogger;
import ru.mibevia.reviews.databinding.AuthActivityBinding;
import ru.norlavia.auth.LoginPresenter;
import ru.norlavia.auth.LoginResultCallback;
import ru.norlavia.auth.LoginTaskFactory;
import ru.norlavia.auth.WebAuthCallback;
import ru.norlavia.auth.WebAuthPresenter;

public class AuthActivity extends DromBaseActivity
    implements LoginResultCallback<UserInfo>, WebAuthCallback, WebAuthPresenter.StartActivityCallback {

  /**
   * When the token died, the intent gets FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK and
   * the token_died extra, so finish() later opens MainActivity. Otherwise the intent is plain.
   */
  public static Intent createIntent(Context context, boolean tokenDied) {
    if (tokenDied) {
      return new Intent(context, AuthActivity.class)
          .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
          .putExtra(EXTRA_TOKEN_DIED, true);
    }
    return new Intent(context, AuthActivity.class);
  }

  /**
   * Same as createIntent, but the auth_request_type extra is always added, after the token_died
   * flags and extra when tokenDied is true.
   */
  public static Intent createIntentForRequest(
      Context context,
      boolean tokenDied,
      int requestType
  ) {
    Intent intent = new Intent(context, AuthActivity.class);
    if (tokenDied) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
          .putExtra(EXTRA_TOKEN_DIED, true);
    }
    return intent.putExtra("auth_request_type", requestType);
  }

  /**
   * Reads the "boobs" entry as the login and the "ring" entry as auth data. A missing key yields
   * null, and a non-String value throws ClassCastException.
   */
  private static BgTask createLoginTask(Map result) {
    String login = (String) result.get("boobs");
    String authData = (String) result.get("ring");
    return new LoginTask(login, authData);
  }

  private static final String EXTRA_TOKEN_DIED = "token_died";

  private final Analytics analytics = App.getDependency(Analytics.class);

  private final LoginTaskFactory<UserInfo> loginTaskFactory = AuthActivity::createLoginTask;

  private LoginPresenter<UserInfo> loginPresenter;
  private WebAuthPresenter webAuthPresenter;
  private boolean tokenDied;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    HookWebViewWidget webViewWidget = new HookWebViewWidget.DefaultWidget(this);

    // The three names passed here include the two keys that createLoginTask reads from the result
    // map.
    webAuthPresenter =
        new WebAuthPresenter.Builder(this, webViewWidget,
            ApiHostInterceptor.rewrite("https://my.autoportal.example/sign?from=autoportal&mode=api"),
            "app://autoportal-auto/auth_result",
            new String[]{"boobs", "pony", "ring"})
            .setAuthCallback(this)
            .setGoogleSignIn("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com", this)
            .setUserAgentSuffix(Const.userAgent)
            .setLogger(new DromWebViewLogger(false, "Auth"))
            .build3();

    // Needs webAuthPresenter built first, because LoginPresenter is handed it.
    loginPresenter = new LoginPresenter<>(webAuthPresenter, loginTaskFactory, this);

    attachPresenter(webAuthPresenter);
    attachPresenter(loginPresenter);

    // Must be set before finish can run, since finish reads it. A missing extra counts as false.
    tokenDied = getIntent().getBooleanExtra(EXTRA_TOKEN_DIED, false);

    super.onCreate(savedInstanceState);

    AuthActivityBinding view = DataBindingUtil.setContentView(this, R.layout.auth_activity);
    // The web view is shown by adding the widget's container to the layout's fragment container,
    // so the content view must be set first.
    view.fragmentContainer.addView(webViewWidget.getContainer());

    setupToolbar();
  }

  @Override
  public void onResume() {
    super.onResume();
    analytics.trackScreen(R.string.analytics_screen_auth);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is passed on to webAuthPresenter, whatever its request code.
    webAuthPresenter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Back steps through the web page history first and only closes the screen when there is none.
    if (webAuthPresenter.canGoBack2()) {
      webAuthPresenter.goBack2();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onAuthStarted() {
  }

  @Override
  public void onAuthResult(Map<String, String> result, From from) {
    // Only hands off. The login itself is done by loginPresenter, which was given this activity as
    // its result callback.
    loginPresenter.onAuthResult(result, from);
  }

  @Override
  public void onLoginResult(UserInfo result, Map<String, String> credentials, From from) {
    analytics.trackEvent(R.string.analytics_category_user, R.string.analytics_event_login);
    // Set before finish so the caller receives RESULT_OK.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void finish() {
    // An intent from createIntent with tokenDied cleared the task, so without this start no screen
    // of the app would remain once this one closes.
    if (tokenDied) {
      startActivity(new Intent(this, MainActivity.class));
    }
    super.finish();
  }
}
