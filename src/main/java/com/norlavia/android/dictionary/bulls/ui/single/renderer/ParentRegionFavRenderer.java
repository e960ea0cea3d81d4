/*
 * Draws one favorite child row for region lookups, labelling it with the child title and, where
 * useful, the parent title. Icon and divider visibility come from the container's selectable and
 * selected flags, and taps go to the OnChildClickListener with the container's parent and child.
 */
package com.norlavia.android.dictionary.bulls.ui.single.renderer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.FavoriteChildContainer;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class ParentRegionFavRenderer extends EntryRenderer<ParentRegionFavRenderer.Holder, FavoriteChildContainer> {
  private final OnChildClickListener listener;

  public ParentRegionFavRenderer(OnChildClickListener listener) {
    this.listener = listener;
  }

  @Override
  public Holder createViewHolder(ViewGroup parent) {
    return new Holder(parent);
  }

  @Override
  public void bind(Holder holder, int position, FavoriteChildContainer container) {
    // Favorites show the child title alone. Other rows add the parent title unless the two titles
    // match ignoring case. For example, "Alda" under "Bren" shows "Alda, Bren", while "Bren" under
    // "bren" shows just "Bren".
    if (container.favorite) {
      holder.labelView.setText(container.child.title);
    } else {
      if (container.child.title.equalsIgnoreCase(container.parent.title)) {
        holder.labelView.setText(container.child.title);
      } else {
        holder.labelView.setText(container.child.title + ", " + container.parent.title);
      }
    }

    // The icon is the capital drawable for favorites and the home drawable for other rows, and it
    // is shown only when the row is selectable.
    holder.favIcon.setImageResource(container.favorite ? R.drawable.dict_bulls_ui_ic_dictionary_capital : R.drawable.dict_bulls_ui_ic_dictionary_home);
    holder.favIcon.setVisibility(container.selectable ? View.VISIBLE : View.GONE);
    holder.dividerView.setVisibility(container.selected ? View.GONE : View.VISIBLE);

    // Re-set on every bind so that a recycled holder reports its current container.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onChildClick(container.parent, container.child);
      }
    });
  }

  public static class Holder extends BaseViewHolder {
    final ImageView favIcon = findView(R.id.fav_icon);
    final TextView labelView = findView(R.id.label);
    final View dividerView = findView(R.id.divider);

    public Holder(ViewGroup parent) {
      super(R.layout.dict_bulls_ui_item_single_parent_region_fav, parent);
    }
  }
}
