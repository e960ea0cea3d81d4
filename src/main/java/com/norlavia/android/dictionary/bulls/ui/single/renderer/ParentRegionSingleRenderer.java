/*
 * Draws a region that is picked directly rather than through a child list, so a tap goes straight
 * to the OnChildClickListener. The child it passes depends on how many children the parent has.
 * Rows show an optional first-letter marker, the title and a divider hidden when selected.
 * favoriteMode picks the search or plain layout.
 */
package com.norlavia.android.dictionary.bulls.ui.single.renderer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.ParentContainer;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class ParentRegionSingleRenderer extends EntryRenderer<ParentRegionSingleRenderer.Holder, ParentContainer> {
  private final boolean favoriteMode;
  private final OnChildClickListener listener;

  public ParentRegionSingleRenderer(boolean favoriteMode, OnChildClickListener listener) {
    this.favoriteMode = favoriteMode;
    this.listener = listener;
  }

  @Override
  public Holder createViewHolder(ViewGroup parent) {
    return new Holder(parent, favoriteMode);
  }

  @Override
  public void bind(Holder holder, int position, ParentContainer container) {
    // When shown, the marker is the first character of the title, so the title must be non-empty.
    if (container.showLetter) {
      holder.letterView.setVisibility(View.VISIBLE);
      holder.letterView.setText(String.valueOf(container.parent.title.charAt(0)));
    } else {
      holder.letterView.setVisibility(View.GONE);
    }

    holder.labelView.setText(container.parent.title);
    holder.dividerView.setVisibility(container.selected ? View.GONE : View.VISIBLE);
    // Re-set on every bind so that a recycled holder reports its current container.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Child child = null;
        // Only a parent with exactly one child passes that child along. A null children set, an
        // empty one or one with two or more entries gives null, which DefaultWidget's
        // childClickListener treats as choosing the parent alone. For example, three children
        // means only the parent id is returned.
        if (container.parent.children != null && container.parent.children.size() == 1) {
          child = container.parent.children.valueAt(0);
        }
        listener.onChildClick(container.parent, child);
      }
    });
  }

  public static class Holder extends BaseViewHolder {
    final TextView letterView = findView(R.id.letter);
    final TextView labelView = findView(R.id.label);
    final View dividerView = findView(R.id.divider);

    public Holder(ViewGroup parent, boolean favoriteMode) {
      super(favoriteMode ? R.layout.dict_bulls_ui_item_single_parent_region_single_search : R.layout.dict_bulls_ui_item_single_parent_region_single, parent);
    }
  }
}
