// Stand-in for Google Analytics (com.google.android.gms.analytics, play-services-analytics-impl is
// not served here). Nothing is sent: every hit a Tracker sends is written to the log.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;
    private final Logger logger = new Logger() {
        private int level = 2; // WARNING, the default: hits are logged from INFO (1) down

        @Override public void setLogLevel(int level) { this.level = level; }

        @Override public int getLogLevel() { return level; }
    };

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /** Reads the tracking id (string ga_trackingId) from the tracker's XML configuration. */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(this);
        // Only the ga_trackingId string is read, and other settings in the same XML, such as
        // sample rate or automatic activity tracking, are ignored here; the library applies them.
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    tracker.set("&tid", parser.nextText().trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad tracker configuration " + configResId, e);
        }
        return tracker;
    }

    public Logger getLogger() {
        return logger;
    }
}
