/*
 * Singleton holder of push channel names that ignores its Application and returns a new, empty,
 * mutable list on every call.
 */
package ru.mibevia.reviews.util.push;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class DebugPushChannelsManager {

    public DebugPushChannelsManager(Application application) {
    }

    public List<String> getPushChannels() {
        return new ArrayList<>();
    }
}
