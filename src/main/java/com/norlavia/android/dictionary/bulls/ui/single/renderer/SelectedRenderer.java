/*
 * Draws a row for an already-selected entry, using the container's own title rather than a child
 * or parent title. Taps forward the container's parent and child to the OnChildClickListener, and
 * the divider is hidden when the row is marked selected.
 */
package com.norlavia.android.dictionary.bulls.ui.single.renderer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.SelectedChildContainer;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class SelectedRenderer extends EntryRenderer<SelectedRenderer.Holder, SelectedChildContainer> {
  private final OnChildClickListener listener;

  public SelectedRenderer(OnChildClickListener listener) {
    this.listener = listener;
  }

  @Override
  public Holder createViewHolder(ViewGroup parent) {
    return new Holder(parent);
  }

  @Override
  public void bind(Holder holder, int position, SelectedChildContainer container) {
    // The label text comes from the container itself, so the container sets how the entry is
    // worded.
    holder.labelView.setText(container.title);
    holder.dividerView.setVisibility(container.selected ? View.GONE : View.VISIBLE);
    holder.itemView.setOnClickListener(v -> {
      onItemClick(container, v);
    });
  }

  private void onItemClick(SelectedChildContainer container, View v) {
    // The child is passed on as stored; with DefaultWidget's childClickListener, a null child
    // finishes with the parent id alone.
    listener.onChildClick(container.parent, container.child);
  }

  public static class Holder extends BaseViewHolder {
    final TextView labelView = findView(R.id.label);
    final View dividerView = findView(R.id.divider);

    public Holder(ViewGroup parent) {
      // Shares its row layout with ChildRenderer, so both kinds of row look alike.
      super(R.layout.dict_bulls_ui_item_single_selected, parent);
    }
  }
}
