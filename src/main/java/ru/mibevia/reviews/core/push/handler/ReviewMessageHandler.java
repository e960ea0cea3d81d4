/*
 * Announces a new review with its photo and opens the review detail screen on tap. onMessage
 * always uses the built-in title, stores the review id in the bundle, and hands the unfinished
 * builder to loadNotificationImage, which may show it after onMessage has returned.
 */
package ru.mibevia.reviews.core.push.handler;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.exception.ExceptionHook;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;

public class ReviewMessageHandler extends BaseMessageHandler {

    public ReviewMessageHandler(Resources resources) {
        super(resources);
    }

    @Override
    public void onMessage(Context context, Map<String, String> data) {
        String title = context.getString(R.string.notification_review_title);
        // The id must be numeric: Integer.valueOf throws on a missing or non-numeric value, and
        // nothing is shown.
        int id = Integer.valueOf(data.get("id"));
        String message = data.get("message");
        String photoUrl = data.get("photo");

        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", id);
        bundle.putString("extra_type", TYPE);
        bundle.putLong("extra_time_created", System.currentTimeMillis());

        // The builder is not finished here. loadNotificationImage calls builder.show() on every path,
        // including an empty photo URL.
        NotificationBuilder builder = createNotificationBuilder(context, id)
                .setTitle(title)
                .setSmallIcon(R.drawable.ic_dromreview, R.color.red)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setContentIntent(bundle);

        loadNotificationImage(context, builder, photoUrl);

        // Recorded right away, possibly before the image has loaded and the notification has
        // actually appeared.
        trackNotificationEvent(R.string.analytics_event_shown_reviews);
    }

    @Override
    public void onContentClick(Context context, long id, @Nullable Bundle extras, long timeCreated) {
        // Without extras nothing is opened; the missing bundle is only reported.
        if (extras == null) {
            ExceptionHook.report(new IllegalStateException("extras == null!"));
            return;
        }
        int reviewId = extras.getInt("extra_id");

        List<Intent> intents = new ArrayList<>();

        intents.add(ReviewDetailActivity.createIntent(context, reviewId, null));

        // The reviews section is the requestCode for the MainActivity that is placed at the bottom
        // when no screen is alive.
        startActivityStack(context, R.id.section_reviews, intents);

        // The timing uses the timeCreated passed in by the caller.
        trackNotificationOpened(R.string.analytics_event_shown_reviews, timeCreated);
    }

    @Override
    public String getType() {
        return TYPE;
    }

    private static final String TYPE = "reviews";
}
