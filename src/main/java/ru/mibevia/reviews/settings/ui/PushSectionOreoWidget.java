/*
 * Wraps the Oreo push section: four DromTextInfoView rows and a settings row whose summary text is
 * set once in the constructor. setClickListener gives each of the five views a click handler that
 * forwards to the matching no-argument ClickListener method, so the widget reports taps only and
 * holds no toggle state. The dispatch methods are static and take the listener from the lambda, so
 * the widget keeps no listener field.
 */
package ru.mibevia.reviews.settings.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavia.android.archy.widget.form.DromTextInfoView;

import ru.mibevia.reviews.R;

public class PushSectionOreoWidget {
    private final DromTextInfoView reviewUpdatesView;
    private final DromTextInfoView newAppsView;
    private final LinearLayout settingsView;
    private final DromTextInfoView myReviewVoteView;
    private final DromTextInfoView myReviewCommentView;

    public PushSectionOreoWidget(
            DromTextInfoView reviewUpdatesView,
            DromTextInfoView newAppsView,
            LinearLayout settingsView,
            CharSequence settingsText,
            DromTextInfoView myReviewVoteView,
            DromTextInfoView myReviewCommentView
    ) {
        this.reviewUpdatesView = reviewUpdatesView;
        this.newAppsView = newAppsView;
        this.settingsView = settingsView;
        this.myReviewVoteView = myReviewVoteView;
        this.myReviewCommentView = myReviewCommentView;

        // settingsView must hold a TextView with id push_summary; if it is missing, findViewById
        // returns null and setText throws.
        TextView description = (TextView) this.settingsView.findViewById(R.id.push_summary);
        description.setText(settingsText);
    }

    public void setClickListener(ClickListener listener) {
        // Calling this again replaces the handlers on all five views with ones bound to the new
        // listener.
        reviewUpdatesView.setOnClickListener(view -> dispatchReviewUpdates(listener, view));
        newAppsView.setOnClickListener(view -> dispatchNewApps(listener, view));
        settingsView.setOnClickListener(view -> dispatchSettings(listener, view));
        myReviewVoteView.setOnClickListener(view -> dispatchMyReviewVote(listener, view));
        myReviewCommentView.setOnClickListener(view -> dispatchMyReviewComment(listener, view));
    }

    private static void dispatchReviewUpdates(ClickListener listener, View view) {
        // A null listener is accepted; taps then do nothing.
        if (listener != null) {
            listener.onReviewUpdatesClick();
        }
    }

    private static void dispatchNewApps(ClickListener listener, View view) {
        if (listener != null) {
            listener.onNewAppsClick();
        }
    }

    private static void dispatchSettings(ClickListener listener, View view) {
        if (listener != null) {
            listener.onSettingsClick();
        }
    }

    private static void dispatchMyReviewVote(ClickListener listener, View view) {
        if (listener != null) {
            listener.onMyReviewVoteClick();
        }
    }

    private static void dispatchMyReviewComment(ClickListener listener, View view) {
        if (listener != null) {
            listener.onMyReviewCommentClick();
        }
    }

    /**
     * Callbacks carry no state; the implementer decides which screen each row opens.
     */
    public interface ClickListener {
        void onReviewUpdatesClick();
        void onNewAppsClick();
        void onMyReviewVoteClick();
        void onMyReviewCommentClick();
        void onSettingsClick();
    }
}
