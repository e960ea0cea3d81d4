package com.norlavia.android.feedback.ui.binder;

import com.norlavia.android.feedback.rvutils.ItemFocusStealer;
import com.norlavia.android.rvutils.holder.VHBinder;

/**
 * Binder for focus stealer item.
 */
public class FocusStealerBinder implements VHBinder<ItemFocusStealer.Holder, Void> {

    /**
     * This row is added with a null value, so there is nothing to bind.
     */
    @Override
    public void bind(ItemFocusStealer.Holder holder, int position, Void value) {
        //Nothing need to do
    }
}
