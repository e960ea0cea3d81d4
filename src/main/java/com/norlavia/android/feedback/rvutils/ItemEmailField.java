/*
 * Pairs a factory with the view holder for the email row: each factory call builds a new Holder,
 * which gives fdbk_g_item_email_field to BaseViewHolder and then looks up the email input.
 */
package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;
import android.widget.EditText;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Only groups Factory and Holder for this row type and has no members of its own.
 */
public class ItemEmailField {

    /**
     * Creates a fresh email-field holder for each call.
     */
    public static class Factory implements VHFactory<Holder> {

        @Override
        public Holder createViewHolder(ViewGroup attachTo) {
            return new Holder(attachTo);
        }
    }

    /**
     * Email row, holding only the input found as fdbk_email.
     */
    public static class Holder extends BaseViewHolder {

        public final EditText emailInput;

        public Holder(ViewGroup parent) {
            super(R.layout.fdbk_g_item_email_field, parent);
            emailInput = findView(R.id.fdbk_email);
        }
    }
}
