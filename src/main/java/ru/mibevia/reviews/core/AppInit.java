/*
 * Re-registers push for the current login: it stops when no PushClient exists, and otherwise
 * rewrites the client's config and syncs it.
 */
package ru.mibevia.reviews.core;

import com.norlavia.android.pushclient.PushClient;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.push.PushChannelsManager;

public class AppInit {

    /**
     * Registers the device with the push server for the current user (none when logged out) and
     * the app's channels, then syncs. Runs at start and whenever the user logs in or out.
     */
    public static void initPush() {
        PushClient pushClient = PushClient.getInstance();
        if (pushClient == null) {
            return;
        }
        String login = App.getDependency(UserManager.class).getLogin();
        // When logged out, both params are null. purgeChannels runs before addChannels, so the new
        // list replaces the old channels rather than adding to them.
        pushClient.getConfigEditor()
                .setParams(login == null ? null : "portal", login)
                .purgeChannels()
                .addChannels(App.getDependency(PushChannelsManager.class).getChannelNames())
                .applyAndSync();
    }
}
