package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates a fresh image-list holder for each call.
 */
public class ItemFeedbackImages$Factory implements VHFactory<ItemFeedbackImages$Holder> {

    @Override
    public ItemFeedbackImages$Holder createViewHolder(ViewGroup attachTo) {
        return new ItemFeedbackImages$Holder(attachTo);
    }
}
