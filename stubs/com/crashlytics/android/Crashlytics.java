// Stand-in for Crashlytics (com.crashlytics.sdk.android, not served here). Reports are written to
// the log, with the keys and the recent log lines, instead of being uploaded. As with the real
// kit, calls before Fabric.with(... new Crashlytics() ...) are dropped.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.TreeMap;

public class Crashlytics extends Kit<Boolean> {
    private static final String TAG = "Crashlytics";
    /**
     * This stub keeps the last 64 messages and drops the oldest first, while the real kit bounds
     * its log by size, at 64 KB.
     */
    private static final int MAX_LOG_LINES = 64;

    private final Map<String, String> keys = new TreeMap<>();
    private final Deque<String> logLines = new ArrayDeque<>();

    @Override
    protected Boolean doInBackground() {
        Log.i(TAG, "Crashlytics started: reports go to the log");
        return Boolean.TRUE;
    }

    public static void log(String message) {
        Crashlytics kit = Fabric.getKit(Crashlytics.class);
        if (kit == null) return;
        synchronized (kit) {
            if (kit.logLines.size() == MAX_LOG_LINES) kit.logLines.removeFirst();
            kit.logLines.addLast(message);
        }
        Log.d(TAG, message);
    }

    public static void setString(String key, String value) {
        Crashlytics kit = Fabric.getKit(Crashlytics.class);
        if (kit == null) return;
        synchronized (kit) {
            kit.keys.put(key, value);
        }
    }

    public static void logException(Throwable throwable) {
        Crashlytics kit = Fabric.getKit(Crashlytics.class);
        if (kit == null || throwable == null) return;
        synchronized (kit) {
            Log.e(TAG, "Non-fatal report; keys " + kit.keys + ", log " + kit.logLines, throwable);
        }
    }
}
