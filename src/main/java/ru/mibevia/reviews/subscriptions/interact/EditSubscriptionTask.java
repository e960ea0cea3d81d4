/*
 * Background task that sends a changed filter for one subscription. It keeps the id and
 * FilterSettings given at construction and, when called, passes them to the repository looked up
 * at that moment. It returns the subscription list parsed from the response, so the caller can
 * refresh its list without a separate request.
 */
package ru.mibevia.reviews.subscriptions.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;
import ru.mibevia.reviews.subscriptions.model.Subscription;

public class EditSubscriptionTask implements BgTask<Subscription[]> {

    private final int subscriptionId;
    private final FilterSettings filterSettings;

    public EditSubscriptionTask(int subscriptionId, FilterSettings filterSettings) {
        this.subscriptionId = subscriptionId;
        this.filterSettings = filterSettings;
    }

    @Override
    public Subscription[] call() throws Exception {
        return editSubscription();
    }

    public Subscription[] editSubscription() throws Exception {
        return App.getDependency(SubscriptionsRepository.class).editSubscription(subscriptionId, filterSettings);
    }

}
