/*
 * Shows a notification for a new comment on the user's review or on one of its updates, and on tap
 * opens the chain of screens that leads to the comment. onMessage parses ids from the push data
 * and stores them in the notification bundle, using -1 where the update or comment id is missing.
 * onContentClick reads that bundle back and builds a stack in this order: the review detail, the
 * update detail when an update id exists, then the comments screen. The review detail is left out
 * when the last activity already shows the same review.
 */
package ru.mibevia.reviews.core.push.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.exception.ExceptionHook;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;

public class MyReviewCommentMessageHandler extends BaseMessageHandler {

    /**
     * Used only to read the last activity, both in getReviewIntent and, through the base class, in
     * startActivityStack.
     */
    private final App app;
    private final SettingsManager settings;
    /**
     * Written and read only inside onMessage, where it chooses the shown-event label.
     */
    private boolean isUpdate;

    public MyReviewCommentMessageHandler(App app,
                                         SettingsManager settings) {
        super(app.getResources());
        this.app = app;
        this.settings = settings;
    }

    @Override
    public void onMessage(Context context, Map<String, String> data) {
        // A disabled setting drops the message: no notification and no shown event. After this
        // check, review_id and thread_id must be numeric, because Integer.valueOf throws
        // NumberFormatException on null or non-numeric text before anything is shown.
        if (!settings.getMyReviewCommentEnabled()) {
            return;
        }

        // идентификатор отзыва
        int reviewId = Integer.valueOf(data.get("review_id"));
        // идентификатор треда
        int threadId = Integer.valueOf(data.get("thread_id"));
        // идентификатор обновления.
        int updateId = data.get("update_id") == null
                ? -1
                : Integer.valueOf(data.get("update_id"));
        // идентификатор комментария
        int commentId = data.get("comment_id") == null
                ? -1
                : Integer.valueOf(data.get("comment_id"));
        // текст комментария к отзыву/апдейту
        String message = data.get("message");
        // заголовок уведомления
        String title = data.get("title");
        // признак того что коммент к апдейту или нет
        isUpdate = updateId != -1;

        // This bundle is what onContentClick gets back on tap. Example: data without update_id
        // stores extra_update_id = -1, so the tap opens no update screen.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_review_id", reviewId);
        bundle.putInt("extra_thread_id", threadId);
        bundle.putInt("extra_update_id", updateId);
        bundle.putInt("extra_comment_id", commentId);
        bundle.putLong("extra_time_created", System.currentTimeMillis());

        // The comment id is the builder's id, so every push without comment_id passes the same
        // value, -1.
        NotificationBuilder builder = createNotificationBuilder(context, commentId);

        // A missing or empty title falls back to the default comment title resource.
        builder.setTitle(TextUtils.isEmpty(title)
                ? context.getResources().getString(R.string.notification_comment_title)
                : title)
                .setSmallIcon(R.drawable.ic_dromreview, R.color.red)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setContentIntent(bundle)
                .show();

        // The shown event separates comments on updates from comments on reviews.
        trackNotificationEvent(isUpdate
                ? R.string.analytics_event_shown_update_comment
                : R.string.analytics_event_shown_review_comment);
    }

    @Override
    public void onContentClick(Context context, long id, @Nullable Bundle extras, long timeCreated) {
        // Without extras nothing is opened; the missing bundle is only reported.
        if (extras == null) {
            ExceptionHook.report(new IllegalStateException("extras == null!"));
            return;
        }
        int reviewId = extras.getInt("extra_review_id");
        int threadId = extras.getInt("extra_thread_id");
        int updateId = extras.getInt("extra_update_id");
        int commentId = extras.getInt("extra_comment_id");
        // признак берётся из самого уведомления, а не из последнего полученного
        boolean updateComment = updateId != -1;

        // Intents are added from bottom to top of the back stack.
        List<Intent> intents = new ArrayList<>();

        // A null result means the review is already the last screen, so it is not stacked a second
        // time.
        Intent reviewIntent = getReviewIntent(reviewId, context);
        if (reviewIntent != null) {
            intents.add(reviewIntent);
        }

        // The update detail sits between the review and the comments, so Back from the comments
        // goes to the update.
        if (updateComment) {
            intents.add(UpdateDetailActivity.createIntent(context, reviewId, updateId));
        }

        // With no comment id, the thread opens at its start. Otherwise the comment variant also
        // gets the review id.
        if (commentId == -1) {
            intents.add(ReviewCommentsActivity.newIntent(context, threadId, ""));
        } else {
            intents.add(ReviewCommentsActivity.newCommentIntent(context, threadId, commentId, reviewId));
        }

        // The my-reviews section is passed as the requestCode, which is used only when
        // MainActivity has to be placed at the bottom.
        startActivityStack(context, R.id.section_my_reviews, intents);

        trackNotificationOpened(updateComment
                ? R.string.analytics_event_shown_update_comment
                : R.string.analytics_event_shown_review_comment, timeCreated);
    }

    /**
     * Example: if the last activity is a ReviewDetailActivity showing review 42, a push for 42
     * returns null and a push for 7 returns a new intent. An activity started without
     * extra_review_id reads as 0, so any nonzero review id still gets an intent.
     */
    private Intent getReviewIntent(int reviewId, Context context) {
        Activity lastActivity = app.getLastActivity();
        Intent reviewIntent;
        if (lastActivity instanceof ReviewDetailActivity) {
            int cachedReviewId = lastActivity.getIntent().getIntExtra("extra_review_id", 0);
            reviewIntent = (cachedReviewId != reviewId)
                    ? ReviewDetailActivity.createIntentWithId(context, reviewId)
                    : null;
        } else {
            reviewIntent = ReviewDetailActivity.createIntentWithId(context, reviewId);
        }
        return reviewIntent;
    }

    @Override
    public String getType() {
        return "author_comments_update";
    }
}
