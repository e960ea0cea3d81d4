/*
 * Callback receiving a subscription id and the requested notifications on/off flag.
 */
package ru.mibevia.reviews.subscriptions.callback;

public interface SwitchNotificationsListener {
    public void onSwitchNotifications(int id, boolean notifications);
}
