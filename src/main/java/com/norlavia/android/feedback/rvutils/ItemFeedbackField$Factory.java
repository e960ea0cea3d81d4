package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates a fresh feedback-text holder for each call.
 */
public class ItemFeedbackField$Factory implements VHFactory<ItemFeedbackField$Holder> {

    @Override
    public ItemFeedbackField$Holder createViewHolder(ViewGroup attachTo) {
        return new ItemFeedbackField$Holder(attachTo);
    }
}
