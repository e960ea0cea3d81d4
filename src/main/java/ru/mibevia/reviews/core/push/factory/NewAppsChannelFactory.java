package ru.mibevia.reviews.core.push.factory;

import com.norlavia.android.pushclient.NotificationChannelFactory;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.settings.manager.SettingsManager;

public class NewAppsChannelFactory extends NotificationChannelFactory {

    public NewAppsChannelFactory() {
        super("new_apps");
    }

    /**
     * Looks SettingsManager up through App on each call. So it needs that dependency registered in
     * App before it is called.
     */
    @Override
    protected boolean c() {
        return App.getDependency(SettingsManager.class)
                .getNewAppsEnabled();
    }

    @Override
    protected CharSequence a() {
        return "Приложения от carsite.example";
    }

    @Override
    protected String b() {
        return "Будьте в курсе всех акций, специальных предложений," +
                " а также новых приложений от carsite.example";
    }

}
