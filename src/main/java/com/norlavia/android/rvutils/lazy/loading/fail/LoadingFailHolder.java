/*
 * Inflates the failure row from the vertical or horizontal layout and attaches the given retry
 * listener to its retry button.
 */
package com.norlavia.android.rvutils.lazy.loading.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavia.android.rvutils.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;

public class LoadingFailHolder extends BaseViewHolder {

    /**
     * Field initializers run after the super constructor has inflated the layout, so these lookups
     * find views in that inflated row.
     */
    final TextView errorText = findView(R.id.loading_error_text);
    final TextView retryButton = findView(R.id.loading_retry_button);

    public LoadingFailHolder(ViewGroup parent, boolean vertical, View.OnClickListener retryAction) {
        super(vertical ? R.layout.rvutils_item_bottom_fail
                : R.layout.rvutils_item_bottom_fail_horizontal, parent);
        // A null listener leaves the retry button with no click action.
        retryButton.setOnClickListener(retryAction);
    }

}
