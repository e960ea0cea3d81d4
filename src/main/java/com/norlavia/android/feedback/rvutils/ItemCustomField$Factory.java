package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates a fresh custom-field holder for each call.
 */
public class ItemCustomField$Factory implements VHFactory<ItemCustomField$Holder> {

    @Override
    public ItemCustomField$Holder createViewHolder(ViewGroup attachTo) {
        return new ItemCustomField$Holder(attachTo);
    }
}
