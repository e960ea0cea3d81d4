/*
 * Tracks whether a badge should be shown and tells registered observers. hasBadge combines the
 * local unread flag with a server check that currently always returns false. setUnread does not
 * notify anyone, so callers must call notifyObservers afterwards for observers to see the change.
 */
package ru.mibevia.reviews.core.repository;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class BadgeManager {

    public interface BadgeObserver {
        void onBadgeChanged(boolean hasNew);
    }

    private boolean unread = false;
    /**
     * A HashSet keeps one entry for an observer that is added twice, going by its equals and
     * hashCode.
     */
    private final Set<BadgeObserver> observers = new HashSet<>();

    public synchronized void addObserver(BadgeObserver observer) {
        observers.add(observer);
    }

    public synchronized void removeObserver(BadgeObserver observer) {
        observers.remove(observer);
    }

    public synchronized void notifyObserver(BadgeObserver observer) {
        observer.onBadgeChanged(hasBadge());
    }

    /**
     * Observers must not add or remove observers from inside onBadgeChanged on the same thread.
     * The lock is reentrant, so that call goes through and the HashSet iterator then throws
     * ConcurrentModificationException.
     */
    public void notifyObservers() {
        synchronized (this) {
            for (BadgeObserver observer : observers) {
                observer.onBadgeChanged(hasBadge());
            }
        }
    }

    private boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean hasBadge() {
        return isUnread() || hasServerBadge();
    }

    private boolean hasServerBadge() {
        return false;
    }
}
