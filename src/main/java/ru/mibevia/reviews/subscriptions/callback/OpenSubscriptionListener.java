/*
 * Callback receiving the Subscription that should be opened for viewing.
 */
package ru.mibevia.reviews.subscriptions.callback;

import ru.mibevia.reviews.subscriptions.model.Subscription;

public interface OpenSubscriptionListener {
    public void onOpenSubscription(Subscription subcscription);
}
