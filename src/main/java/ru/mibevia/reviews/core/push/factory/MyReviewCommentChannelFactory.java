/*
 * Defines the notification channel with id my_review_comment, named and described for comments on
 * the user's own reviews. Whether the channel is high priority follows the my-review-comment
 * setting.
 */
package ru.mibevia.reviews.core.push.factory;

import com.norlavia.android.pushclient.NotificationChannelFactory;

import ru.mibevia.reviews.settings.manager.SettingsManager;

/**
 * Канал отвечает за нотификации с информацией о новых комментариях к отзыву или его апдейту
 */

public class MyReviewCommentChannelFactory extends NotificationChannelFactory {

    private final SettingsManager settingsManager;

    public MyReviewCommentChannelFactory(SettingsManager settingsManager) {
        super("my_review_comment");
        this.settingsManager = settingsManager;
    }

    /**
     * The setting is read again on each call, so the result tracks the current value rather than
     * the value the setting had at construction.
     */
    @Override
    protected boolean isHighPriority() {
        return settingsManager.getMyReviewCommentEnabled();
    }

    @Override
    protected CharSequence getName() {
        return "Комментарии к своим отзывам";
    }

    @Override
    protected String getDescription() {
        return "Получать уведомления о новых комментариях к своим отзывам";
    }
}
