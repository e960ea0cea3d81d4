/*
 * Pairs a remote config key with a default and leaves reading to subclasses, which query the
 * shared FirebaseRemoteConfig by key.
 */
package ru.mibevia.reviews.core.repository.value;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * One remote config key with its default; getValue reads the current (fetched, else default) value.
 */
public abstract class RemoteConfigValue<T> {

    protected final FirebaseRemoteConfig remoteConfig;
    private final String key;
    private final T defaultValue;

    protected RemoteConfigValue(FirebaseRemoteConfig remoteConfig, String key, T defaultValue) {
        this.remoteConfig = remoteConfig;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    /**
     * Only stored and returned here; the Boolean and String subclasses return the config value
     * without consulting it.
     */
    public T getDefaultValue() {
        return defaultValue;
    }

    public abstract T getValue();
}
