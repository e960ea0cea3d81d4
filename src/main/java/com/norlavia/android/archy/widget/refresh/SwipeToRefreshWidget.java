/*
 * Thin wrapper that forwards the refresh listener, spinner state and enabled flag straight to a
 * SwipeRefreshLayout, so callers depend on RefreshListener instead of the AndroidX listener type.
 */
package com.norlavia.android.archy.widget.refresh;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeToRefreshWidget {

    private final SwipeRefreshLayout refreshLayout;

    public SwipeToRefreshWidget(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * A null listener clears the layout's listener; otherwise a method reference adapts
     * RefreshListener to the layout's own callback.
     */
    public void setRefreshListener(@Nullable RefreshListener refreshListener) {
        if (refreshListener == null) {
            refreshLayout.setOnRefreshListener(null);
        } else {
            refreshLayout.setOnRefreshListener(refreshListener::onRefresh);
        }
    }

    public void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void setEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }
}
