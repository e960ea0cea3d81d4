/*
 * ViewHolder base that can inflate a layout for a parent, look up child views cast to the caller's
 * type, and expose the item view's context.
 */
package com.norlavia.android.ui.rvutils.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

  public BaseViewHolder(View itemView) {
    super(itemView);
  }

  public BaseViewHolder(int layoutId, ViewGroup parent) {
    // attachToRoot is false because RecyclerView attaches the view itself; the parent only
    // supplies layout params.
    this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T findViewById(int viewId) {
    // Unchecked cast: a wrong target type fails with ClassCastException where the result is used.
    return (T) itemView.findViewById(viewId);
  }

  public Context getContext() {
    return itemView.getContext();
  }

}
