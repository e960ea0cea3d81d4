/*
 * Shows a notification when the user's review is rated and opens that review's detail screen on
 * tap. The review id serves both as the builder's id and as the only value read back from the
 * bundle. The rating setting is checked only when a message arrives, not when the notification is
 * tapped.
 */
package ru.mibevia.reviews.core.push.handler;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.exception.ExceptionHook;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import ru.mibevia.reviews.settings.manager.SettingsManager;

public class MyReviewRateMessageHandler extends BaseMessageHandler {

    private final SettingsManager settings;

    public MyReviewRateMessageHandler(Resources resources,
                                      SettingsManager settings) {
        super(resources);
        this.settings = settings;
    }

    @Override
    public void onMessage(Context context, Map<String, String> data) {
        // A disabled setting drops the message. After this check, review_id must be numeric,
        // because Integer.valueOf throws on null or non-numeric text before any notification is
        // built.
        if (!settings.getMyReviewRateEnabled()) {
            return;
        }
        // идентификатор отзыва
        int reviewId = Integer.valueOf(data.get("review_id"));
        // заголовок уведомления
        String title = data.get("title");
        String message = data.get("message");

        Bundle bundle = new Bundle();
        // This key has no extra_ prefix, unlike the other values, and onContentClick reads the
        // same review_id key.
        bundle.putInt("review_id", reviewId);
        bundle.putString("extra_type", TYPE);
        bundle.putLong("extra_time_created", System.currentTimeMillis());

        NotificationBuilder builder = createNotificationBuilder(context, reviewId);

        // A missing or empty title falls back to the default rating title resource.
        builder.setTitle(TextUtils.isEmpty(title)
                ? context.getResources().getString(R.string.notification_review_rate_title)
                : title)
                .setSmallIcon(R.drawable.ic_dromreview, R.color.red)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setContentIntent(bundle)
                .show();

        trackNotificationEvent(R.string.analytics_event_shown_review_rate);
    }

    @Override
    public void onContentClick(Context context, long id, @Nullable Bundle extras, long timeCreated) {
        // Without extras nothing is opened; the missing bundle is only reported.
        if (extras == null) {
            ExceptionHook.report(new IllegalStateException("extras == null!"));
            return;
        }
        int reviewId = extras.getInt("review_id");

        List<Intent> intents = new ArrayList<>();

        // The review screen is always added, even when it is already the last activity, unlike in
        // the comment handler.
        intents.add(ReviewDetailActivity.createIntentWithId(context, reviewId));

        startActivityStack(context, R.id.section_my_reviews, intents);
    }

    @Override
    public String getType() {
        return TYPE;
    }

    private static final String TYPE = "review_vote";
}
