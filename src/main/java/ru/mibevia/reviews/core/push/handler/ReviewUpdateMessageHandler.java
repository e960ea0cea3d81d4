/*
 * Turns a review-update push into a notification, and opens the update detail screen when that
 * notification is tapped. onMessage does nothing when review updates are turned off in
 * SettingsManager. Otherwise it packs the push id and review id into a Bundle that the builder
 * attaches as the content intent. onContentClick reads the same extra keys back, so the key names
 * in both methods must stay in step. Both paths log an analytics event under the same string
 * resource.
 */
package ru.mibevia.reviews.core.push.handler;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.exception.ExceptionHook;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;

public class ReviewUpdateMessageHandler extends BaseMessageHandler {
    public ReviewUpdateMessageHandler(Resources resources) {
        super(resources);
    }

    @Override
    public void onMessage(Context context, Map<String, String> data) {
        if(!App.getDependency(SettingsManager.class).getReviewUpdatesEnabled())
            return;

        // Integer.valueOf throws NumberFormatException when "id" or "review_id" is missing or not
        // numeric, and nothing here catches it, so no notification is shown.
        int id = Integer.valueOf(data.get("id"));
        int reviewId = Integer.valueOf(data.get("review_id"));
        String message = data.get("message");
        String title = data.get("title");

        Bundle extras = new Bundle();
        extras.putInt("extra_id", id);
        extras.putInt("extra_review_id", reviewId);
        extras.putString("extra_type", "update");
        extras.putLong("extra_time_created", System.currentTimeMillis());

        // The push id goes to the builder and is also stored as extra_id. An empty or null title
        // falls back to the generic notification title resource.
        createNotificationBuilder(context, id)
                .setTitle(TextUtils.isEmpty(title) ? context.getResources().getString(R.string.title_notification) : title)
                .setSmallIcon(R.drawable.push_notification_icon, R.color.red)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setContentIntent(extras)
                .show();

        trackNotificationEvent(R.string.ga_push_updates);
    }

    @Override
    public void onContentClick(Context context, long notificationId, Bundle extras, long notificationTime) {
        // Without extras the ids cannot be recovered, so the problem is reported and no screen is
        // opened.
        if(extras == null) {
            ExceptionHook.report(new IllegalStateException("extras == null!"));
            return;
        }

        // Bundle.getInt returns 0 for a missing key, so a malformed bundle opens the detail screen
        // with ids of 0.
        int id = extras.getInt("extra_id");
        int reviewId = extras.getInt("extra_review_id");

        List<Intent> intents = new ArrayList<>();
        // The stack holds only the detail screen, and it is started under the reviews section id.
        intents.add(UpdateDetailActivity.createIntent(context, reviewId, id));

        startActivityStack(
                context,
                R.id.section_reviews,
                intents
        );

        trackNotificationOpened(R.string.ga_push_updates, notificationTime);
    }

    @Override
    public String getType() {
        return "reviews_updates";
    }
}
