/*
 * Single no-argument callback invoked to trigger a subscription.
 */
package ru.mibevia.reviews.reviews.callback;

public interface SubscribeListener {

    void subscribe();

}
