package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;
import android.widget.EditText;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;

/**
 * Row holding the problem description input, found as fdbk_problem_description.
 */
public class ItemFeedbackField$Holder extends BaseViewHolder {

    public final EditText descriptionInput;

    public ItemFeedbackField$Holder(ViewGroup parent) {
        super(R.layout.fdbk_g_item_feedback_field, parent);
        descriptionInput = findView(R.id.fdbk_problem_description);
    }
}
