package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates a fresh email-field holder for each call.
 */
public class ItemEmailField$Factory implements VHFactory<ItemEmailField$Holder> {

    @Override
    public ItemEmailField$Holder createViewHolder(ViewGroup attachTo) {
        return new ItemEmailField$Holder(attachTo);
    }
}
