/*
 * Pairs a factory with the view holder for the feedback text row: each factory call builds a new
 * Holder, which gives fdbk_g_item_feedback_field to BaseViewHolder and then looks up the
 * description input.
 */
package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;
import android.widget.EditText;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Only groups Factory and Holder for this row type and has no members of its own.
 */
public class ItemFeedbackField {

    /**
     * Creates a fresh feedback-text holder for each call.
     */
    public static class Factory implements VHFactory<Holder> {

        @Override
        public Holder createViewHolder(ViewGroup attachTo) {
            return new Holder(attachTo);
        }
    }

    /**
     * Row holding the problem description input, found as fdbk_problem_description.
     */
    public static class Holder extends BaseViewHolder {

        public final EditText descriptionInput;

        public Holder(ViewGroup parent) {
            super(R.layout.fdbk_g_item_feedback_field, parent);
            descriptionInput = findView(R.id.fdbk_problem_description);
        }
    }
}
