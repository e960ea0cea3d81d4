/*
 * Supplies the settings of one notification channel: a subclass gives name, description and
 * priority, and createNotificationChannel turns them into an Android O channel with lights and
 * vibration on. Equality and hashing use only the channel id. As a result, PushClient.Builder's
 * set keeps one factory per id, and PushClient creates the channel only when none with that id
 * exists.
 */
package com.norlavia.android.pushclient;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NonNls;

import java.util.Arrays;

/**
 * Creates notification channel with unique id
 */
public abstract class NotificationChannelFactory {

    private final String channelId;

    public NotificationChannelFactory(@NonNls @NonNull String channelId) {
        this.channelId = channelId;
    }

    @NonNull
    public final String getChannelId() {
        return channelId;
    }

    /**
     * @return channel name
     */
    @NonNull
    protected abstract CharSequence getName();

    /**
     * @return channel description
     */
    @NonNull
    protected abstract String getDescription();

    /**
     * @return is notification channel has high priority
     */
    protected abstract boolean isHighPriority();

    /**
     * Creates notification channel for sdk >= O
     *
     * @return notification channel
     */
    @TargetApi(Build.VERSION_CODES.O)
    @NonNull
    public NotificationChannel createNotificationChannel() {
        int importance = isHighPriority() ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_NONE;
        NotificationChannel channel = new NotificationChannel(getChannelId(), getName(), importance);
        channel.setDescription(getDescription());
        channel.enableLights(true);
        channel.enableVibration(true);
        return channel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationChannelFactory that = (NotificationChannelFactory) o;
        // Two factories of different subclasses are never equal because of the class check above.
        // Two instances of one subclass with the same id are equal, whatever their names or
        // priorities.
        return channelId == that.channelId || (channelId != null && channelId.equals(that.channelId));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {channelId});
    }
}
