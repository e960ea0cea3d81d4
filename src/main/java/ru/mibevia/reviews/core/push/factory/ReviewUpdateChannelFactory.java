/*
 * Defines the reviews_updates channel for additions to favourite reviews. Its priority follows the
 * review-updates setting, which it looks up through App on every call.
 */
package ru.mibevia.reviews.core.push.factory;

import com.norlavia.android.pushclient.NotificationChannelFactory;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.settings.manager.SettingsManager;

public class ReviewUpdateChannelFactory extends NotificationChannelFactory {

    public ReviewUpdateChannelFactory() {
        super("reviews_updates");
    }

    @Override
    protected boolean isHighPriority() {
        return App.getDependency(SettingsManager.class)
                .getReviewUpdatesEnabled();
    }

    @Override
    protected CharSequence getName() {
        return "Дополнения к избранным отзывам";
    }

    /**
     * The channel gets no description text; null is returned rather than an empty string.
     */
    @Override
    protected String getDescription() {
        return null;
    }
}
