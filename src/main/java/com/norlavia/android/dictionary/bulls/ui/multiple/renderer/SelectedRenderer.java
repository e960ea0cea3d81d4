/*
 * Renders selected children as checkable rows, and the container computes each checked state from
 * the current MultipleResult. A tap on the row toggles the checkbox, and each change of checked
 * state, by either route, goes through one listener that reports the parent and child pair. Bind
 * detaches that listener, sets the state and then attaches it again, so rebinding never fires it.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple.renderer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.dictionary.bulls.ui.model.SelectedChildContainer;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class SelectedRenderer extends EntryRenderer<SelectedRenderer.Holder, SelectedChildContainer> {

    /**
     * Replaceable through setResult; only binds that happen later read the new result.
     */
    private MultipleResult result;
    private final OnChildClickListener childClickListener;

    public SelectedRenderer(MultipleResult result, OnChildClickListener childClickListener) {
        this.result = result;
        this.childClickListener = childClickListener;
    }

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(parent);
    }

    @Override
    public void bind(Holder holder, int position, SelectedChildContainer container) {
        // Detach the old listener so that restoring the checked state does not report a click
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.label.setText(container.title);
        holder.checkBox.setChecked(container.isSelected(result));
        holder.divider.setVisibility(container.selected ? View.GONE : View.VISIBLE);

        // Row taps go through the checkbox toggle instead of calling the listener directly, so the
        // listener fires once per tap whether the row or the box is touched.
        holder.itemView.setOnClickListener(view -> toggleHolder(holder, view));
        holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> handleChildClick(container, compoundButton, b));
    }

    private static void toggleHolder(Holder holder, View view) {
        holder.checkBox.toggle();
    }

    private void handleChildClick(SelectedChildContainer container, CompoundButton compoundButton, boolean b) {
        // The new checked value b is dropped, and only the parent and child pair reaches the
        // listener.
        childClickListener.onChildClick(container.parent, container.child);
    }

    public void setResult(MultipleResult result) {
        this.result = result;
    }

    public static class Holder extends BaseViewHolder {

        final TextView label = findView(R.id.label);
        final CheckBox checkBox = findView(R.id.checkbox);
        final View divider = findView(R.id.divider);

        public Holder(ViewGroup parent) {
            super(R.layout.dict_bulls_ui_item_multiple_selected, parent);
        }
    }
}
