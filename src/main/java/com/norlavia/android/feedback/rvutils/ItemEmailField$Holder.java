package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;
import android.widget.EditText;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;

/**
 * Email row, holding only the input found as fdbk_email.
 */
public class ItemEmailField$Holder extends BaseViewHolder {

    public final EditText emailInput;

    public ItemEmailField$Holder(ViewGroup parent) {
        super(R.layout.fdbk_g_item_email_field, parent);
        emailInput = findView(R.id.fdbk_email);
    }
}
