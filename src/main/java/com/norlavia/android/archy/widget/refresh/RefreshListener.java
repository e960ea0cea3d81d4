/*
 * Single-method callback that SwipeToRefreshWidget adapts into the layout's refresh listener.
 */
package com.norlavia.android.archy.widget.refresh;

public interface RefreshListener {

    void onRefresh();

}
