/*
 * Reads one remote config key as a Boolean. getValue ignores the stored defaultValue and returns
 * FirebaseRemoteConfig.getBoolean autoboxed, so it is never null.
 */
package ru.mibevia.reviews.core.repository.value;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class BooleanRemoteConfigValue extends RemoteConfigValue<Boolean> {

    public BooleanRemoteConfigValue(FirebaseRemoteConfig remoteConfig, String key, Boolean defaultValue) {
        super(remoteConfig, key, defaultValue);
    }

    @Override
    public Boolean getValue() {
        return remoteConfig.getBoolean(getKey());
    }
}
