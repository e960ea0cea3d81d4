/*
 * Background task that turns notifications for one subscription on or off. The id and flag are
 * captured at construction; call() forwards them to the repository looked up at that moment and
 * returns the subscription list parsed from the response.
 */
package ru.mibevia.reviews.subscriptions.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;
import ru.mibevia.reviews.subscriptions.model.Subscription;

public class SwitchNotificationsTask implements BgTask<Subscription[]> {

    private final int subscriptionId;
    private final boolean notificationsEnabled;

    public SwitchNotificationsTask(int id, boolean enabled) {
        subscriptionId = id;
        notificationsEnabled = enabled;

    }

    @Override
    public Subscription[] call() throws Exception {
        return switchNotifications();
    }

    public Subscription[] switchNotifications() throws Exception {
        return App.getDependency(SubscriptionsRepository.class).switchNotifications(subscriptionId, notificationsEnabled);
    }

}
