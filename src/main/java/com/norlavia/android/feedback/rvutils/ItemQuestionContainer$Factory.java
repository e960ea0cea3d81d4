package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates a fresh question-container holder for each call.
 */
public class ItemQuestionContainer$Factory implements VHFactory<ItemQuestionContainer$Holder> {

    @Override
    public ItemQuestionContainer$Holder createViewHolder(ViewGroup attachTo) {
        return new ItemQuestionContainer$Holder(attachTo);
    }
}
