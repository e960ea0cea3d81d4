/*
 * Renders a blank row of fixed height using the same blank-space layout as BlankSpaceRenderer.
 * bind ignores the bound Boolean and always sets the item height to 88 dp, converted to pixels
 * through Px.dpToPx.
 */
package com.norlavia.android.dictionary.bulls.ui.base;

import android.view.ViewGroup;

import com.norlavia.android.commons.util.Px;
import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class ButtonBottomSpaceRenderer extends EntryRenderer<ButtonBottomSpaceRenderer.Holder, Boolean> {

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(parent);
    }

    @Override
    public void bind(Holder holder, int position, Boolean viewEntry) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The bound value plays no part, so every row gets this same height whatever entry it
        // belongs to.
        layoutParams.height = Px.dpToPx(88.0F);
    }

    public static class Holder extends BaseViewHolder {

        public Holder(ViewGroup parent) {
            super(R.layout.dict_bulls_ui_item_blank_space, parent);
        }
    }
}
