/*
 * Renders one child entry under a Parent as a checkable row, in bold when the container is marked
 * as a region. The checked state comes from MultipleResult rather than from the container. Both
 * the row and its checkbox report the same parent and child pair to OnChildClickListener, which is
 * left to change the selection.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple.renderer;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.dictionary.bulls.ui.model.RegionChildContainer;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class ChildRenderer extends EntryRenderer<ChildRenderer.Holder, RegionChildContainer> {

    private final MultipleResult result;
    private final OnChildClickListener childClickListener;

    public ChildRenderer(MultipleResult result, OnChildClickListener childClickListener) {
        this.result = result;
        this.childClickListener = childClickListener;
    }

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(parent);
    }

    @Override
    public void bind(Holder holder, int position, final RegionChildContainer container) {
        // Both branches set the typeface so that a recycled holder does not keep the bold style
        // from an earlier region row.
        if (container.region)
            holder.label.setTypeface(null, Typeface.BOLD);
        else
            holder.label.setTypeface(null, Typeface.NORMAL);
        holder.label.setText(container.child.title);

        // A selected container hides its divider, and every other container shows it.
        holder.divider.setVisibility(container.selected ? View.GONE : View.VISIBLE);
        // A child shows as checked only when its parent is not wholly selected. For example, if
        // the parent is all-selected and this child is also recorded as selected, the box stays
        // unchecked, because the all-selected state is carried by the separate any-row.
        holder.checkBox.setChecked(!result.isParentAllSelected(container.parent.id) && result.isChildSelected(container.parent.id, container.child.id));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childClickListener.onChildClick(container.parent, container.child);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childClickListener.onChildClick(container.parent, container.child);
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
