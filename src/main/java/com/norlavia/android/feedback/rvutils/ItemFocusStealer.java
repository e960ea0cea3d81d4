/*
 * Pairs a factory with the view holder for a row that holds one focus_stealer view: each factory
 * call builds a new Holder, which gives its layout to BaseViewHolder and then looks up that view.
 */
package com.norlavia.android.feedback.rvutils;

import android.view.View;
import android.view.ViewGroup;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Only groups Factory and Holder for this row type and has no members of its own.
 */
public class ItemFocusStealer {

    /**
     * Creates a fresh focus_stealer holder for each call.
     */
    public static class Factory implements VHFactory<Holder> {

        @Override
        public Holder createViewHolder(ViewGroup attachTo) {
            return new Holder(attachTo);
        }
    }

    /**
     * Row exposing only the view with id focus_stealer from its layout.
     */
    public static class Holder extends BaseViewHolder {

        public final View focusStealer;

        public Holder(ViewGroup parent) {
            super(R.layout.fdbk_g_item_focus_stealer, parent);

            focusStealer = findView(R.id.focus_stealer);
        }
    }
}
