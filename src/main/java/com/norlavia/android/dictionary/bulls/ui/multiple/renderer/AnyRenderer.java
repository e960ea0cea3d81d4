/*
 * Renders the single row that stands for choosing a whole Parent at once in the multiple-selection
 * list. Its checkbox mirrors MultipleResult.isParentAllSelected for the bound Parent. Taps on
 * either the row or the checkbox go to the same OnAnyClickListener, so the listener decides what
 * changes, and the checkbox is read back from the result on the next bind.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple.renderer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnAnyClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class AnyRenderer extends EntryRenderer<AnyRenderer.Holder, Parent> {

    private final MultipleResult result;
    /**
     * Chooses which of the two fixed label texts the row shows and has no other effect.
     */
    private final boolean showAllRegions;
    private final OnAnyClickListener anyClickListener;

    public AnyRenderer(MultipleResult result, boolean showAllRegions, OnAnyClickListener anyClickListener) {
        this.result = result;
        this.showAllRegions = showAllRegions;
        this.anyClickListener = anyClickListener;
    }

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(parent);
    }

    @Override
    public void bind(Holder holder, int position, Parent parent) {
        holder.label.setText(showAllRegions ? "Все города региона" : "Любая модель");
        // This row never shows its divider, while the child rows that share this layout hide it
        // only for selected containers.
        holder.divider.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anyClickListener.onAnyClick();
            }
        });
        // A CheckBox flips itself when tapped, before its click listener runs, so the box only
        // shows the result's state again after the list rebinds.
        holder.checkBox.setChecked(result.isParentAllSelected(parent.id));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anyClickListener.onAnyClick();
            }
        });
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
