/*
 * Renders section header rows. The holder inflates the header layout and finds its title TextView
 * once, and bind writes the bound String into it.
 */
package com.norlavia.android.dictionary.bulls.ui.base;

import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class HeaderRenderer extends EntryRenderer<HeaderRenderer.Holder, String> {

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(parent);
    }

    @Override
    public void bind(Holder holder, int position, String title) {
        holder.titleView.setText(title);
    }

    public static class Holder extends BaseViewHolder {

        final TextView titleView;

        public Holder(ViewGroup parent) {
            super(R.layout.dict_bulls_ui_item_header, parent);
            // Found once at construction, so each rebind only sets text and does not search the
            // view tree again.
            titleView = findView(R.id.header);
        }
    }
}
