/*
 * Single-method callback used by LoadingWidget to signal a retry.
 */
package com.norlavia.android.archy.widget.loading;

public interface RetryListener {

    void onRetry();

}
