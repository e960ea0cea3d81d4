/*
 * Connects an activity's options menu callbacks to a single replaceable widget. The activity
 * forwards menu creation and item clicks here, and the host inflates the widget's menu resource
 * and routes clicks by item id.
 */
package com.norlavia.android.archy.menu;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class OptionsMenuHost {

    private final Activity activity;

    private OptionsMenuWidget widget;
    private boolean menuCreated = false;

    public OptionsMenuHost(Activity activity) {
        this.activity = activity;
    }

    public void setWidget(OptionsMenuWidget widget) {
        // The old widget is detached so that its invalidate calls no longer reach this host.
        if (this.widget != null) {
            this.widget.setHost(null);
        }

        this.widget = widget;

        if (widget != null) {
            widget.setHost(this);
        }

        // A rebuild is requested only after the menu has been built once; before that, the first
        // creation picks up the widget.
        if (menuCreated) {
            invalidateMenu();
        }
    }

    public boolean createOptionsMenu(Menu menu, MenuInflater inflater) {
        menuCreated = true;

        if (widget != null) {
            inflater.inflate(widget.getMenuResId(), menu);
            widget.onCreateMenu(menu);
            return true;
        }

        return false;
    }

    public boolean handleMenuItem(MenuItem menuItem) {
        if (widget != null) {
            MenuItem.OnMenuItemClickListener listener = widget.getListener(menuItem.getItemId());
            if (listener != null) {
                listener.onMenuItemClick(menuItem);
                return true;
            }
        }

        return false;
    }

    void invalidateMenu() {
        activity.invalidateOptionsMenu();
    }
}
