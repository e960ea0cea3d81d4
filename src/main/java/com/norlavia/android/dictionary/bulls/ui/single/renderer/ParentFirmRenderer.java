/*
 * Draws one firm in the parent list: an icon looked up by the firm's id, an optional leading
 * marker and the title. Taps always report firm as true to the OnParentClickListener. favoriteMode
 * only chooses between two layouts, which are expected to contain the same views.
 */
package com.norlavia.android.dictionary.bulls.ui.single.renderer;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnParentClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.FirmIconMapper;
import com.norlavia.android.dictionary.bulls.ui.model.ParentContainer;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class ParentFirmRenderer extends EntryRenderer<ParentFirmRenderer.Holder, ParentContainer> {
  private final boolean favoriteMode;
  private final OnParentClickListener listener;

  public ParentFirmRenderer(boolean favoriteMode, OnParentClickListener listener) {
    this.favoriteMode = favoriteMode;
    this.listener = listener;
  }

  @Override
  public Holder createViewHolder(ViewGroup parent) {
    return new Holder(parent, favoriteMode);
  }

  @Override
  public void bind(Holder holder, int position, ParentContainer container) {
    // A firm id with no icon mapping gets a flat gray drawable instead. Setting the drawable on
    // every bind also replaces a recycled holder's old icon.
    Integer icon = FirmIconMapper.getIcon(container.parent.id);
    if (icon == null) {
      holder.modelIcon.setImageDrawable(new ColorDrawable(ContextCompat.getColor(holder.getContext(), R.color.gray)));
    }
    else {
      holder.modelIcon.setImageResource(icon);
    }
    // The marker slot shows a favorite icon for favorite firms and the title's first letter
    // otherwise. This requires a non-empty title, since charAt(0) is read; for example "Kestrel"
    // shows "K". When showLetter is false, both views are hidden.
    if (container.showLetter) {
      if (container.favorite) {
        holder.favoriteIcon.setVisibility(View.VISIBLE);
        holder.letterView.setVisibility(View.GONE);
      }
      else {
        holder.favoriteIcon.setVisibility(View.GONE);
        holder.letterView.setVisibility(View.VISIBLE);
        holder.letterView.setText(String.valueOf(container.parent.title.charAt(0)));
      }
    }
    else {
      holder.letterView.setVisibility(View.GONE);
      holder.favoriteIcon.setVisibility(View.GONE);
    }
    holder.labelView.setText(container.parent.title);
    // The divider is hidden under a selected row and shown otherwise.
    holder.dividerView.setVisibility(container.selected ? View.GONE : View.VISIBLE);
    holder.itemView.setOnClickListener(v -> {
      onItemClick(container, v);
    });
  }

  private void onItemClick(ParentContainer container, View v) {
    listener.onParentClick(container.parent, true);
  }

  public static class Holder extends BaseViewHolder {
    final ImageView favoriteIcon = findView(R.id.favorite_ico);
    final ImageView modelIcon = findView(R.id.model_ico);
    final TextView letterView = findView(R.id.letter);
    final TextView labelView = findView(R.id.label);
    final View dividerView = findView(R.id.divider);

    public Holder(ViewGroup parent, boolean selected) {
      // The constructor argument receives favoriteMode and picks the search layout when it is
      // true.
      super(selected ? R.layout.dict_bulls_ui_item_single_parent_firm_search : R.layout.dict_bulls_ui_item_single_parent_firm, parent);
    }
  }
}
