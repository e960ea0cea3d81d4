package ru.mibevia.reviews.core.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.norlavia.android.feedback.FeedbackContext;
import com.norlavia.android.feedback.FeedbackFragment;
import com.norlavia.android.feedback.UserProvider;
import com.norlavia.android.pushclient.PushClient;

import okhttp3.OkHttpClient;
import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.auth.model.UserInfo;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;

/**
 * The feedback form of the feedback library, sent with the signed-in user's data through the
 * app's HTTP client. Photos are not offered (no file provider).
 */
public class FeedbackActivity extends DromBaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        setTitle(R.string.feedback_title);

        FeedbackContext.setInstance(new FeedbackContext.Builder()
                .setProjectName(getPackageName())
                .setAppVersion(appVersion())
                .setHttpClient(App.getDependency(OkHttpClient.class))
                .setUserProvider(new AppUserProvider(App.getDependency(UserManager.class)))
                .build());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new FeedbackFragment.Builder(null).build())
                    .commit();
        }
    }

    private String appVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private static class AppUserProvider implements UserProvider {
        private final UserManager userManager;

        AppUserProvider(UserManager userManager) {
            this.userManager = userManager;
        }

        @Override
        public boolean isAuthenticated() {
            return userManager.isLoggedIn();
        }

        @Override
        public String getUserId() {
            return userManager.getUserId();
        }

        @Override
        public String getUserLogin() {
            UserInfo info = userManager.getUserInfo();
            return info == null ? null : info.login;
        }

        @Override
        public String getUserEmail() {
            UserInfo info = userManager.getUserInfo();
            return info == null ? null : info.email;
        }

        @Override
        public String getPushToken() {
            PushClient pushClient = PushClient.getInstance();
            return pushClient == null ? null : pushClient.getConfigValue();
        }
    }
}
