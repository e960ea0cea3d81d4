/*
 * Sets up the app once per process in onCreate, in an order that matters: first the activity
 * tracker, then the dependency scope, since most later steps pull their objects from it. After
 * that come the user agent, images, the database and Firebase, the shared HttpBox and
 * VersionTracker, migrations and A/B settings, dictionaries, the session, and last push. The
 * static lookups all read one scope, so they work only after onCreate has opened it. Two lifecycle
 * callbacks are registered: the tracker, which keeps the resumed and the last live activity, and
 * SystemSettingsManager from the scope.
 */
package ru.mibevia.reviews.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.commons.Commons;
import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.DictionaryKryoContainer;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.DictionaryBullsKryoSerializer;
import com.norlavia.android.dictionary.bulls.DictionaryBullsLoader;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.drom.DromHttpRequestBuilderFactory;
import com.norlavia.android.httpbox.okhttp.OkHttpExecutor;
import com.norlavia.android.pushclient.PushClient;
import com.norlavia.android.versiontracker.VersionTracker;

import java.util.Locale;

import io.realm.Realm;
import okhttp3.OkHttpClient;
import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.beg.repository.BegRateAppRepository;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.analytics.AnalyticsMain;
import ru.mibevia.reviews.core.analytics.FA;
import ru.mibevia.reviews.core.analytics.GA;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.core.dictionary.ReviewDictionaryKryoSerializer;
import ru.mibevia.reviews.core.dictionary.ReviewDictionaryLoader;
import ru.mibevia.reviews.core.migration.MigrationManager;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.network.LoggedHttpExecutor;
import ru.mibevia.reviews.core.network.ServerErrorInterceptor;
import ru.mibevia.reviews.core.network.UserAgentInterceptor;
import ru.mibevia.reviews.core.push.UpdateNotificationFactory;
import ru.mibevia.reviews.core.push.factory.MyReviewCommentChannelFactory;
import ru.mibevia.reviews.core.push.factory.MyReviewRateChannelFactory;
import ru.mibevia.reviews.core.push.factory.NewAppsChannelFactory;
import ru.mibevia.reviews.core.push.factory.ReviewChannelFactory;
import ru.mibevia.reviews.core.push.factory.ReviewUpdateChannelFactory;
import ru.mibevia.reviews.core.push.handler.MyReviewCommentMessageHandler;
import ru.mibevia.reviews.core.push.handler.MyReviewRateMessageHandler;
import ru.mibevia.reviews.core.push.handler.NewAppMessageHandler;
import ru.mibevia.reviews.core.push.handler.ReviewMessageHandler;
import ru.mibevia.reviews.core.push.handler.ReviewUpdateMessageHandler;
import ru.mibevia.reviews.core.repository.ApplicationManager;
import ru.mibevia.reviews.core.repository.ApplicationManagerImpl;
import ru.mibevia.reviews.core.repository.FirebaseABTestManager;
import ru.mibevia.reviews.core.session.DromAutoAdvertSessionManager;
import ru.mibevia.reviews.core.utils.CrashUtils;
import ru.mibevia.reviews.core.utils.SystemSettingsManager;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

/**
 * The application: builds the dependency scope (Toothpick; the classes with a __Factory are
 * found by reflection, the rest are bound here), the network, images, storage, dictionaries, the
 * version tracker and push, and keeps track of the app's activities.
 */
public class App extends Application {

    /**
     * Static so any class can resolve dependencies without a Context; it is null until openScope
     * runs, so the lookups fail if called earlier.
     */
    private static Scope scope;

    /**
     * Read when the Application object is constructed, before onCreate; getUptime measures from
     * here.
     */
    private final long startTime = SystemClock.elapsedRealtime();
    private Activity currentActivity;
    private Activity lastActivity;

    /**
     * getDependency and get are the same lookup; getNamedDependency reaches the bindings declared
     * withName, such as "media_bg", "ga" and "fa".
     */
    public static <T> T getDependency(Class<T> clazz) {
        return scope.getInstance(clazz);
    }

    public static <T> T get(Class<T> clazz) {
        return scope.getInstance(clazz);
    }

    public static <T> T getNamedDependency(Class<T> clazz, String name) {
        return scope.getInstance(clazz, name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Commons.setApplication(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());

        openScope();
        // Computed after the scope is open and kept in Const, where ReviewCommentsActivity reads
        // it as its web view's user agent suffix.
        Const.userAgent = UserAgentInterceptor.userAgent();

        // Fresco uses buffer memory chunks with its native code path turned off.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                        .experiment().setNativeCodeDisabled(true)
                        .build(),
                null, false);
        Realm.init(this);
        FirebaseApp.initializeApp(this);

        CrashUtils.logNetworkState();
        // Requests run on the scope's OkHttpClient, wrapped by LoggedHttpExecutor, so they pass
        // through the same interceptors as the rest of the app; the request builder factory gets
        // the app id and secret key from string resources.
        HttpBox.setInstance(new HttpBox(
                new LoggedHttpExecutor(new OkHttpExecutor(getDependency(OkHttpClient.class))),
                new DromHttpRequestBuilderFactory(getString(R.string.api_app_id), getString(R.string.api_secret_key)),
                null,
                null));

        // Must follow HttpBox.setInstance, because the builder is given HttpBox.getInstance() at
        // this point.
        VersionTracker.setInstance(new VersionTracker.Builder()
                .setAppName("reviews")
                .setHttpBox(HttpBox.getInstance())
                .setDev(false)
                .setNotificationFactory(new UpdateNotificationFactory())
                .build());

        // These three come from the scope, so they can only run after openScope; the settings
        // manager is also registered as a lifecycle callback.
        getDependency(MigrationManager.class).migrate();
        getDependency(FirebaseABTestManager.class).applySettings();
        registerActivityLifecycleCallbacks(getDependency(SystemSettingsManager.class));

        // Both dictionary containers are registered before refreshAll is called; each pairs a
        // loader with a Kryo serializer.
        DictionaryManager.register(new DictionaryKryoContainer.Builder<>(ReviewDictionary.class)
                .setLoader(new ReviewDictionaryLoader())
                .setSerializer(new ReviewDictionaryKryoSerializer())
                .build());
        DictionaryManager.register(new DictionaryKryoContainer.Builder<>(DictionaryBulls.class)
                .setLoader(new DictionaryBullsLoader())
                .setSerializer(new DictionaryBullsKryoSerializer())
                .build());
        DictionaryManager.refreshAll();

        // The rate-app repository is added as a listener before startSession, so it is in place
        // when the session begins with this version name.
        DromAutoAdvertSessionManager sessionManager = getDependency(DromAutoAdvertSessionManager.class);
        sessionManager.addSessionListener(getDependency(BegRateAppRepository.class));
        sessionManager.startSession(getVersionName());

        // The PushClient instance is set before AppInit.initPush runs.
        initPushClient();
        AppInit.initPush();
    }

    /**
     * Milliseconds since the Application object was constructed, on the elapsedRealtime clock,
     * which keeps counting in deep sleep and ignores wall-clock changes.
     */
    public long getUptime() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * The resumed activity, or null while none is.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The most recently created or resumed activity that is not destroyed yet, or null.
     */
    public Activity getLastActivity() {
        return lastActivity;
    }

    /**
     * Builds the shared objects first and binds them into the application scope as ready
     * instances. HttpBox and the default Bg are bound as providers, so each lookup returns
     * whatever their getInstance gives at that moment; for HttpBox that is the box set later in
     * onCreate.
     */
    private void openScope() {
        final Context context = this;
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The host interceptor is installed first, then the user agent and server error
        // interceptors are added; OkHttp runs application interceptors in the order they were
        // added.
        final OkHttpClient okHttpClient = ApiHostInterceptor.install(new OkHttpClient.Builder())
                .addInterceptor(new UserAgentInterceptor())
                .addInterceptor(new ServerErrorInterceptor())
                .build();
        // A second Bg that reports its exceptions to ExceptionHook, bound below under the name
        // "media_bg".
        final Bg mediaBg = new Bg.Builder().setExceptionListener(ExceptionHook::report).build();

        scope = Toothpick.openScope(this);
        scope.installModules(new Module() {{
            bind(Application.class).toInstance(App.this);
            bind(Gson.class).toInstance(new Gson());
            bind(SharedPreferences.class).toInstance(preferences);
            bind(OkHttpClient.class).toInstance(okHttpClient);
            bind(HttpBox.class).toProviderInstance(HttpBox::getInstance);
            bind(Bg.class).toProviderInstance(Bg::getInstance);
            bind(Bg.class).withName("media_bg").toInstance(mediaBg);
            // Quantity strings are parsed for the "ru" locale whatever the device locale is.
            bind(FixedLocaleQuantityStringParser.class).toInstance(
                    new FixedLocaleQuantityStringParser(context, new Locale("ru")));
            bind(DromAutoAdvertSessionManager.class).toInstance(new DromAutoAdvertSessionManager(preferences));
            // Unnamed Analytics resolves to AnalyticsMain, while "ga" and "fa" name GA and FA;
            // each keeps one instance for the scope's lifetime.
            bind(Analytics.class).to(AnalyticsMain.class).singletonInScope();
            bind(Analytics.class).withName("ga").to(GA.class).singletonInScope();
            bind(Analytics.class).withName("fa").to(FA.class).singletonInScope();
            bind(ApplicationManager.class).to(ApplicationManagerImpl.class).singletonInScope();
        }});
    }

    /**
     * One channel per kind of message; the token the push server hands out goes to the API.
     */
    private void initPushClient() {
        SettingsManager settings = getDependency(SettingsManager.class);
        UserManager userManager = getDependency(UserManager.class);
        // Saves every registered token through UserManager, whether or not it is already assigned
        // to the user. Each message kind pairs a channel factory with its handler, and three of
        // them share the scope's SettingsManager.
        PushClient.setInstance(new PushClient.Builder(this)
                .setHttpBox(getDependency(HttpBox.class))
                .setGson(getDependency(Gson.class))
                .setProduction(true)
                .setClientKeyProd(getString(R.string.push_client_key))
                .setClientKeyDev(getString(R.string.push_client_key))
                .setGoogleProjectId(getString(R.string.gcm_defaultSenderId))
                .setExceptionListener(ExceptionHook::report)
                .setTokenRegisteredListener((token, isTokenAssignedToUser) -> userManager.savePushToken(token))
                .addHandlers(new ReviewChannelFactory(), new ReviewMessageHandler(getResources()))
                .addHandlers(new ReviewUpdateChannelFactory(), new ReviewUpdateMessageHandler(getResources()))
                .addHandlers(new MyReviewRateChannelFactory(settings), new MyReviewRateMessageHandler(getResources(), settings))
                .addHandlers(new MyReviewCommentChannelFactory(settings), new MyReviewCommentMessageHandler(this, settings))
                .addHandlers(new NewAppsChannelFactory(), new NewAppMessageHandler(getResources(), settings))
                .build());
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name is what startSession receives when the package lookup fails.
            return "";
        }
    }

    /**
     * Created and resumed set the last activity, and resumed also sets the current one. Pause and
     * destroy clear a field only when it still points at that activity, so a late callback from an
     * older activity cannot wipe a newer one. E.g. A resumed, then B created: last is B and
     * current stays A until A pauses and clears it; then B resumes and fills both.
     */
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            lastActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
            lastActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (lastActivity == activity) {
                lastActivity = null;
            }
        }
    }
}
