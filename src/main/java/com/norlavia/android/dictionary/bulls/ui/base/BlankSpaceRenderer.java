/*
 * Renders a blank spacer row in a list. createViewHolder inflates the shared blank-space layout,
 * and bind sets the row height from the bound Boolean, tall or short, scaled by screen density.
 */
package com.norlavia.android.dictionary.bulls.ui.base;

import android.view.ViewGroup;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class BlankSpaceRenderer extends EntryRenderer<BlankSpaceRenderer.Holder, Boolean> {

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(parent);
    }

    @Override
    public void bind(Holder holder, int position, Boolean isBig) {
        float density = holder.getContext().getResources().getDisplayMetrics().density;

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Height is dp times density, truncated to int. With density 2.75, a big spacer is 44 px
        // and a small one 22 px. A null Boolean throws when it is unboxed.
        layoutParams.height = (int) (density * (isBig ? 16 : 8));
    }

    public static class Holder extends BaseViewHolder {

        public Holder(ViewGroup parent) {
            super(R.layout.dict_bulls_ui_item_blank_space, parent);
        }
    }
}
