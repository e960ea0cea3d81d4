/*
 * Defines the reviews notification channel for new reviews. Its priority is fixed at high and
 * depends on no user setting.
 */
package ru.mibevia.reviews.core.push.factory;

import com.norlavia.android.pushclient.NotificationChannelFactory;

public class ReviewChannelFactory extends NotificationChannelFactory {

    public ReviewChannelFactory() {
        super("reviews");
    }

    @Override
    protected CharSequence getName() {
        return "Новый отзыв";
    }

    @Override
    protected String getDescription() {
        return "Самые полные и честные отзывы о Вашем автомобиле";
    }

    @Override
    protected boolean isHighPriority() {
        return true;
    }
}
