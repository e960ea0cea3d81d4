package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates a fresh photo holder for each call.
 */
public class ItemPhoto$Factory implements VHFactory<ItemPhoto$Holder> {

    @Override
    public ItemPhoto$Holder createViewHolder(ViewGroup attachTo) {
        return new ItemPhoto$Holder(attachTo);
    }
}
