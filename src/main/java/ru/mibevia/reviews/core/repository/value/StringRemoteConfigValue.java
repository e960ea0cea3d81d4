/*
 * Reads one remote config key through FirebaseRemoteConfig.getString; getValue does not consult
 * the stored defaultValue.
 */
package ru.mibevia.reviews.core.repository.value;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class StringRemoteConfigValue extends RemoteConfigValue<String> {

    public StringRemoteConfigValue(FirebaseRemoteConfig remoteConfig, String key, String defaultValue) {
        super(remoteConfig, key, defaultValue);
    }

    @Override
    public String getValue() {
        return remoteConfig.getString(getKey());
    }
}
