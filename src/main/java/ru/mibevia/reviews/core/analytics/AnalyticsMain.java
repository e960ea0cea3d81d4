/*
 * Forwards every tracking call to two Analytics backends, first the one bound as "ga" and then the
 * one bound as "fa", so callers deal with one object. The constructor gives both backends the
 * current user from UserManager. Later user changes reach them only through setUser.
 */
package ru.mibevia.reviews.core.analytics;

import androidx.annotation.Nullable;

import javax.inject.Named;
import javax.inject.Singleton;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.norlavia.auth.DromUserInfo;

@Singleton
public class AnalyticsMain implements Analytics {

    private final Analytics primary;
    private final Analytics secondary;

    public AnalyticsMain(@Named("ga") Analytics primary,
                         @Named("fa") Analytics secondary,
                         UserManager userManager) {
        this.primary = primary;
        this.secondary = secondary;
        // Runs only after both fields are assigned, because setUser dereferences them; calling it
        // earlier would throw a NullPointerException.
        setUser(userManager.getUserInfo());
    }

    @Override
    public void setUser(@Nullable DromUserInfo userInfo) {
        // Every method uses this same order, primary then secondary, so an exception from the
        // primary keeps the secondary from receiving the call.
        primary.setUser(userInfo);
        secondary.setUser(userInfo);
    }

    @Override
    public void trackScreen(int screen) {
        primary.trackScreen(screen);
        secondary.trackScreen(screen);
    }

    @Override
    public void trackEvent(int category, int action) {
        primary.trackEvent(category, action);
        secondary.trackEvent(category, action);
    }

    @Override
    public void trackEventRes(int category, int action, int label) {
        primary.trackEventRes(category, action, label);
        secondary.trackEventRes(category, action, label);
    }

    @Override
    public void trackEventLabel(int category, int action, String label) {
        primary.trackEventLabel(category, action, label);
        secondary.trackEventLabel(category, action, label);
    }

    @Override
    public void trackNonInteractive(int category, int action, int label) {
        primary.trackNonInteractive(category, action, label);
        secondary.trackNonInteractive(category, action, label);
    }

    @Override
    public void trackTiming(int category, int action, long interval, String label) {
        primary.trackTiming(category, action, interval, label);
        secondary.trackTiming(category, action, interval, label);
    }

}
