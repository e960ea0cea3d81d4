/*
 * Central state of the push library, which the other classes reach through a static instance that
 * the app sets with setInstance after building. The constructor fills defaults for HTTP, JSON,
 * background work, synchronizer and exception listener, creates notification channels, and follows
 * the activity lifecycle to track whether the app is in the foreground. That flag decides how
 * requestSync runs a sync: at once as a BgPushSyncTask when in the foreground, or otherwise as a
 * FirebaseJobDispatcher job handled by PushSyncService. Incoming messages pass through
 * dispatchMessage to the MessageHandler registered for their type.
 */
package com.norlavia.android.pushclient;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.bg.Bg;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.okhttp.OkHttpBox;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PushClient {

    /**
     * volatile, so an instance set on one thread is seen by services running on others.
     * getInstance returns null until setInstance is called.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile PushClient instance;

    public static void setInstance(@NonNull PushClient instance) {
        PushClient.instance = instance;
    }

    @Nullable
    public static PushClient getInstance() {
        return instance;
    }

    @NotNull
    private final Application application;
    @NotNull
    private final HttpBox httpBox;
    @NotNull
    private final Gson gson;
    @NotNull
    private final Bg bg;
    @NotNull
    private final Config config;
    @NotNull
    private final ConfigUpdateQueue configUpdateQueue;
    @Nullable
    private final TokenRegisteredListener tokenRegisteredListener;
    @NotNull
    private final PushExceptionListener exceptionListener;
    @NotNull
    private final GreatSynchronizer synchronizer;
    @NotNull
    private final String googleProjectId;
    @Nullable
    private final UnauthorizedListener unauthorizedListener;
    @Nullable
    private final Map<String, MessageHandler> handlers;
    @Nullable
    private final NewMessageListener newMessageListener;
    /**
     * Filled and emptied by the lifecycle callbacks, so it holds each activity from its creation
     * to its destruction.
     */
    private final LinkedHashSet<Activity> activities = new LinkedHashSet<>();
    @NotNull
    private final FirebaseJobDispatcher jobDispatcher;

    private boolean loggingEnabled;
    private boolean production;
    private String clientKeyProd;
    private String clientKeyDev;
    private AuthTokenProvider authTokenProvider;
    /**
     * Written by the lifecycle callbacks on the main thread and read by requestSync's posted
     * runnable on that same thread.
     */
    private boolean foreground;
    private Throwable lastError;
    /**
     * The token FCM last handed to MessagingService.onNewToken; the sync takes it before asking
     * FirebaseInstanceId.
     */
    private volatile String newToken;

    private PushClient(@NotNull Builder builder) {
        application = builder.application;
        // Each optional collaborator falls back to a default when the builder left it null.
        httpBox = builder.httpBox == null ? new OkHttpBox() : builder.httpBox;
        gson = builder.gson == null ? new Gson() : builder.gson;
        bg = builder.bg == null ? Bg.getInstance() : builder.bg;
        config = new Config(application);
        // Built after config because it receives that same instance.
        configUpdateQueue = new ConfigUpdateQueue(application, gson, config);

        loggingEnabled = builder.loggingEnabled;
        production = builder.production;
        clientKeyProd = builder.clientKeyProd;
        clientKeyDev = builder.clientKeyDev;
        googleProjectId = builder.googleProjectId;
        synchronizer = builder.synchronizer == null ? new GreatSynchronizer.SimpleSynchronizer() : builder.synchronizer;
        exceptionListener = builder.exceptionListener == null ? new DummyPushExceptionListener() : builder.exceptionListener;
        tokenRegisteredListener = builder.tokenRegisteredListener;
        unauthorizedListener = builder.unauthorizedListener;
        handlers = builder.handlers;
        newMessageListener = builder.newMessageListener;

        // Runs during construction, so the channels exist by the time handlers build
        // notifications.
        registerNotificationChannels(builder.notificationChannelFactories);

        foreground = false;

        jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(application));

        // Resume and pause toggle the foreground flag. Every resume also requests a sync, so
        // returning to the app triggers one.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                foreground = true;
                requestSync();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Pausing one activity clears the flag; the next activity's resume sets it again.
                foreground = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}
        });

        // Required settings are checked last; a missing key or project id makes build() throw
        // IllegalArgumentException.
        if (TextUtils.isEmpty(clientKeyDev) || TextUtils.isEmpty(clientKeyProd) || TextUtils.isEmpty(googleProjectId)) {
            throw new IllegalArgumentException("clientKeyProd, clientKeyDev and googleProjectId must be specified!");
        }
    }

    @NonNull
    public Editor getConfigEditor() {
        // Edits go through the update queue rather than to Config directly.
        return configUpdateQueue.edit();
    }

    /**
     * Requests synchronization
     */
    public void requestSync() {
        // Posted to the main thread so that the foreground flag is read where the lifecycle
        // callbacks write it. Callers such as MessagingService.onNewToken run on other threads.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // In the foreground, any pending job is cancelled first and the sync then runs at
                // once without an observer. In the background, a job is scheduled instead.
                if (foreground) {
                    cancelSync();
                    log("[SYNC] App in foreground, starting bg-task.");
                    getBg().getTaskExecutor().execute(new BgPushSyncTask(), null);
                } else {
                    log("[SYNC] App in background, planing GcmNetwork-task.");
                    scheduleSync(false);
                }
            }
        });
    }

    /**
     * Gets message type from the message data and call handler
     */
    public void dispatchMessage(@Nullable String type, @Nullable Map<String, String> data) {
        // Fails on a null or empty type. MessagingService catches this and the exceptions below
        // and passes them to the exception listener.
        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("Type was null!");
        }

        // The listener is told before the handler lookup, so it also sees types that then fail as
        // unsupported.
        NewMessageListener newMessageListener = getNewMessageListener();
        if (newMessageListener != null) {
            newMessageListener.onNewMessage(type, data);
        }

        Map<String, MessageHandler> handlers = getHandlers();
        if (handlers == null) {
            throw new IllegalArgumentException("There is no handlers!");
        }

        MessageHandler messageHandler = handlers.get(type);
        if (messageHandler == null) {
            throw new UnsupportedOperationException("Unsupported message type - " + type + "!");
        }

        // Handlers receive the Application as their context.
        messageHandler.onMessage(application, data);
    }

    public boolean isProduction() {
        return production;
    }

    public String getClientKey() {
        // Production mode picks the prod key; the builder's default of false selects the dev key.
        return production ? clientKeyProd : clientKeyDev;
    }

    public String getConfigValue() {
        return config.getToken();
    }

    void setNewToken(String token) {
        newToken = token;
    }

    String getNewToken() {
        return newToken;
    }

    void setLastError(Throwable error) {
        lastError = error;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void registerNotificationChannels(@Nullable Set<NotificationChannelFactory> notificationChannelFactories) {
        // Channels exist only from Android O on; below that, or when no factories were added,
        // nothing happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationChannelFactories == null) {
            return;
        }

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            getExceptionListener().onException(new IllegalStateException("manager == null!"));
            return;
        }
        for (NotificationChannelFactory factory : notificationChannelFactories) {
            // A channel that already exists is left alone, so building the client again does not
            // recreate it.
            if (manager.getNotificationChannel(factory.getChannelId()) == null) {
                manager.createNotificationChannel(factory.createNotificationChannel());
            }
        }
    }

    void scheduleSync(boolean reSync) {
        // The fixed tag ties this job to cancelSync. setReplaceCurrent makes a new schedule
        // replace a pending one instead of adding a second.
        final Job.Builder builder = jobDispatcher.newJobBuilder()
                .setService(PushSyncService.class)
                .setTag("PushSyncService")
                .setReplaceCurrent(true)
                .setRecurring(false)
                .setLifetime(1);

        if (reSync) {
            // A resync waits 30 to 600 seconds and carries a constraint; a normal sync may start 0
            // to 10 seconds after scheduling.
            builder.setTrigger(Trigger.executionWindow(30, 600))
                    .setConstraints(new int[] {2});
        } else {
            builder.setTrigger(Trigger.executionWindow(0, 10));
        }

        try {
            // mustSchedule throws when scheduling fails; the error is reported and the log line
            // below still runs.
            jobDispatcher.mustSchedule(builder.build());
        } catch (Exception e) {
            getExceptionListener().onException(e);
        }

        log(reSync ? "[SYNC] Task for reSync planned." : "[SYNC] Task for sync planned.");
    }

    void cancelSync() {
        try {
            // Cancels by the shared tag, so it removes whichever sync or resync job is pending.
            jobDispatcher.cancel("PushSyncService");
        } catch (Exception e) {
            getExceptionListener().onException(e);
        }
        log("[SYNC] All planned task canceled!");
    }

    void setAuthTokenProvider(AuthTokenProvider authTokenProvider) {
        this.authTokenProvider = authTokenProvider;
    }

    @NotNull
    GreatSynchronizer getSynchronizer() {
        return synchronizer;
    }

    @Nullable
    TokenRegisteredListener getTokenRegisteredListener() {
        return tokenRegisteredListener;
    }

    @Nullable
    UnauthorizedListener getUnauthorizedListener() {
        return unauthorizedListener;
    }

    @NotNull
    String getGoogleProjectId() {
        return googleProjectId;
    }

    @NotNull
    Config getConfig() {
        return config;
    }

    @NotNull
    HttpBox getHttpBox() {
        return httpBox;
    }

    @NotNull
    Bg getBg() {
        return bg;
    }

    void log(String message) {
        // Writes to the debug log under the tag "PushClient" only when logging was enabled in the
        // builder.
        if (loggingEnabled) {
            Log.d("PushClient", message);
        }
    }

    @NotNull
    Application getApplication() {
        return application;
    }

    @NotNull
    PushExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    @Nullable
    AuthTokenProvider getAuthTokenProvider() {
        return authTokenProvider;
    }

    @NotNull
    ConfigUpdateQueue getConfigUpdateQueue() {
        return configUpdateQueue;
    }

    @Nullable
    Map<String, MessageHandler> getHandlers() {
        return handlers;
    }

    @Nullable
    NewMessageListener getNewMessageListener() {
        return newMessageListener;
    }

    /**
     * Helper to simplify PushClient creating
     */
    public static class Builder {

        @NotNull
        private final Application application;

        @Nullable
        private HttpBox httpBox;
        @Nullable
        private Gson gson;
        @Nullable
        private Bg bg;

        private boolean production;
        private boolean loggingEnabled;
        @Nullable
        private String clientKeyProd;
        @Nullable
        private String clientKeyDev;
        @Nullable
        private String googleProjectId;
        @Nullable
        private GreatSynchronizer synchronizer;
        @Nullable
        private TokenRegisteredListener tokenRegisteredListener;
        @Nullable
        private PushExceptionListener exceptionListener;
        @Nullable
        private UnauthorizedListener unauthorizedListener;
        @Nullable
        private Set<NotificationChannelFactory> notificationChannelFactories;
        @Nullable
        private Map<String, MessageHandler> handlers;
        @Nullable
        private NewMessageListener newMessageListener;

        /**
         * Logging starts off and production defaults to false, so a builder that never calls
         * setProduction uses the dev key.
         */
        public Builder(@NotNull Application application) {
            this.application = application;
            this.loggingEnabled = false;
        }

        @NotNull
        public Builder setHttpBox(@Nullable HttpBox httpBox) {
            this.httpBox = httpBox;
            return this;
        }

        @NotNull
        public Builder setGson(@Nullable Gson gson) {
            this.gson = gson;
            return this;
        }

        @NotNull
        public Builder setProduction(boolean production) {
            this.production = production;
            return this;
        }

        @NotNull
        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        @NotNull
        public Builder setClientKeyProd(@Nullable String clientKeyProd) {
            this.clientKeyProd = clientKeyProd;
            return this;
        }

        @NotNull
        public Builder setClientKeyDev(@Nullable String clientKeyDev) {
            this.clientKeyDev = clientKeyDev;
            return this;
        }

        @NotNull
        public Builder setGoogleProjectId(@Nullable String googleProjectId) {
            this.googleProjectId = googleProjectId;
            return this;
        }

        @NotNull
        public Builder setTokenRegisteredListener(@Nullable TokenRegisteredListener tokenRegisteredListener) {
            this.tokenRegisteredListener = tokenRegisteredListener;
            return this;
        }

        @NotNull
        public Builder setExceptionListener(@Nullable PushExceptionListener listener) {
            this.exceptionListener = listener;
            return this;
        }

        @NotNull
        public Builder setUnauthorizedListener(@Nullable UnauthorizedListener unauthorizedListener) {
            this.unauthorizedListener = unauthorizedListener;
            return this;
        }

        @NotNull
        public Builder setNewMessageListener(@Nullable NewMessageListener newMessageListener) {
            this.newMessageListener = newMessageListener;
            return this;
        }

        @NotNull
        public Builder addHandlers(@NotNull NotificationChannelFactory notificationChannelFactory,
                                   @NotNull MessageHandler messageHandler,
                                   @Nullable MessageHandler... additionalHandlers) {
            // All handlers passed in one call share the factory's channel. The collections are
            // created on first use. Handlers are keyed by getType(), so a later handler of the
            // same type replaces the earlier one, while the factory set, compared by channel id,
            // keeps the first factory added with a given id.
            if (handlers == null) {
                handlers = new HashMap<>();
            }

            if (notificationChannelFactories == null) {
                notificationChannelFactories = new HashSet<>();
            }

            registerHandler(notificationChannelFactory, messageHandler);

            // A null array is skipped; each element is registered in the same way as the first
            // handler.
            if (additionalHandlers != null) {
                for (MessageHandler handler : additionalHandlers) {
                    registerHandler(notificationChannelFactory, handler);
                }
            }

            notificationChannelFactories.add(notificationChannelFactory);

            return this;
        }

        public PushClient build() {
            // The new client is not published; the app still has to pass it to setInstance.
            return new PushClient(this);
        }

        private void registerHandler(@NotNull NotificationChannelFactory factory, @NotNull MessageHandler messageHandler) {
            // The channel id is written into the handler itself, which createNotificationBuilder
            // later checks.
            messageHandler.setChannelId(factory.getChannelId());
            handlers.put(messageHandler.getType(), messageHandler);
        }
    }
}
