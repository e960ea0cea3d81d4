/*
 * Background task that, when called, looks up the shared SubscriptionsRepository and asks it to
 * add a subscription built from the filter stored in settings; it always yields null.
 */
package ru.mibevia.reviews.subscriptions.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;

public class AddSubscriptionTask implements BgTask<Void> {

    @Override
    public Void call() throws Exception {
        return addSubscription();
    }

    public Void addSubscription() throws Exception {
        return App.getDependency(SubscriptionsRepository.class).addSubscription();
    }

}
