/*
 * Holds a menu resource id and click listeners for each item, and asks its attached host to
 * rebuild the menu on invalidate.
 */
package com.norlavia.android.archy.menu;

import android.view.Menu;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;

public class OptionsMenuWidget {

    private final int menuResId;
    /**
     * Keyed by menu item id; adding a second listener for the same id replaces the first.
     */
    private final Map<Integer, MenuItem.OnMenuItemClickListener> listeners = new HashMap<>();

    private OptionsMenuHost host;

    public OptionsMenuWidget(int menuResId) {
        this.menuResId = menuResId;
    }

    /**
     * Hook called right after inflation to adjust the created menu; it does nothing by default.
     */
    protected void onCreateMenu(Menu menu) {
    }

    public OptionsMenuWidget addListener(int itemId,
                                         MenuItem.OnMenuItemClickListener listener) {
        listeners.put(itemId, listener);
        return this;
    }

    public void invalidate() {
        if (host != null) {
            host.invalidateMenu();
        }
    }

    int getMenuResId() {
        return menuResId;
    }

    MenuItem.OnMenuItemClickListener getListener(int itemId) {
        return listeners.get(itemId);
    }

    void setHost(OptionsMenuHost host) {
        this.host = host;
    }
}
