/*
 * Callback receiving the Subscription whose menu should be opened.
 */
package ru.mibevia.reviews.subscriptions.callback;

import ru.mibevia.reviews.subscriptions.model.Subscription;

public interface OpenMenuListener {
    public void onOpenMenu(Subscription subscription);
}
