/*
 * Shows the question hint row, which can be expanded or collapsed. The expanded flag lives in one
 * state property registered with the state registry under a fixed key and starting as true, so
 * every bind reads the same value. Expanded, the full text shows with a close button; collapsed,
 * the text is cut to one line and tapping the row expands it again.
 */
package com.norlavia.android.feedback.ui.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavia.android.archy.state.BooleanStateProperty;
import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.feedback.rvutils.ItemQuestionContainer;
import com.norlavia.android.rvutils.holder.VHBinder;

/**
 * Binder for question container item.
 */
public class FeedbackQuestionBinder implements VHBinder<ItemQuestionContainer.Holder, String> {

    private final BooleanStateProperty expandedProperty;

    public FeedbackQuestionBinder(StateRegistry stateRegistry) {

        expandedProperty = new BooleanStateProperty("feedback_question_expanded", true);

        stateRegistry.register(expandedProperty);
    }

    @Override
    public void bind(ItemQuestionContainer.Holder holder, int position, String question) {
        // A null or empty question hides the whole container and leaves its click listeners as
        // they were.
        if (question == null || question.isEmpty()) {
            holder.container.setVisibility(View.GONE);

            return;
        }

        holder.helpText.setText(question);
        holder.container.setVisibility(View.VISIBLE);

        updateState(holder.helpText, holder.closeButton, holder.container);
        holder.closeButton.setOnClickListener((view) -> toggleExpanded(holder, view));
    }

    private void updateState(TextView helpText, ImageView closeButton, FrameLayout container) {
        boolean expanded = expandedProperty.getValue();

        helpText.setSingleLine(!expanded);
        closeButton.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The container listens for taps only when collapsed; when expanded the close button is
        // the only way to collapse.
        container.setOnClickListener(expanded
                ? null
                : view -> toggleAndUpdate(helpText, closeButton, container, view));
    }

    private void toggleExpanded(ItemQuestionContainer.Holder holder, View view) {
        expandedProperty.setValue(!expandedProperty.getValue());

        updateState(holder.helpText, holder.closeButton, holder.container);
    }

    private void toggleAndUpdate(TextView helpText, ImageView closeButton, FrameLayout container, View view) {
        expandedProperty.setValue(!expandedProperty.getValue());

        updateState(helpText, closeButton, container);
    }
}
