/*
 * Holds the signed-in user's credentials and profile in memory and in the "user" SharedPreferences
 * file, and restores them on construction. logIn fetches the profile from the server, persists it
 * field by field, re-initialises push and sets a login cookie; clearUserData and logOut undo all
 * of that. getUserInfo returns the cached profile and schedules a background update task once the
 * last sync is stale. Listener registration and notification are all posted to the main looper, so
 * the listener set is only touched on that thread.
 */
package ru.mibevia.reviews.auth.manager;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgInteractor;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.commons.util.Hash;
import com.norlavia.android.commons.util.TimeUtils;
import com.norlavia.android.httpbox.HttpBox;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Singleton;

import ru.mibevia.reviews.auth.model.UserInfo;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.AppInit;
import ru.mibevia.reviews.core.push.interact.SavePushTokenTask;
import ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository;
import ru.mibevia.reviews.settings.interact.UpdateUserInfoTask;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.norlavia.auth.DromUserInfo;
import ru.norlavia.auth.DromUserInfoParser;
import ru.norlavia.auth.UserIdentificationMethod;

@Singleton
public class UserManager {

    public interface AuthTokenListener {
        void onTokenChanged();
    }


    private final SharedPreferences prefs;
    private final SharedPreferences settingsPrefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<AuthTokenListener> listeners = new HashSet<>();
    private final Application application;
    /**
     * Computed once per instance as an MD5 of the device id plus a fixed suffix. It is the
     * fallback key in getUserKey and is always the one sent by savePushToken.
     */
    private final String clientHash;

    private String login;
    private String password;
    private UserInfo userInfo;
    /**
     * Stays 0 after construction and is set only by logIn and setLastSyncTime. getUserInfo
     * compares it against a 10-minute window.
     */
    private long lastSyncTime;


    public UserManager(Application application, SharedPreferences settingsPrefs) {
        this.application = application;
        this.prefs = application.getSharedPreferences("user", 0);
        this.settingsPrefs = settingsPrefs;

        // A profile is restored only when both the "boobs" and "userId" keys exist, so isLoggedIn
        // is false after a restart if either is missing. The password is read either way.
        if (prefs.contains("boobs")) {
            login = prefs.getString("boobs", null);
            if (prefs.contains("userId")) {
                userInfo = new UserInfo(
                        prefs.getString("userId", null),
                        prefs.getInt("norlaviaId", -1),
                        prefs.getString("login", null),
                        new String[]{
                                prefs.getString("phone", null)
                        },
                        prefs.getString("email", null)
                );
            }
        }

        password = prefs.getString("ring", null);

        clientHash = Hash.md5(AndroidUtils.getDeviceId() + "YOUR_SALT_HERE");
    }


    public String getClientHash() {
        return clientHash;
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    public void markQuickSync() {
        prefs.edit()
                .putLong("pref_quick_sync_time", System.currentTimeMillis())
                .apply();
    }

    public void setFavDialogShown() {
        prefs.edit()
                .putBoolean("pref_fav_dialog_was_shown", true)
                .apply();
    }

    public boolean isFavDialogShown() {
        return prefs.getBoolean("pref_fav_dialog_was_shown", false);
    }

    public boolean isFullSyncDue() {
        // A missing stored time defaults to the current time, so it is judged as if a full sync
        // had just run.
        long lastFullSyncTime = prefs.getLong("pref_ful_sync_time", System.currentTimeMillis());
        return !TimeUtils.isWithin(lastFullSyncTime, TimeUtils.hoursToMillis(12));
    }

    public void markFullSync() {
        prefs.edit()
                .putLong("pref_ful_sync_time", System.currentTimeMillis())
                .apply();
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * The network call and the parse happen while the manager's lock is held, so concurrent logIn
     * or refreshUserInfo calls wait for it.
     */
    public synchronized UserInfo fetchUserInfo(String login, String password) throws Exception {
        DromUserInfo dromUserInfo = new DromUserInfoParser().parse(
                HttpBox.getInstance().execute(
                        new UserIdentificationMethod.Builder()
                                .setBoobs(login)
                                .setRing(password)
                                .build())
                        .getBody());
        return new UserInfo(dromUserInfo);
    }

    public synchronized UserInfo refreshUserInfo() throws Exception {
        // With no stored login there is nothing to authenticate with, so it returns null without a
        // network call and leaves userInfo unchanged.
        if (TextUtils.isEmpty(login)) {
            return null;
        } else {
            UserInfo userInfo = fetchUserInfo(login, password);
            this.userInfo = userInfo;
            // Stores the profile as JSON under pref_user_info. The constructor does not read that
            // key; it restores from the individual keys written by logIn.
            saveUserInfo(userInfo);
            setLastSyncTime(System.currentTimeMillis());
            return userInfo;
        }
    }



    public synchronized void logIn(String login, String password) throws Exception {
        // The profile is fetched before any field changes, so a failed request leaves the previous
        // session intact.
        UserInfo userInfo = fetchUserInfo(login, password);
        this.userInfo = userInfo;
        this.login = login;
        this.password = password;


        String primaryPhone = null;
        // Only the first phone is persisted. Null or empty phones store a null phone.
        if (userInfo.phones != null && userInfo.phones.length != 0) {
            primaryPhone = userInfo.phones[0];
        }

        prefs.edit()
                .putString("userId", userInfo.userId)
                .putInt("norlaviaId", userInfo.norlaviaId)
                .putString("login", userInfo.login)
                .putString("phone", primaryPhone)
                .putString("email", userInfo.email)
                .putString("boobs", login)
                .putString("ring", password)
                .apply();


        // Marks the profile fresh, so getUserInfo does not schedule an update for the next 10
        // minutes.
        lastSyncTime = System.currentTimeMillis();

        AppInit.initPush();

        setLoginCookie(login);

    }

    public String getLogin() {
        return login;
    }



    public String getPassword() {
        return password;
    }


    public String getUserKey() {
        // Example: logged in with userId "42", it returns "42". Logged in with a null userId, or
        // logged out, it returns clientHash.
        if (isLoggedIn()) {
            String userId = getUserId();
            if (userId != null) {
                return userId;
            }
        }
        return getClientHash();
    }

    public void savePushToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            BgInteractor interactor = new BgInteractor(Bg.getInstance());
            interactor.execute(
                    new SavePushTokenTask(getClientHash(), token),
                    6);
        }
    }


    private void doAddListener(AuthTokenListener listener) {
        listeners.add(listener);
    }

    public void addAuthTokenListener(AuthTokenListener listener) {
        // Posting keeps every read and write of the plain HashSet on the main thread, in FIFO
        // order with a later logOut notification.
        mainHandler.post(() -> doAddListener(listener));
    }

    private void doRemoveListener(AuthTokenListener listener) {
        listeners.remove(listener);
    }

    public void removeAuthTokenListener(AuthTokenListener listener) {
        mainHandler.post(() -> doRemoveListener(listener));
    }

    public void logOut() {
        clearUserData();
        // Data is cleared synchronously on the caller's thread, while listeners are notified later
        // on the main thread.
        mainHandler.post(this::notifyListeners);
    }

    private void notifyListeners() {
        for (AuthTokenListener l : listeners) {
            l.onTokenChanged();
        }
    }



    public void clearUserData() {
        this.login = null;
        this.password = null;
        this.userInfo = null;

        // Settings and the local review draft are reset together with the session.
        App.getDependency(SettingsManager.class).reset();

        App.getDependency(ComposeReviewRepository.class).clearLocalDraft();

        // Removes the session keys and the full-sync time. pref_user_info, the quick-sync time and
        // the favorites-dialog flag are kept.
        prefs.edit()
                .remove("boobs")
                .remove("ring")
                .remove("userId")
                .remove("norlaviaId")
                .remove("login")
                .remove("phone")
                .remove("email")
                .remove("pref_ful_sync_time")
                .apply();

        clearCookies();

        AppInit.initPush();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setLoginCookie(String login) {
        // Below API 21, the legacy CookieSyncManager must exist before CookieManager is used, and
        // it is synced instead of calling flush, which needs API 21.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(application);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(".reviews.example", "boobs=" + login);
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void clearCookies() {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(application);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Clearing works by overwriting each named cookie with an empty value for the same domain.
        cookieManager.setCookie(".reviews.example", "boobs=");
        cookieManager.setCookie(".reviews.example", "pony=");
        cookieManager.setCookie(".reviews.example", "uid=");
        cookieManager.setCookie(".reviews.example", "signFrom=");
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }




    public void saveUserInfo(UserInfo userInfo) {
        Gson gson = App.getDependency(Gson.class);
        prefs.edit()
                .putString("pref_user_info", gson.toJson(userInfo))
                .apply();
    }

    public UserInfo getUserInfo() {
        if (isLoggedIn()) {
            // refresh in the background when the last sync is older than 10 minutes
            if (!TimeUtils.isWithin(lastSyncTime, TimeUtils.minutesToMillis(10))) {
                BgInteractor interactor = new BgInteractor();
                interactor.execute(new UpdateUserInfoTask(), 6);
            }
        }
        return userInfo;
    }

    public String getUserId() {
        return userInfo == null ? null : userInfo.userId;
    }



}
