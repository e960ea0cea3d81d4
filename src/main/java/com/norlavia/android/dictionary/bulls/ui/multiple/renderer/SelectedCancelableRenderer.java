/*
 * Renders an already-selected child as a labelled row with a cancel button. Pressing the button
 * reports the container's parent and child to the OnChildClickListener supplied through
 * setChildClickListener. The row itself has no click handling, and the button gets no handler if
 * the listener was not set before binding.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple.renderer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.SelectedChildContainer;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class SelectedCancelableRenderer extends EntryRenderer<SelectedCancelableRenderer.Holder, SelectedChildContainer> {

    private OnChildClickListener childClickListener;

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(parent);
    }

    @Override
    public void bind(Holder holder, int position, SelectedChildContainer container) {
        // The lambda captures the container of this bind, so attaching it again on every bind
        // keeps a recycled holder reporting the entry it now shows.
        if (childClickListener != null) holder.cancelButton.setOnClickListener(view -> handleChildClick(container, view));

        // The label comes from the container's own title.
        holder.label.setText(container.title);
        holder.divider.setVisibility(container.selected ? View.GONE : View.VISIBLE);
    }

    private void handleChildClick(SelectedChildContainer container, View view) {
        childClickListener.onChildClick(container.parent, container.child);
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public static class Holder extends BaseViewHolder {

        final TextView label = findView(R.id.label);
        final ImageView cancelButton = findView(R.id.cancel_button);
        final View divider = findView(R.id.divider);

        public Holder(ViewGroup parent) {
            super(R.layout.dict_bulls_ui_item_multiple_selected_cancelable, parent);
        }
    }
}
