/*
 * Pairs a factory with the view holder for a question row: each factory call builds a new Holder,
 * which gives fdbk_g_item_question_container to BaseViewHolder and then looks up three views by
 * id.
 */
package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Only groups Factory and Holder for this row type and has no members of its own.
 */
public class ItemQuestionContainer {

    /**
     * Creates a fresh question-container holder for each call.
     */
    public static class Factory implements VHFactory<Holder> {

        @Override
        public Holder createViewHolder(ViewGroup attachTo) {
            return new Holder(attachTo);
        }
    }

    /**
     * Question row: a FrameLayout container for content, a help TextView and a close ImageView, all
     * looked up by id.
     */
    public static class Holder extends BaseViewHolder {

        public final FrameLayout container;
        public final TextView helpText;
        public final ImageView closeButton;

        public Holder(ViewGroup parent) {
            super(R.layout.fdbk_g_item_question_container, parent);
            // The field named container is bound to the view with id fdbk_help_container, next to
            // the help text and its close button.
            container = findView(R.id.fdbk_help_container);
            helpText = findView(R.id.fdbk_help);
            closeButton = findView(R.id.fdbk_help_close);
        }
    }
}
