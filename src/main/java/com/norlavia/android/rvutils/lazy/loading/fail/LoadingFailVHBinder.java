/*
 * Fills the failure row's error text, retry label and retry color, using the library's string and
 * color resources whenever no custom value is set.
 */
package com.norlavia.android.rvutils.lazy.loading.fail;

import android.text.TextUtils;

import com.norlavia.android.rvutils.R;
import com.norlavia.android.rvutils.holder.VHBinder;

public class LoadingFailVHBinder implements VHBinder<LoadingFailHolder, Void> {

    private final boolean vertical;

    /**
     * Null or empty texts and a null color fall back to defaults in bind.
     */
    private CharSequence errorText;
    private CharSequence retryText;
    private Integer retryTextColor;

    public LoadingFailVHBinder() {
        this(true);
    }

    public LoadingFailVHBinder(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public void bind(LoadingFailHolder holder, int position, Void entry) {
        // TextUtils.isEmpty is true for both null and zero-length text, so either one gives the
        // default label.
        if (TextUtils.isEmpty(retryText)) {
            holder.retryButton.setText(R.string.loading_retry);
        } else {
            holder.retryButton.setText(retryText);
        }

        if (retryTextColor == null) {
            holder.retryButton.setTextColor(holder.getColor(R.color.rvutils_red));
        } else {
            holder.retryButton.setTextColor(retryTextColor);
        }

        if (TextUtils.isEmpty(errorText)) {
            // The default message depends on this binder's own orientation flag, which is set
            // apart from the factory's flag that picks the layout.
            holder.errorText.setText(vertical ? R.string.loading_fail
                    : R.string.loading_fail_horizontal);
        } else {
            holder.errorText.setText(errorText);
        }
    }
}
