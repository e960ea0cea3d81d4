/*
 * Inflates the bottom loading indicator into the parent, picking the vertical or horizontal layout
 * from the flag; it looks up no child views.
 */
package com.norlavia.android.rvutils.lazy.loading;

import android.view.ViewGroup;

import com.norlavia.android.rvutils.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;

public class LoadingHolder extends BaseViewHolder {

    public LoadingHolder(ViewGroup parent, boolean vertical) {
        super(vertical ? R.layout.rvutils_item_bottom_loading
                : R.layout.rvutils_item_bottom_loading_horizontal, parent);
    }
}
