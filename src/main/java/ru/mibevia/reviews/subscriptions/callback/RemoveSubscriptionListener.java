/*
 * Callback receiving the integer id of the subscription to remove.
 */
package ru.mibevia.reviews.subscriptions.callback;

public interface RemoveSubscriptionListener {
    public void onRemoveSubscription(int id);
}
