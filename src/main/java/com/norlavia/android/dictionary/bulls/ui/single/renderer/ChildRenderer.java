/*
 * Draws one child row of a region lookup in the child overlay list. Each bind sets the label's
 * weight from the container's region flag, shows the divider only when the row is not selected,
 * and sends taps with the container's parent and child to the OnChildClickListener.
 */
package com.norlavia.android.dictionary.bulls.ui.single.renderer;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.RegionChildContainer;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class ChildRenderer extends EntryRenderer<ChildRenderer.Holder, RegionChildContainer> {
  private final OnChildClickListener listener;

  public ChildRenderer(OnChildClickListener listener) {
    this.listener = listener;
  }

  @Override
  public Holder createViewHolder(ViewGroup parent) {
    return new Holder(parent);
  }

  @Override
  public void bind(Holder holder, int position, RegionChildContainer container) {
    // Both branches set the typeface because holders are reused; without the NORMAL branch, a
    // holder that once showed a bold region row would keep it bold.
    if (container.region) {
      holder.labelView.setTypeface(null, Typeface.BOLD);
    } else {
      holder.labelView.setTypeface(null, Typeface.NORMAL);
    }
    holder.labelView.setText(container.child.title);
    holder.dividerView.setVisibility(container.selected ? View.GONE : View.VISIBLE);
    // The listener is replaced on every bind so that a reused holder reports the container it
    // currently shows.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onChildClick(container.parent, container.child);
      }
    });
  }

  public static class Holder extends BaseViewHolder {
    final TextView labelView = findView(R.id.label);
    final View dividerView = findView(R.id.divider);

    public Holder(ViewGroup parent) {
      // Inflates the same row layout that SelectedRenderer uses.
      super(R.layout.dict_bulls_ui_item_single_selected, parent);
    }
  }
}
