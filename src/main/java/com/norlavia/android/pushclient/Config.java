/*
 * Keeps push state in two SharedPreferences files. "gcm_token" holds the device token and the
 * Firebase migration flag; "push_prefs" holds registration params, the registered flag and the
 * subscribed channels. Channels are read once into an in-memory set, which later changes edit
 * before writing it back. Writes use apply, so they reach disk asynchronously. saveToken,
 * isFirebaseVersion and markFirebaseVersion are the only methods not synchronized on the instance.
 */
package com.norlavia.android.pushclient;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class Config
{
    private SharedPreferences tokenPrefs;
    private SharedPreferences pushPrefs;
    private Set<String> channelCache;

    public Config(Context context)
    {
        tokenPrefs = context.getSharedPreferences("gcm_token", Context.MODE_PRIVATE);
        pushPrefs = context.getSharedPreferences("push_prefs", Context.MODE_PRIVATE);
    }

    public synchronized RegisterParams loadRegisterParams()
    {
        return new RegisterParams(pushPrefs);
    }

    public synchronized boolean isRegistered()
    {
        return pushPrefs.getBoolean("registered", false);
    }

    public synchronized void saveRegistration(String token, RegisterParams params)
    {
        // The registration and the token go to two different files through two separate apply
        // calls.
        RegisterParams.saveToPreferences(pushPrefs, params)
                .putBoolean("registered", true)
                .apply();
        saveToken(token);
    }

    public synchronized void clear()
    {
        // Only keys in push_prefs are removed here; the device token stored in gcm_token stays, so
        // getToken still returns it.
        RegisterParams.saveToPreferences(pushPrefs, null)
                .remove("token")
                .remove("channels")
                .remove("registered")
                .apply();
        // The cached set is emptied too, so getChannels agrees with the cleared prefs without
        // rereading them.
        getChannels().clear();
    }

    public synchronized Set<String> getChannels()
    {
        if (channelCache == null) {
            // The stored set is copied because the set returned by getStringSet must not be
            // modified, and this cache is changed in place.
            channelCache = new HashSet<String>(pushPrefs.getStringSet("channels", Collections.<String>emptySet()));
        }
        // Callers get the live cache, so changing the returned set alters state without saving it.
        return channelCache;
    }

    public synchronized void setChannels(Collection<String> channels, boolean purgeChannels)
    {
        if (purgeChannels) {
            // With cache {a,b} and channels {c}, purge gives {c} and no purge gives {a,b,c}.
            getChannels().clear();
        }
        getChannels().addAll(channels);
        pushPrefs.edit().putStringSet("channels", getChannels()).apply();
    }

    public synchronized void removeChannels(Collection<String> channels)
    {
        getChannels().removeAll(channels);
        pushPrefs.edit().putStringSet("channels", getChannels()).apply();
    }

    public synchronized String getToken()
    {
        return tokenPrefs.getString("token", null);
    }

    public void saveToken(String token)
    {
        tokenPrefs.edit().putString("token", token).apply();
    }

    public boolean isFirebaseVersion()
    {
        return tokenPrefs.getBoolean("is_firebase_version", false);
    }

    public void markFirebaseVersion()
    {
        tokenPrefs.edit().putBoolean("is_firebase_version", true).apply();
    }
}
