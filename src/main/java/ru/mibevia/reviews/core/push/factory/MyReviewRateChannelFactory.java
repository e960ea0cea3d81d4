/*
 * Defines the notification channel with id my_review_vote, named and described for ratings of the
 * user's own reviews. Whether the channel is high priority follows the my-review-rate setting.
 */
package ru.mibevia.reviews.core.push.factory;

import com.norlavia.android.pushclient.NotificationChannelFactory;

import ru.mibevia.reviews.settings.manager.SettingsManager;

/**
 * Канал отвечает за нотификации с информацией об оценках пользователями отзыва
 */

public class MyReviewRateChannelFactory extends NotificationChannelFactory {

    private final SettingsManager settingsManager;

    public MyReviewRateChannelFactory(SettingsManager settingsManager) {
        super("my_review_vote");
        this.settingsManager = settingsManager;
    }

    /**
     * The setting is read on every call, not cached, so the answer follows any change the user
     * makes.
     */
    @Override
    protected boolean isHighPriority() {
        return settingsManager.getMyReviewRateEnabled();
    }

    @Override
    protected CharSequence getName() {
        return "Оценки к своим отзывам";
    }

    @Override
    protected String getDescription() {
        return "Получать уведомления о новых оценках к своим отзывам";
    }
}
