// Stand-in for Google Analytics' Tracker (play-services-analytics-impl is not served here).
// A sent hit is merged with the tracker's parameters and written to the log; nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();
    private boolean advertisingIdCollection;

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> merged = new TreeMap<>(params);
        merged.putAll(hit);
        if (advertisingIdCollection) {
            merged.put("&ate", "1");
        }
        // With the logger left at its default of WARNING (2), a hit is dropped without any trace;
        // it reaches the log only after setLogLevel(1) or lower.
        if (analytics.getLogger().getLogLevel() <= 1) {
            Log.i("GAv4", "Hit kept, not sent: " + merged);
        }
    }
}
