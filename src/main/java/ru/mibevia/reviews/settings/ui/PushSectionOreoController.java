/*
 * Makes the Oreo push rows open system notification screens instead of storing flags. Each of the
 * four rows opens the settings of its own notification channel, named by a fixed id string, when
 * system notifications are enabled, and the app-wide notification screen otherwise. The settings
 * row always opens app settings.
 */
package ru.mibevia.reviews.settings.ui;

import ru.mibevia.reviews.core.utils.SystemSettingsManager;

public class PushSectionOreoController {
    private final PushSectionOreoWidget widget;
    private final SystemSettingsManager systemSettings;

    public PushSectionOreoController(
            PushSectionOreoWidget widget,
            SettingsRouter router,
            SystemSettingsManager systemSettings
    ) {
        this.widget = widget;
        this.systemSettings = systemSettings;
        // Unlike PushSectionController there is no applyState step, since these rows hold no
        // checked state.
        bindListeners(router);
    }

    private void bindListeners(SettingsRouter router) {
        widget.setClickListener(new PushSectionOreoWidget.ClickListener() {
            @Override
            public void onReviewUpdatesClick() {
                // The check runs on each tap, so turning notifications on in system settings
                // changes where the next tap leads without rebuilding the screen.
                if (systemSettings.areSystemNotificationsEnabled()) {
                    router.openChannelSettings("reviews_updates");
                } else {
                    router.openAppNotificationSettings();
                }
            }

            @Override
            public void onNewAppsClick() {
                if (systemSettings.areSystemNotificationsEnabled()) {
                    router.openChannelSettings("new_apps");
                } else {
                    router.openAppNotificationSettings();
                }
            }

            @Override
            public void onMyReviewVoteClick() {
                if (systemSettings.areSystemNotificationsEnabled()) {
                    router.openChannelSettings("my_review_vote");
                } else {
                    router.openAppNotificationSettings();
                }
            }

            @Override
            public void onMyReviewCommentClick() {
                if (systemSettings.areSystemNotificationsEnabled()) {
                    router.openChannelSettings("my_review_comment");
                } else {
                    router.openAppNotificationSettings();
                }
            }

            @Override
            public void onSettingsClick() {
                router.openAppSettings();
            }
        });
    }
}
