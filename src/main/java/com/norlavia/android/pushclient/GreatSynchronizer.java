/*
 * Runs one push sync. It takes the pending update from the queue, fetches the FCM token, and
 * brings the server in line through ApiClient by unregistering, registering, subscribing and
 * unsubscribing. Each finished step is recorded in Config and written back to the queue with
 * setPulled. On failure the unfinished part is rolled back into the queue and another sync is
 * scheduled. Subclasses hook onStart, onToken and finish, and finish's return value becomes the
 * sync result. sync is synchronized, so one instance runs one sync at a time.
 */
package com.norlavia.android.pushclient;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.norlavia.android.httpbox.HttpException;
import com.norlavia.android.pushclient.exception.BadGoogleAccountException;
import com.norlavia.android.pushclient.exception.BlacklistedDeviceException;
import com.norlavia.android.pushclient.exception.NoGoogleAccountException;
import com.norlavia.android.pushclient.exception.PushClientException;
import com.norlavia.android.pushclient.exception.TooManyRegistrationsException;
import com.norlavia.android.pushclient.exception.UnsupportedDeviceException;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class GreatSynchronizer
{
    final synchronized boolean sync(Context context)
    {
        // The local variable named PushClient shadows the class, so calls below such as
        // PushClient.getInstance() go through this instance reference.
        PushClient PushClient = com.norlavia.android.pushclient.PushClient.getInstance();
        PushClient.log("[SYNC] SyncService started!");

        String newToken = null;
        Config config;
        ConfigUpdateQueue queue;
        ConfigUpdate update;
        PushExceptionListener exceptionListener = PushClient.getExceptionListener();

        onStart(context);

        try {
            config = PushClient.getConfig();
            queue = PushClient.getConfigUpdateQueue();
            // From here the taken work exists only in this local variable and the "pulled" key, so
            // each exit below either records it or rolls it back.
            update = queue.pull();
        } catch (Exception e) {
            exceptionListener.onException(e);
            PushClient.log("[SYNC] Failed with exception on early run! Planning reSyncTask...");
            PushClient.scheduleSync(true);
            return finish(context, PushClient.getConfigValue(), false);
        }

        try {

            newToken = fetchToken(context, config);

            // fetchToken throws rather than return null or empty, so equals is safe; a null stored
            // token counts as a change.
            boolean hasTokenChanged = !newToken.equals(config.getToken());

            PushClient.log("[SYNC] New token - " + newToken);
            PushClient.log("[SYNC] Old token - " + config.getToken());
            PushClient.log("[SYNC] Token changed? " + hasTokenChanged);

            // Fast exit: with the same token and nothing queued, no request is made.
            if (!hasTokenChanged && update.isEmpty()) {
                PushClient.log("[SYNC] Token didn't change and current update pull is empty! Success.");
                return finish(context, newToken, true);
            }

            PushClient.log("[SYNC] Proceed with params - " + update.toString());

            ApiClient client = new ApiClient(PushClient.getHttpBox());

            // для миграции на firebase
            if (hasTokenChanged && !config.isFirebaseVersion() && !TextUtils.isEmpty(config.getToken())) {
                PushClient.log("[SYNC] Token is changed and previous version is not under Firebase!");
                client.unregister(config.getToken());

                config.markFirebaseVersion();
            }

            // Pure unregister: the stored token is unregistered if present, local push state is
            // cleared, and the queued work is dropped.
            if (update.unregister && update.register == null) {
                if (!TextUtils.isEmpty(config.getToken())) {
                    client.unregister(config.getToken());
                }
                config.clear();
                queue.setPulled(null);
                PushClient.log("[SYNC] Pull had only unregister request! Success.");
                return finish(context, newToken, true);
            }
            AuthTokenProvider provider = PushClient.getAuthTokenProvider();

            // Registration runs for new params, or for a registered device whose token changed,
            // which re-registers under the new token.
            if (update.register != null || (hasTokenChanged && config.isRegistered())) {
                if (!applyRegistration(client, config, update, newToken, hasTokenChanged, provider)) {
                    // no authToken --> rollback pulled updates
                    queue.rollback(update);
                    PushClient.log("[SYNC] AuthTokenProvider is not null, but authToken is null! Rolling updates back.");
                    return finish(context, newToken, false);
                }
                // register and additions were cleared by applyRegistration, so "pulled" now keeps
                // only pending removals.
                queue.setPulled(update);
            } else if (!update.addChannels.isEmpty()) {
                // Without registration, additions are subscribed under the current token.
                client.subscribe(newToken, update.addChannels, update.purgeChannels);
                config.setChannels(update.addChannels, update.purgeChannels);
                update.addChannels.clear();
                update.purgeChannels = false;
                queue.setPulled(update);
            }

            // Removals run last, after any registration or subscription.
            if (!update.removeChannels.isEmpty()) {
                client.unsubscribe(newToken, update.removeChannels);
                config.removeChannels(update.removeChannels);
                update.removeChannels.clear();
                queue.setPulled(update);
            }

        } catch (Exception e) {
            // This text must match ApiClient, which has already notified its listener in that
            // case.
            if ("Unauthorized (handled)!".equals(e.getMessage())) {
                PushClient.log("[SYNC] Unauthorized!");
            } else {
                exceptionListener.onException(e);
            }

            PushClient.getInstance().setLastError(e);
            // Completed steps were cleared from update, so rollback re-queues only what is left.
            // For example, a failed unsubscribe after a successful registration re-queues only the
            // removals.
            queue.rollback(update);
            PushClient.log("[SYNC] Failed with exception! Planning reSyncTask...");
            PushClient.scheduleSync(true);
            // If the token fetch failed, newToken is null and the stored token is passed instead.
            return finish(context, TextUtils.isEmpty(newToken) ? config.getToken() : newToken, false);
        }

        PushClient.getInstance().setLastError((Throwable) null);
        // On success any recorded error is cleared and a pending retry is cancelled.
        PushClient.cancelSync();
        PushClient.log("[SYNC] Nothing to do here. Sync is success.");
        return finish(context, newToken, true);
    }

    private String fetchToken(Context context, Config config) throws PushClientException, HttpException
    {
        // A token supplied through PushClient.getNewToken is used first; Firebase is asked only
        // when it is empty.
        String newToken = PushClient.getInstance().getNewToken();

        try {
            if (TextUtils.isEmpty(newToken)) {
                newToken = FirebaseInstanceId.getInstance().getToken(
                        PushClient.getInstance().getGoogleProjectId(),
                        "FCM");
            }
        } catch (IOException e) {
            // The IOException message picks the exception. Transient errors become HttpException,
            // and account and device problems get their own types. TOO_MANY_REGISTRATIONS carries
            // the number of launcher activities found on the device.
            switch (e.getMessage()) {
                case "TIMEOUT":
                case "SERVICE_NOT_AVAILABLE":
                case "RETRY_LATER":
                    throw new HttpException(e);
                case "AUTHENTICATION_FAILED":
                    throw new BadGoogleAccountException();
                case "ACCOUNT_MISSING":
                    throw new NoGoogleAccountException();
                case "INVALID_PARAMETERS":
                case "PHONE_REGISTRATION_ERROR":
                case "MISSING_INSTANCEID_SERVICE":
                    throw new UnsupportedDeviceException();
                case "INVALID_SENDER":
                    throw new PushClientException("The sender account is not recognized. Make sure you have set the correct GoogleProjectId!");
                case "MAIN_THREAD":
                    throw new IllegalStateException("Blocking methods must not be called on the main thread.");
                case "TOO_MANY_REGISTRATIONS":
                    Intent intent = new Intent("android.intent.action.MAIN", null);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
                    throw new TooManyRegistrationsException(infos.size());
                default:
                    throw new PushClientException("Unknown InstanceId error!", e);
            }
        }

        if (TextUtils.isEmpty(newToken)) {
            throw new PushClientException("FCM token is null");
        }
        // These two token values are refused: "MESSENGER" with the stored token in the message,
        // and "BLACKLISTED" as BlacklistedDeviceException.
        if (newToken.equals("MESSENGER")) {
            throw new PushClientException("New token=MESSENGER; old token=" + config.getToken());
        }
        if (newToken.equals("BLACKLISTED")) {
            throw new BlacklistedDeviceException();
        }
        return newToken;
    }

    /**
     * Если true - успешно, если false - состояние нужно откатить, что-то со стороны авторизации не удалось
     */
    private boolean applyRegistration(ApiClient client, Config config, ConfigUpdate update,
                                      String newToken, boolean hasTokenChanged,
                                      AuthTokenProvider provider)
            throws Exception {
        // Channels to send are the additions, plus the stored set when the token changed and no
        // purge is asked. With stored {a,b} and add {c}, that gives {a,b,c} on a token change and
        // {c} otherwise.
        Set<String> newChannels = new HashSet<String>(update.addChannels);

        if (hasTokenChanged && !update.purgeChannels) {
            newChannels.addAll(config.getChannels());
        }

        RegisterParams finalParams;
        if (update.register == null) {
            // For re-registration after a token change, the stored params supply the auth provider
            // and token.
            finalParams = config.loadRegisterParams();
        } else {
            finalParams = update.register;
        }
        // A provider wins over any stored token; a null token from it stops before any request or
        // change.
        String authToken = provider != null ? provider.getAuthToken() : finalParams.authToken;
        if (provider != null && authToken == null) {
            return false;
        }

        client.register(newToken, authToken, finalParams.authProvider, newChannels, update.purgeChannels);

        // New params are saved with the token and the registered flag; otherwise only the new
        // token is saved.
        if (update.register != null) {
            config.saveRegistration(newToken, update.register);
            update.register = null;
        } else {
            config.saveToken(newToken);
        }

        // With purge, the channel cache is replaced by newChannels; otherwise they are added to
        // it.
        config.setChannels(newChannels, update.purgeChannels);
        update.addChannels.clear();
        update.purgeChannels = false;

        // The listener hears of every successful registration; onToken below runs only when the
        // token changed.
        TokenRegisteredListener tokenRegisteredListener = PushClient.getInstance().getTokenRegisteredListener();
        if (tokenRegisteredListener != null) {
            PushClient.getInstance().log((hasTokenChanged ? "[SYNC] New token - " : "[SYNC] Old token - ") + newToken);
            tokenRegisteredListener.onTokenRegistered(newToken, hasTokenChanged);
        }

        if (hasTokenChanged) {
            onToken(newToken);
        }
        return true;
    }

    public abstract void onStart(Context context);

    public abstract void onToken(String newToken);

    /**
     * Its return value is the result of sync on every exit path after onStart.
     */
    public abstract boolean finish(Context context, String newToken, boolean success);

    public static class SimpleSynchronizer extends GreatSynchronizer
    {
        @Override
        public void onStart(Context context) {}

        @Override
        public void onToken(String newToken) {}

        @Override
        public boolean finish(Context context, String newToken, boolean success)
        {
            return success;
        }
    }
}
