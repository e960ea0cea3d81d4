/*
 * Binds the pre-Oreo push toggles to the flags stored in SettingsManager. The constructor first
 * copies the four stored flags into the widget, then installs the listener, so the toggles show
 * saved values before any tap is handled. Each toggle change writes its flag back and sends one
 * analytics event; the settings row only opens app settings through the router.
 */
package ru.mibevia.reviews.settings.ui;

import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.settings.manager.SettingsManager;

public class PushSectionController {
    private final PushSectionWidget widget;
    private final SettingsManager settings;
    private final Analytics analytics;

    public PushSectionController(
            PushSectionWidget widget,
            SettingsManager settings,
            SettingsRouter router,
            Analytics analytics
    ) {
        this.widget = widget;
        this.settings = settings;
        this.analytics = analytics;

        applyState();
        bindListeners(router);
    }

    private void applyState() {
        boolean reviewUpdates = settings.getReviewUpdatesEnabled();
        boolean newApps = settings.getNewAppsEnabled();
        boolean myReviewVote = settings.getMyReviewRateEnabled();
        boolean myReviewComment = settings.getMyReviewCommentEnabled();
        widget.setState(reviewUpdates, newApps, myReviewVote, myReviewComment);
    }

    private void bindListeners(SettingsRouter router) {
        widget.setClickListener(new PushSectionWidget.ClickListener() {
            @Override
            public void onReviewUpdatesChanged(boolean checked) {
                settings.setReviewUpdatesEnabled(checked);
                // Every change sends the same event id with a per-setting id and an on or off id
                // from trackSetting, so the four handlers differ only in these two calls.
                trackSetting(2131820852, checked);
            }

            @Override
            public void onNewAppsChanged(boolean checked) {
                settings.setNewAppsEnabled(checked);
                trackSetting(2131820849, checked);
            }

            @Override
            public void onMyReviewVoteChanged(boolean checked) {
                settings.setMyReviewRateEnabled(checked);
                trackSetting(2131820850, checked);
            }

            @Override
            public void onMyReviewCommentChanged(boolean checked) {
                settings.setMyReviewCommentEnabled(checked);
                trackSetting(2131820848, checked);
            }

            @Override
            public void onSettingsClick() {
                router.openAppSettings();
            }
        });
    }

    private void trackSetting(int setting, boolean enabled) {
        // The new state selects one of two fixed ids, so enabling and disabling the same setting
        // send different arguments.
        int arg = enabled ? 2131820854 : 2131820853;
        analytics.trackEventRes(2131820785, setting, arg);
    }
}
