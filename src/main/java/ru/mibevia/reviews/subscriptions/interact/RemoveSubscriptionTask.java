/*
 * Background task that deletes one subscription by id and returns the subscription list parsed
 * from the response; the id is fixed at construction and the repository is resolved only when
 * call() runs.
 */
package ru.mibevia.reviews.subscriptions.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;
import ru.mibevia.reviews.subscriptions.model.Subscription;

public class RemoveSubscriptionTask implements BgTask<Subscription[]> {

    private final int subscriptionId;

    public RemoveSubscriptionTask(int id) {
        subscriptionId = id;
    }

    @Override
    public Subscription[] call() throws Exception {
        return removeSubscription();
    }

    public Subscription[] removeSubscription() throws Exception {
        return App.getDependency(SubscriptionsRepository.class).removeSubscription(subscriptionId);
    }

}
