/*
 * Contract for a view switching between loading, string-resource error and content states, plus
 * retry.
 */
package com.norlavia.android.archy.widget.loading;

import androidx.annotation.StringRes;

public interface LoadingWidget {

    void setRetryClickListener(RetryListener retryClickListener);

    void showLoading();

    void showError(@StringRes int resId);

    void hide();

    void showContent();
}
