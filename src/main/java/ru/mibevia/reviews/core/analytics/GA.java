/*
 * Sends screen, event and timing hits to Google Analytics through one Tracker configured from
 * R.xml.tracker. Every hit carries three custom dimensions. When Const.isDebug() is true, each
 * call first logs to Logcat and DebugHelper. Google Play Services availability is checked on every
 * call, and a hit is sent only when the check returns SUCCESS. Non-interactive events differ from
 * other labelled events only by their flag.
 */
package ru.mibevia.reviews.core.analytics;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import javax.inject.Singleton;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.Const;
import ru.mibevia.reviews.core.repository.FirebaseABTestManager;
import ru.mibevia.reviews.core.utils.DebugHelper;
import ru.norlavia.auth.DromUserInfo;

@Singleton
public class GA implements Analytics {

    private final Tracker tracker;
    private final Application application;
    private final FirebaseABTestManager abTestManager;

    /**
     * These custom dimension indexes are filled by applyDimensions: 2 from isShortFormNew, 3 from
     * isBigButtonNew and 4 from the stored referrer param.
     */
    private static final int CD_NEW_VISITOR_SHORT_FORM = 2;

    private static final int CD_NEW_VISITOR_BIG_BUTTON = 3;

    private static final int CD_REFERRER_UTM_SOURCE = 4;

    public GA(Application context, FirebaseABTestManager abTestManager) {
        application = context;

        tracker = GoogleAnalytics.getInstance(application).newTracker(R.xml.tracker);
        this.abTestManager = abTestManager;
        GoogleAnalytics.getInstance(application).getLogger().setLogLevel(0);
        // Advertising id collection is switched on for this tracker.
        tracker.enableAdvertisingIdCollection(true);
    }

    @Override
    public void setUser(@Nullable DromUserInfo userInfo) {
        // A zero norlaviaId counts as no user and is sent as a null "&uid".
        String id = (userInfo != null && userInfo.norlaviaId != 0) ?
            String.valueOf(userInfo.norlaviaId) : null;
        // The value is set on the tracker itself, so it applies to hits sent after this call.
        tracker.set("&uid", id);
    }

    @Override
    public void trackScreen(@StringRes int screen) {
        if (Const.isDebug()) {
            // The debug log comes before the Play Services check, so it appears even when no hit
            // is sent.
            logDebug("#screen", application.getString(screen));
        }

        if (!isPlayServicesAvailable()) return;

        // The screen name is set on the tracker, so it stays for the hits that follow until the
        // next trackScreen call.
        tracker.setScreenName(application.getString(screen));
        tracker.send(applyDimensions(new HitBuilders.ScreenViewBuilder()).build());
    }

    @Override
    public void trackEvent(@StringRes int category, @StringRes int action) {
        trackNamedEvent(category, application.getString(action));
    }

    public void trackNamedEvent(@StringRes int category, String action){
        if (Const.isDebug()) {
            logDebug("#event", application.getString(category) + " -> " + action);
        }

        if (!isPlayServicesAvailable()) return;

        // The action string is used as given, unlike trackEventFlagged, which resolves it from a
        // resource id; the hit has no label and counts as interactive.
        HitBuilders.EventBuilder event = buildEventHit(category, action, null, false);
        tracker.send(applyDimensions(event).build());
    }

    @Override
    public void trackEventRes(int category, int action, int label) {
        trackEventFlagged(category, action, application.getString(label), false);
    }

    @Override
    public void trackEventLabel(int category, int action, @Nullable String label) {
        trackEventFlagged(category, action, label, false);
    }

    @Override
    public void trackNonInteractive(int category, int action, int label) {
        trackEventFlagged(category, action, application.getString(label), true);
    }

    @Override
    public void trackTiming(int category, int action, long interval, @Nullable String label) {
        if (Const.isDebug()) {
            logDebug("Analytics#timerEvent",
                    (interval + "ms for " + application.getString(category) + " -> " +
                            application.getString(action) + " -> " + label));
        }

        if (!isPlayServicesAvailable()) return;

        // Category and variable come from string resources and the value is the interval. The
        // label is added only if it is not empty, so null and "" both send no label.
        HitBuilders.TimingBuilder timing = new HitBuilders.TimingBuilder()
                .setCategory(application.getApplicationContext().getString(category))
                .setValue(interval)
                .setVariable(application.getApplicationContext().getString(action));
        // The return value is ignored because applyDimensions changes and returns the same
        // builder, so timing already carries the dimensions.
        applyDimensions(timing);
        if (!TextUtils.isEmpty(label)) {
            timing.setLabel(label);
        }

        tracker.send(timing.build());
    }

    public void trackEventFlagged(int category, int action, String label, boolean isNonInteraction){
        if (Const.isDebug()) {
            logDebug("#event", application.getString(category) + " -> " + application.getString(action)
                    + " -> " + label);
        }

        if (!isPlayServicesAvailable()) return;

        HitBuilders.EventBuilder event = buildEventHit(
                category, application.getApplicationContext().getString(action), label, isNonInteraction);
        tracker.send(applyDimensions(event).build());
    }

    private boolean isPlayServicesAvailable() {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application);
        return result == ConnectionResult.SUCCESS;
    }

    private void logDebug(String event, String value) {
        Log.d("Analytics" + event, value);
        DebugHelper.logDebug(event + ": " + value);
    }

    private HitBuilders.EventBuilder buildEventHit(int category, String action, String label, boolean isNonInteraction) {
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder()
                .setCategory(application.getApplicationContext().getString(category))
                .setAction(action);
        // TextUtils.isEmpty is true for both null and "", so either one leaves out the label
        // field.
        if (!TextUtils.isEmpty(label)) {
            event.setLabel(label);
        }
        // Only true sets the flag; false leaves the builder's default.
        if (isNonInteraction) {
            event.setNonInteraction(true);
        }
        return event;
    }

    /**
     * Generic over the builder type, so screen, event and timing builders all get the same three
     * dimensions and come back as their own type for build(). The values are read fresh for each
     * hit: both A/B flags from abTestManager and the referrer from SharedPreferences.
     */
    private <T extends HitBuilders.HitBuilder<T>> HitBuilders.HitBuilder<T> applyDimensions(final HitBuilders.HitBuilder<T> gaItem) {
        gaItem
                .setCustomDimension(CD_NEW_VISITOR_SHORT_FORM,
                        toVisitorLabel(abTestManager.isShortFormNew()))
                .setCustomDimension(CD_NEW_VISITOR_BIG_BUTTON,
                        toVisitorLabel(abTestManager.isBigButtonNew()))
                .setCustomDimension(CD_REFERRER_UTM_SOURCE, getReferrerParam());

        return gaItem;
    }
}
