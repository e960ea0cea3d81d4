/*
 * Bridges web authentication and the background login. WebAuthPresenter reports auth parameters
 * through onAuthResult, which builds a task from LoginTaskFactory and runs it through the
 * inherited interactor under the key bg_key_auth_login. The observer is registered under that same
 * key while the presenter is resumed. On success it passes the user to LoginResultCallback; on
 * failure it either reloads the auth page or shows the auth error.
 */
package ru.norlavia.auth;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.ui.BasePresenter;

import java.util.Map;

/** Presenter для логина по полученным авторизационным данным. */
public class LoginPresenter<T extends DromUserInfo> extends BasePresenter implements WebAuthCallback {

    private WebAuthPresenter webAuthPresenter;
    private LoginTaskFactory<T> taskFactory;
    private LoginResultCallback<T> resultCallback;

    /**
     * Saved by onAuthResult so the observer can hand the same parameters and source to the result
     * callback; from starts as DROM.
     */
    private Map<String, String> authParams;
    private From from = From.DROM;

    public LoginPresenter(WebAuthPresenter webAuthPresenter,
                          LoginTaskFactory<T> taskFactory,
                          LoginResultCallback<T> resultCallback) {
        this.webAuthPresenter = webAuthPresenter;
        this.taskFactory = taskFactory;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onAuthStarted() {
        // nothing to do
    }

    @Override
    public void onAuthResult(Map<String, String> params, From from) {
        this.authParams = params;
        this.from = from;

        BgTask<T> task = taskFactory.create(params);
        interactor.execute(task, "bg_key_auth_login");
    }

    @Override
    public void onResume2() {
        // Registration uses the key the task was executed under, and between onPause2 and
        // onResume2 the observer is not registered.
        interactor.register("bg_key_auth_login", observer);
    }

    @Override
    public void onPause2() {
        interactor.unregister("bg_key_auth_login", observer);
    }

    private BgValueObserver<T> observer = new BgValueObserver<T>() {
        @Override
        public void onValue(T userInfo) {
            resultCallback.onLoginResult(userInfo, authParams, from);
        }

        @Override
        public void onFailed(BgError error) {
            // Code 9 is the redirect error whose data is the returnTo URL string; any other
            // failure ends in onAuthFailed.
            if (error.code == 9) {
                String returnUrl = (String) error.data;
                webAuthPresenter.reloadWithReturnTo(returnUrl);
            } else {
                webAuthPresenter.onAuthFailed();
            }
        }

        @Override
        public void onLoaded() {
            webAuthPresenter.onProgress(1);
        }
    };
}
