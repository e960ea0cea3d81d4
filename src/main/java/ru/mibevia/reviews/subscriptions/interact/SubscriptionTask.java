/*
 * Background task that loads one page of reviews for a single subscription. The offset is a count
 * of reviews already shown, not a page number; the repository turns it into a page of 30, so
 * offset 0 gives page 1 and offset 30 gives page 2.
 */
package ru.mibevia.reviews.subscriptions.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;
import ru.mibevia.reviews.subscriptions.model.ReviewsList;

public class SubscriptionTask implements BgTask<ReviewsList> {

    private final int subscriptionId;
    private final int offset;

    public SubscriptionTask(int subscriptionId, int offset) {
        this.subscriptionId = subscriptionId;
        this.offset = offset;
    }

    @Override
    public ReviewsList call() throws Exception {
        return loadSubscriptionReviews();
    }

    public ReviewsList loadSubscriptionReviews() throws Exception {
        return App.getDependency(SubscriptionsRepository.class).getSubscriptionReviews(subscriptionId, offset);
    }

}
