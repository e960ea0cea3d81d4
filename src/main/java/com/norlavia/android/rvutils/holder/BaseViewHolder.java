/*
 * ViewHolder base with shortcuts that reach resources and the context through the item view, so
 * subclasses need no separate Context reference.
 */
package com.norlavia.android.rvutils.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(int layoutId, ViewGroup parent) {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself. Passing the parent still gives the root proper layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public <T extends View> T findView(int viewId) {
        //noinspection unchecked
        return (T) itemView.findViewById(viewId);
    }

    public String getString(int stringId) {
        return itemView.getContext().getString(stringId);
    }

    public String getString(int stringId, Object... formatArgs) {
        return itemView.getContext().getString(stringId, formatArgs);
    }

    public String[] getStringArray(int arrayId) {
        return itemView.getContext().getResources().getStringArray(arrayId);
    }

    public String getQuantityString(int stringId, int quantity) {
        // The quantity selects the plural form by locale rules, e.g. 1 picks the "one" form in
        // English.
        return itemView.getContext().getResources().getQuantityString(stringId, quantity);
    }

    public String getQuantityString(int stringId, int quantity, Object... formatArgs) {
        return itemView.getContext().getResources().getQuantityString(stringId, quantity, formatArgs);
    }

    public Drawable getDrawable(int drawableId) {
        // ContextCompat resolves drawables and colors with the context's theme across API levels.
        return ContextCompat.getDrawable(itemView.getContext(), drawableId);
    }

    public int getColor(int colorId) {
        return ContextCompat.getColor(itemView.getContext(), colorId);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void startActivity(Intent intent) {
        // If the item view's context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK
        // on the intent.
        itemView.getContext().startActivity(intent);
    }
}
