/*
 * Base for one push type's handler. A subclass receives message data in onMessage, and
 * OpenNotificationService routes the click, action and delete callbacks back to it by type.
 * PushClient.Builder gives each handler the channel id of its NotificationChannelFactory, and
 * createNotificationBuilder refuses to work until that has happened. The nested
 * NotificationBuilder wraps NotificationCompat.Builder and records which of sound, vibration and
 * style were set explicitly. It fills defaults for the rest in prepareBuilder and posts the
 * notification on the main thread, tagged with the handler type and the id's hash;
 * cancelNotification removes the same pair.
 */
package com.norlavia.android.pushclient;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.FileUriExposedException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.norlavia.android.commons.util.Bitmaps;
import com.norlavia.android.commons.util.Px;

import org.jetbrains.annotations.NonNls;

import java.util.Arrays;
import java.util.Map;

/**
 * Handles push messages of one type
 */
public abstract class MessageHandler {

    /**
     * Stays null until PushClient.Builder registers this handler with a channel factory, so an
     * unregistered handler cannot create notifications.
     */
    private String channelId;

    /**
     * Called when new push received
     *
     * @param messageData push message data
     */
    public abstract void onMessage(@NonNull Context context,
                                   @Nullable Map<String, String> messageData);

    /**
     * Called when clicked on notification
     *
     * @param bundle message bundle data
     */
    public void onContentClick(@NonNull Context context,
                               long id,
                               @Nullable Bundle bundle,
                               long pushTimeCreated) {
    }

    /**
     * Called when notification was deleted
     *
     * @param bundle message bundle data
     */
    public void onDelete(@NonNull Context context,
                         long id,
                         @Nullable Bundle bundle,
                         long pushTimeCreated) {
    }

    /**
     * Called when clicked on notification action
     *
     * @param bundle message bundle data
     */
    public void onActionClick(@NonNull Context context,
                              long id,
                              @Nullable String actionId,
                              @Nullable Bundle bundle,
                              long pushTimeCreated) {
    }

    /**
     * Returns handler type
     * @return handler type
     */
    @NonNull
    public abstract String getType();

    /**
     * Sets channel id
     */
    void setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
    }

    /**
     * Creates notification builder
     *
     * @param id message id
     * @return new NotificationBuilder
     */
    @NonNls
    @NonNull
    protected NotificationBuilder createNotificationBuilder(@NonNull Context context,
                                                            long id) {
        // isEmpty rejects both the unset null and an empty string, so no builder is made for a
        // blank channel.
        if (TextUtils.isEmpty(channelId)) {
            throw new IllegalStateException("channelId is null!");
        }
        // The handler type becomes the notification tag and part of the request-code key of its
        // click intents.
        return new NotificationBuilder(context, channelId, getType(), id);
    }

    /**
     * Cancels notification
     *
     * @param id push id
     */
    protected void cancelNotification(@NonNull Context context, Long id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // getSystemService can return null; the failure goes to the client's exception listener
        // instead of being thrown.
        if (notificationManager == null) {
            PushClient.getInstance().getExceptionListener().onException(new IllegalStateException("notificationManager == null"));
            return;
        }
        // Tag and code must match what NotificationBuilder.show posted: the type and the Long
        // hash, (int)(id ^ (id >>> 32)). Ids 1 and 4294967296 both hash to 1, so they address the
        // same notification slot.
        notificationManager.cancel(getType(), id.hashCode());
    }

    /**
     * Class for creating notification
     */
    public static class NotificationBuilder {

        private final NotificationCompat.Builder builder;
        private final String messageType;
        /**
         * Boxed, so its hashCode gives the int notification id and it fits the Object arrays used
         * for request codes.
         */
        private final Long id;
        private final Context context;

        /**
         * Kept so that prepareBuilder can make a BigTextStyle from it when no style was chosen.
         */
        private CharSequence contentText = null;
        /**
         * These three flags record explicit choices; prepareBuilder supplies defaults only where a
         * flag is still false.
         */
        private boolean hasSound = false;
        private boolean hasVibration = false;
        private boolean hasStyle = false;

        public NotificationBuilder(@NonNull Context context, @NonNull String channelId, @NonNull String messageType, long id) {
            this.context = context;
            this.messageType = messageType;
            this.id = id;
            // The timestamp is taken at construction, not at show(); auto-cancel removes the
            // notification when it is tapped.
            builder = new NotificationCompat.Builder(context, channelId)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
        }

        @NonNull
        public NotificationBuilder setTitle(@NonNull CharSequence title) {
            builder.setContentTitle(title)
                    .setTicker(title);
            return this;
        }

        @NonNull
        public NotificationBuilder setTitle(@StringRes int title) {
            return setTitle(context.getText(title));
        }

        @NonNull
        public NotificationBuilder setContentText(@NonNull CharSequence text) {
            builder.setContentText(text);
            this.contentText = text;
            return this;
        }

        @NonNull
        public NotificationBuilder setStyle(@NonNull NotificationCompat.Style style) {
            builder.setStyle(style);
            this.hasStyle = true;
            return this;
        }

        @NonNull
        public NotificationBuilder setSmallIcon(@DrawableRes int icon, @ColorRes int color) {
            builder.setSmallIcon(icon)
                    .setColor(ContextCompat.getColor(context, color));
            return this;
        }

        @NonNull
        public NotificationBuilder setLargeIcon(@NonNull Bitmap bitmap) {
            // Before Lollipop an oversized bitmap is scaled down first; on newer versions it is
            // passed unchanged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                bitmap = scaleLargeIcon(bitmap);
            }
            builder.setLargeIcon(bitmap);
            return this;
        }

        @NonNull
        public NotificationBuilder setSound(@NonNull Uri uri) {
            builder.setSound(uri);
            this.hasSound = true;
            return this;
        }

        @NonNull
        public NotificationBuilder setVibrate(boolean vibrate) {
            if (vibrate) {
                // setDefaults replaces any earlier defaults value, so calling this twice keeps
                // only the last choice. A sound given through setSound is kept separately.
                builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
            } else {
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
                // A one-entry pattern with zero delay, paired with defaults that leave out
                // DEFAULT_VIBRATE, keeps the device still.
                builder.setVibrate(new long[] {0});
            }
            // Set on both branches, so prepareBuilder will not switch vibration back on after an
            // explicit false.
            this.hasVibration = true;
            return this;
        }

        @NonNull
        public NotificationBuilder setContentIntent(@Nullable Bundle bundle) {
            Intent intent = OpenNotificationService.createIntent(context, messageType, id, OpenNotificationService.From.CONTENT, null, bundle);
            // PendingIntent matching ignores extras, so the request code built from id and type is
            // what keeps content intents of different notifications apart.
            int requestCode = Arrays.hashCode(new Object[] {id, messageType});
            PendingIntent pendingIntent = PendingIntent.getService(
                    context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
            builder.setContentIntent(pendingIntent);
            return this;
        }

        @NonNull
        public NotificationBuilder addAction(@NonNls @Nullable String actionId,
                                             @StringRes int name,
                                             @DrawableRes int icon,
                                             @Nullable Bundle bundle) {
            return addAction(actionId, context.getText(name), icon, bundle);
        }

        @NonNull
        public NotificationBuilder addAction(@NonNls @Nullable String actionId,
                                             @NonNull CharSequence name,
                                             @DrawableRes int icon,
                                             @Nullable Bundle bundle) {
            Intent intent = OpenNotificationService.createIntent(context, messageType, id, OpenNotificationService.From.ACTION, actionId, bundle);
            // Type and action id are joined, for example "chat_reply", so each action gets a
            // request-code key separate from the content intent's and from the other actions'. A
            // null action id becomes "chat_null".
            int requestCode = Arrays.hashCode(new Object[] {id, String.format("%s_%s", messageType, actionId)});
            PendingIntent pendingIntent = PendingIntent.getService(
                    context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
            builder.addAction(new NotificationCompat.Action(icon, name, pendingIntent));
            return this;
        }

        @NonNull
        public NotificationCompat.Builder prepareBuilder() {
            // Fills gaps only: the default notification sound, default vibration, and big text
            // when content text exists but no style was set. Each fill goes through the setters,
            // which raise the flags, so a second call adds nothing.
            if (!hasSound) {
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            if (!hasVibration) {
                setVibrate(true);
            }
            if (!hasStyle && !TextUtils.isEmpty(contentText)) {
                setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
            }
            return builder;
        }

        @NonNull
        public Notification build() {
            return prepareBuilder().build();
        }

        public void show() {
            final NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (manager == null) {
                PushClient.getInstance().getExceptionListener().onException(new IllegalStateException("notificationManager == null"));
                return;
            }

            // Posting to the main looper lets show() be called from any thread. build() runs
            // inside the post, so builder changes made before it executes are included.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        manager.notify(messageType, id.hashCode(), build());
                    } catch (Exception e) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && e instanceof FileUriExposedException) {
                            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            manager.notify(messageType, id.hashCode(), build());
                        } else {
                            throw e;
                        }
                    }
                }
            });
        }

        @NonNull
        private Bitmap scaleLargeIcon(@NonNull Bitmap bitmap) {
            // Largest side allowed for a large icon: 86 dp, converted to pixels.
            final float notificationLargeIconSize = Px.dpToPxFloat(86F);

            // Scales only when both sides exceed the limit, using the factor that fits the longer
            // side. If the limit came to 172 px, a 400x200 bitmap gets factor 0.43 and becomes
            // 172x86. A 400x100 bitmap stays as it is because its height is under the limit.
            if (bitmap.getWidth() > notificationLargeIconSize && bitmap.getHeight() > notificationLargeIconSize) {
                float scaleFactor = notificationLargeIconSize / (bitmap.getWidth() >= bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight());

                int scaledWidth = (int) (bitmap.getWidth() * scaleFactor);
                int scaledHeight = (int) (bitmap.getHeight() * scaleFactor);

                bitmap = Bitmaps.scaleBitmap(bitmap, scaledWidth, scaledHeight, false);
            }

            return bitmap;
        }
    }
}
