/*
 * Background task that fetches the current subscription list; call() defers to getSubscriptions(),
 * which looks the repository up on each run, so the task holds no state of its own.
 */
package ru.mibevia.reviews.subscriptions.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;
import ru.mibevia.reviews.subscriptions.model.Subscription;

public class GetSubscriptionsTask implements BgTask<Subscription[]> {

    public GetSubscriptionsTask() {
    }

    @Override
    public Subscription[] call() throws Exception {
        return getSubscriptions();
    }

    public Subscription[] getSubscriptions() throws Exception {
        return App.getDependency(SubscriptionsRepository.class).getSubscriptions();
    }

}
