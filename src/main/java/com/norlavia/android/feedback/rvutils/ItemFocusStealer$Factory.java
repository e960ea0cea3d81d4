package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates a fresh focus_stealer holder for each call.
 */
public class ItemFocusStealer$Factory implements VHFactory<ItemFocusStealer$Holder> {

    @Override
    public ItemFocusStealer$Holder createViewHolder(ViewGroup attachTo) {
        return new ItemFocusStealer$Holder(attachTo);
    }
}
