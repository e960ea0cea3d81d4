/*
 * Wraps the pre-Oreo push section: four DromBoolView toggles and a settings row whose summary text
 * is set once in the constructor. setState copies given values into the toggles, and
 * setClickListener makes each toggle tap call the matching ClickListener method with that toggle's
 * current value, while a tap on the settings row calls onSettingsClick. The widget keeps only view
 * references; where the flags are stored is up to the listener.
 */
package ru.mibevia.reviews.settings.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavia.android.archy.widget.form.DromBoolView;

import ru.mibevia.reviews.R;

public class PushSectionWidget {
    private final DromBoolView reviewUpdatesToggle;
    private final LinearLayout settingsView;
    private final DromBoolView newAppsToggle;
    private final DromBoolView myReviewVoteToggle;
    private final DromBoolView myReviewCommentToggle;

    public PushSectionWidget(
            DromBoolView reviewUpdatesToggle,
            DromBoolView newAppsToggle,
            LinearLayout settingsView,
            CharSequence settingsText,
            DromBoolView myReviewVoteToggle,
            DromBoolView myReviewCommentToggle
    ) {
        this.reviewUpdatesToggle = reviewUpdatesToggle;
        this.settingsView = settingsView;
        this.newAppsToggle = newAppsToggle;
        this.myReviewVoteToggle = myReviewVoteToggle;
        this.myReviewCommentToggle = myReviewCommentToggle;

        // settingsView must hold a TextView with id push_summary; if it is missing, findViewById
        // returns null and setText throws.
        TextView description = (TextView) this.settingsView.findViewById(R.id.push_summary);
        description.setText(settingsText);
    }

    public void setClickListener(ClickListener listener) {
        // Handlers capture the listener given here, so calling this again replaces it on all five
        // views.
        reviewUpdatesToggle.setOnClickListener(view -> dispatchReviewUpdatesToggle(listener, view));
        settingsView.setOnClickListener(view -> dispatchSettings(listener, view));
        newAppsToggle.setOnClickListener(view -> dispatchNewAppsToggle(listener, view));
        myReviewVoteToggle.setOnClickListener(view -> dispatchMyReviewVoteToggle(listener, view));
        myReviewCommentToggle.setOnClickListener(view -> dispatchMyReviewCommentToggle(listener, view));
    }

    private void dispatchReviewUpdatesToggle(ClickListener listener, View view) {
        if (listener != null) {
            // The value is read from the toggle when the click handler runs, not passed in by the
            // clicked view.
            listener.onReviewUpdatesChanged(reviewUpdatesToggle.getValue());
        }
    }

    private static void dispatchSettings(ClickListener listener, View view) {
        if (listener != null) {
            listener.onSettingsClick();
        }
    }

    private void dispatchNewAppsToggle(ClickListener listener, View view) {
        if (listener != null) {
            listener.onNewAppsChanged(newAppsToggle.getValue());
        }
    }

    private void dispatchMyReviewVoteToggle(ClickListener listener, View view) {
        if (listener != null) {
            listener.onMyReviewVoteChanged(myReviewVoteToggle.getValue());
        }
    }

    private void dispatchMyReviewCommentToggle(ClickListener listener, View view) {
        if (listener != null) {
            listener.onMyReviewCommentChanged(myReviewCommentToggle.getValue());
        }
    }

    /**
     * The controller calls this before installing its listener, so the toggles show stored values
     * from the start.
     */
    public void setState(
            boolean reviewUpdates,
            boolean newApps,
            boolean myReviewVote,
            boolean myReviewComment
    ) {
        reviewUpdatesToggle.setChecked(reviewUpdates);
        newAppsToggle.setChecked(newApps);
        myReviewVoteToggle.setChecked(myReviewVote);
        myReviewCommentToggle.setChecked(myReviewComment);
    }

    /**
     * Only onSettingsClick carries no value, because the settings row is a plain layout, not a
     * toggle.
     */
    public interface ClickListener {
        void onSettingsClick();
        void onReviewUpdatesChanged(boolean checked);
        void onNewAppsChanged(boolean checked);
        void onMyReviewVoteChanged(boolean checked);
        void onMyReviewCommentChanged(boolean checked);
    }
}
