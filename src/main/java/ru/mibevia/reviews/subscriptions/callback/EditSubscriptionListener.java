/*
 * Callback taking no arguments, invoked to request editing a subscription.
 */
package ru.mibevia.reviews.subscriptions.callback;

public interface EditSubscriptionListener {
    public void onEditSubscription();
}
