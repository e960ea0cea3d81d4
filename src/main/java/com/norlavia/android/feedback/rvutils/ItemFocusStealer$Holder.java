package com.norlavia.android.feedback.rvutils;

import android.view.View;
import android.view.ViewGroup;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;

/**
 * Row exposing only the view with id focus_stealer from its layout.
 */
public class ItemFocusStealer$Holder extends BaseViewHolder {

    public final View focusStealer;

    public ItemFocusStealer$Holder(ViewGroup parent) {
        super(R.layout.fdbk_g_item_focus_stealer, parent);

        focusStealer = findView(R.id.focus_stealer);
    }
}
