/*
 * Draws one region in the parent list. A region favorite icon takes priority over the first-letter
 * marker. Taps report firm as false to the OnParentClickListener, so DefaultWidget's listener
 * either finishes with the region or starts a region child selection. favoriteMode picks the
 * search or plain row layout when a holder is created.
 */
package com.norlavia.android.dictionary.bulls.ui.single.renderer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnParentClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.ParentContainer;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class ParentRegionRenderer extends EntryRenderer<ParentRegionRenderer.Holder, ParentContainer> {
  private final boolean favoriteMode;
  private final OnParentClickListener listener;

  public ParentRegionRenderer(boolean favoriteMode, OnParentClickListener listener) {
    this.favoriteMode = favoriteMode;
    this.listener = listener;
  }

  @Override
  public Holder createViewHolder(ViewGroup parent) {
    return new Holder(parent, favoriteMode);
  }

  @Override
  public void bind(Holder holder, int position, ParentContainer container) {
    // A region favorite always hides the letter, whatever showLetter says. Each branch sets both
    // views, so reused holders carry nothing over.
    if (container.regionFavorite) {
      holder.favIcon.setVisibility(View.VISIBLE);
      holder.letterView.setVisibility(View.GONE);
    } else {
      holder.favIcon.setVisibility(View.GONE);
      if (container.showLetter) {
        holder.letterView.setVisibility(View.VISIBLE);
        // Requires a non-empty title, since charAt(0) is read; for example "Ostra" shows "O".
        holder.letterView.setText(String.valueOf(container.parent.title.charAt(0)));
      } else {
        holder.letterView.setVisibility(View.GONE);
      }
    }
    holder.labelView.setText(container.parent.title);
    // The divider is hidden under a selected row and shown otherwise.
    holder.dividerView.setVisibility(container.selected ? View.GONE : View.VISIBLE);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // false marks this parent as a region rather than a firm for the click handler.
        listener.onParentClick(container.parent, false);
      }
    });
  }

  public static class Holder extends BaseViewHolder {
    final ImageView favIcon = findView(R.id.fav_icon);
    final TextView letterView = findView(R.id.letter);
    final TextView labelView = findView(R.id.label);
    final View dividerView = findView(R.id.divider);

    public Holder(ViewGroup parent, boolean favoriteMode) {
      super(favoriteMode ? R.layout.dict_bulls_ui_item_single_parent_region_search : R.layout.dict_bulls_ui_item_single_parent_region, parent);
    }
  }
}
