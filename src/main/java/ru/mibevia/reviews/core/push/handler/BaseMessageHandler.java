/*
 * Shared base for push message handlers that finishes notifications, opens screens on tap and
 * reports analytics. Subclasses build a NotificationBuilder in onMessage and then either call
 * show() themselves or pass the builder to loadNotificationImage, which shows it once the image
 * has loaded or failed. On tap, subclasses collect intents and pass them to startActivityStack.
 * That method puts the main screen at the bottom when no activity is alive and then launches the
 * whole stack. The Resources kept here are used only to turn an action resource id into the label
 * of the opened-timing event.
 */
package ru.mibevia.reviews.core.push.handler;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.pushclient.MessageHandler;

import java.util.List;
import java.util.concurrent.Executors;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.MainActivity;

public abstract class BaseMessageHandler extends MessageHandler {

    private final Resources resources;

    public BaseMessageHandler(Resources resources) {
        this.resources = resources;
    }

    /**
     * Keeps the plain layout: the image becomes only the large icon, and no big-picture style is
     * set.
     */
    protected void loadNotificationImage(Context context,
                                         NotificationBuilder builder,
                                         String url) {
        loadNotificationImage(context, builder, url, false);
    }

    /**
     * Every path ends with exactly one builder.show() call: empty URL, null bitmap, failure or
     * success. Callers that use this method therefore leave that call to it.
     */
    protected void loadNotificationImage(Context context,
                                         NotificationBuilder builder,
                                         String url,
                                         boolean bigPicture) {
        if (!TextUtils.isEmpty(url)) {
            // Asks Fresco for a decoded image at high priority. FULL_FETCH lets the request go to
            // the network when the image is not cached.
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(url))
                            .setRequestPriority(Priority.HIGH)
                            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                            .build(),
                    context);

            // The callbacks run on a new single-thread executor made for this call, so show() can
            // happen after the caller's onMessage has already returned.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // A null bitmap still produces the notification, only without an image, and
                    // the case is reported as an error.
                    if (bitmap == null) {
                        builder.show();
                        dataSource.close();
                        ExceptionHook.report(new Exception("bitmap == null!"));
                    } else {
                        // The bitmap is applied before builder.show() so that it is part of the
                        // result.
                        builder.setLargeIcon(bitmap);
                        // With bigPicture, the same bitmap also becomes the expanded big-picture
                        // view. The short overload passes false, so callers using it keep whatever
                        // style they set.
                        if (bigPicture) {
                            builder.setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap));
                        }
                        builder.show();
                        dataSource.close();
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                    // On failure the notification is still shown, without an image. The cause is
                    // reported only when the data source has one.
                    builder.show();
                    Throwable throwable = source.getFailureCause();
                    if (throwable != null) {
                        ExceptionHook.report(throwable);
                    }
                    source.close();
                }
            }, Executors.newSingleThreadExecutor());

        } else {
            builder.show();
        }
    }

    /**
     * Opens the intents as one back stack, with the first at the bottom and the last on top.
     * Example: a single review intent with no live activity becomes [main, review], so Back from
     * the review leads to the main screen. The list passed in is changed in place.
     */
    protected void startActivityStack(
            Context context,
            int requestCode,
            List<Intent> intents) {
        // A null last activity is taken to mean no screen is alive, so MainActivity is placed at
        // index 0 with the caller's section as requestCode.
        if (((App) App.getDependency(Application.class)).getLastActivity() == null) {
            intents.add(0, MainActivity.createIntent(context, requestCode));
        }
        // Every intent needs NEW_TASK, because Android requires that flag when an activity is
        // started from a context that is not an Activity.
        for (Intent intent : intents) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A single intent is started directly; two or more take one of the multi-intent paths
        // below.
        if (intents.size() == 1) {
            context.startActivity(intents.get(0));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            PendingIntent pendingIntent = PendingIntent.getActivities(
                    context,
                    0, intents.toArray(new Intent[intents.size()]),
                    PendingIntent.FLAG_ONE_SHOT);
            try {
                // If the PendingIntent has been cancelled, nothing opens and the exception is only
                // reported.
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                ExceptionHook.report(e);
            }
        } else {
            ContextCompat.startActivities(
                    context, intents.toArray(new Intent[intents.size()]));
        }
    }

    /**
     * Records an open event. When timeCreated is non-zero, it also records the delay from creation
     * to tap: a creation time of 1000 ms and a tap at 4000 ms gives a timing of 3000 ms, labelled
     * with the action's string.
     */
    protected void trackNotificationOpened(int actionResId, long timeCreated) {
        App.getDependency(Analytics.class)
                .trackEventRes(R.string.analytics_category_notification,
                        actionResId, R.string.analytics_action_open);
        // A zero timeCreated skips the timing, which would otherwise equal the whole current epoch
        // time in milliseconds.
        if (timeCreated != 0) {
            App.getDependency(Analytics.class)
                    .trackTiming(R.string.analytics_category_notification, R.string.analytics_action_time, System.currentTimeMillis() - timeCreated,
                            resources.getString(actionResId));

        }
    }

    /**
     * Shown events go, as non-interactive events, to the Analytics instance registered under the
     * name fa, while opens use the unnamed Analytics instance.
     */
    protected void trackNotificationEvent(int actionResId) {
        App.getNamedDependency(Analytics.class, "fa")
                .trackNonInteractive(R.string.analytics_category_notification, actionResId, R.string.analytics_event_shown);
    }
}
