/*
 * Pairs a factory with the view holder for a custom field row: each factory call builds a new
 * Holder, which gives its layout and parent to BaseViewHolder and then looks up the title and
 * input views.
 */
package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Only groups Factory and Holder for one row type and has no members of its own.
 */
public class ItemCustomField {

    /**
     * Creates a fresh custom-field holder for each call.
     */
    public static class Factory implements VHFactory<Holder> {

        @Override
        public Holder createViewHolder(ViewGroup attachTo) {
            return new Holder(attachTo);
        }
    }

    /**
     * One custom field row: a title and an editable input, found by id in fdbk_g_item_custom_field.
     */
    public static class Holder extends BaseViewHolder {

        public final TextView titleView;
        public final EditText inputView;

        public Holder(ViewGroup parent) {
            super(R.layout.fdbk_g_item_custom_field, parent);
            titleView = findView(R.id.fdbk_field_title);
            inputView = findView(R.id.fdbk_field);
        }
    }
}
