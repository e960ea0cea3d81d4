/*
 * Defines the new_apps notification channel for offers and new apps. Unlike the comment and rating
 * factories, it takes no constructor argument. Instead it looks SettingsManager up through App
 * each time priority is asked, and the new-apps setting decides the answer.
 */
package ru.mibevia.reviews.core.push.factory;

import com.norlavia.android.pushclient.NotificationChannelFactory;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.settings.manager.SettingsManager;

public class NewAppsChannelFactory extends NotificationChannelFactory {

    public NewAppsChannelFactory() {
        super("new_apps");
    }

    @Override
    protected boolean isHighPriority() {
        return App.getDependency(SettingsManager.class)
                .getNewAppsEnabled();
    }

    @Override
    protected CharSequence getName() {
        return "Приложения от carsite.example";
    }

    @Override
    protected String getDescription() {
        return "Будьте в курсе всех акций, специальных предложений," +
                " а также новых приложений от carsite.example";
    }

}
