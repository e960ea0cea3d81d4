/*
 * Routes crash reports, breadcrumb log lines and key/value diagnostics to whatever reporting
 * backend a subclass implements. Constructing a subclass stores it as the static instance, and
 * every static helper forwards through that instance, gated by its isEnabled, so a subclass must
 * be constructed before any helper runs. recordException adds a message, system info and network
 * state before handing off to logException. logException writes to Logcat and reports when the
 * subclass's shouldReport agrees. Helpers catch their own exceptions and send them back through
 * this same path.
 */
package com.norlavia.android.commons.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.norlavia.android.commons.Commons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public abstract class CrashUtilsBase {

    /**
     * Carries user feedback text so it can travel through the ordinary exception report path.
     */
    private static class FeedbackException extends Exception {
        FeedbackException(String message) {
            super(message);
        }
    }

    /**
     * Set by the most recently constructed subclass; the static helpers dereference it without a
     * null check.
     */
    private static CrashUtilsBase instance;

    public abstract void report(Throwable throwable);

    public abstract void writeLog(String message);

    public abstract void writeLogKeyValue(String key, Object value);

    public abstract boolean isDebug();

    public abstract boolean shouldReport(Throwable e);

    public abstract boolean isEnabled();

    public abstract String getInstaller();

    public abstract String getBuildType();

    public static void logKeyValue(String key, Object value) {
        if (instance.isEnabled()) {
            instance.writeLogKeyValue(key, value);
        }
    }

    public static void logMessage(String message) {
        if (instance.isEnabled()) {
            instance.writeLog(message);
        }
    }

    /**
     * The extra context is written only when enabled, but logException runs in either case.
     */
    public static void recordException(Throwable e) {
        if (instance.isEnabled()) {
            logMessage("logException - > " + e.toString());
            logSystemInfo(false);
            logNetworkState();
        }
        logException(e);
    }

    public static void logException(Throwable e) {
        // Logcat output happens even when reporting is disabled.
        Log.e("CrashUtils", "logException", e);

        if (instance.isEnabled() && instance.shouldReport(e)) {
            instance.report(e);
        }
    }

    /**
     * Example: email "a", tags [x, y] and message "hi" give "email: a; tags: [x, y]; message: hi".
     * With null tags the tags part is left out.
     */
    public static void sendFeedback(String email, String message, ArrayList<String> tags) {
        try {
            String feedback;
            if (tags == null) {
                feedback = String.format(Locale.US, "email: %s; message: %s", email, message);
            } else {
                feedback = String.format(Locale.US, "email: %s; tags: %s; message: %s", email, tags.toString(), message);
            }

            recordException(new FeedbackException(feedback));
        } catch (Exception e) {
            recordException(e);
        }
    }

    /**
     * Logs the class name of a screen object to Logcat every time. When enabled, it also records
     * the name as both a key and a breadcrumb; logFragment does the same under the fragment key.
     */
    public static void logActivity(Object obj) {
        try {
            final String name = obj.getClass().getName();
            Log.d("location#activity", name);
            if (instance.isEnabled()) {
                logKeyValue("activity", name);
                logMessage("location#activity -> " + name);
            }
        } catch (Exception ex) {
            recordException(ex);
        }
    }

    public static void logFragment(Object obj) {
        try {
            final String name = obj.getClass().getName();
            Log.d("location#fragment", name);
            if (instance.isEnabled()) {
                logKeyValue("fragment", name);
                logMessage("location#fragment -> " + name);
            }
        } catch (Exception ex) {
            recordException(ex);
        }
    }

    /**
     * Elapsed time runs from startTimeMillis to now. For example, a start 250 ms ago with tag
     * "load" and no message logs "250 ms" under "consume#load". logMessage itself skips the
     * breadcrumb when disabled.
     */
    public static void logConsume(long startTimeMillis, String message, String tag) {
        try {
            long time = System.currentTimeMillis() - startTimeMillis;
            tag = "consume#" + tag;
            String text = String.valueOf(time) + " ms";

            if (TextUtils.isEmpty(message)) {
                Log.d(tag, text);
                logMessage(tag + " -> " + text);
            } else {
                Log.d(tag, text + " -> " + message);
                logMessage(tag + " -> " + text + " -> " + message);
            }
        } catch (Exception ex) {
            recordException(ex);
        }
    }

    /**
     * Opened lazily by the first logPushToken call and reused afterwards.
     */
    private static SharedPreferences tokenPrefs;

    public static void logPushToken() {
        try {
            if (tokenPrefs == null) {
                tokenPrefs = Commons.getApplication().getSharedPreferences("gcm_token", Context.MODE_PRIVATE);
            }
            // Reports only whether a token is stored under "token", plus its value when present.
            String token = tokenPrefs.getString("token", null);
            if (token == null) {
                logMessage("PushClientStatus: I Have No Token ;(");
            } else {
                logMessage("PushClientStatus: I Have a Token! - > " + token);
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * isFirst is true only when called from the constructor. The subclass hook onSystemInfo
     * receives it after all the common keys are written.
     */
    public static void logSystemInfo(boolean isFirst) {
        try {
            if (instance.isEnabled()) {
                logKeyValue("debug", instance.isDebug());
                logKeyValue("build_type", instance.getBuildType());
                logKeyValue("market", AndroidUtils.isMarket());
                logKeyValue("tablet", AndroidUtils.isTablet());
                // Android N and later give all configured locales as language tags; older versions
                // give only the primary language.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    logKeyValue("locale", Commons.getApplication().getResources().getConfiguration().getLocales().toLanguageTags());
                } else {
                    logKeyValue("locale", Commons.getApplication().getResources().getConfiguration().locale.getLanguage());
                }
                logKeyValue("device_id", AndroidUtils.getDeviceId());
                logKeyValue("device_model", AndroidUtils.getDeviceModel());
                logKeyValue("device_sdk_int", Build.VERSION.SDK_INT);
                logKeyValue("installer", AndroidUtils.getInstallerName(instance.getInstaller()));
                logKeyValue("OS.ARCH", System.getProperty("os.arch"));
                logKeyValue(
                        "SUPPORTED_ABIS",
                        Arrays.toString(
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                                        Build.SUPPORTED_ABIS :
                                        new String[]{Build.CPU_ABI, Build.CPU_ABI2}
                        )
                );
                instance.onSystemInfo(isFirst);
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Hook for subclasses to log extra system keys; does nothing by default.
     */
    protected void onSystemInfo(boolean isFirst) {}

    @SuppressLint("MissingPermission")
    private static void logNetworkState() {
        try {
            final ConnectivityManager manager = (ConnectivityManager)
                    Commons.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return;
            }

            logMessage("AirplaneMode:" + String.valueOf(AndroidUtils.isAirplaneModeOn()) + "; NetworkInfo:" + activeNetworkInfo.toString());
            logPushToken();
        } catch (Exception ex) {
            logException(ex);
        }
    }

    public CrashUtilsBase() {
        this(true);
    }

    /**
     * This runs inside the base constructor, so logSystemInfo calls the subclass's overridden
     * isEnabled and getters before the subclass's own field initializers and constructor body have
     * run. Pass false to skip that first system-info pass.
     */
    public CrashUtilsBase(boolean logSystemInfo) {
        instance = this;
        if (logSystemInfo) {
            logSystemInfo(true);
        }
    }
}
