/*
 * Options menu for the selected-items screen that routes the home button and the clear action to
 * optional listeners. Each handler returns false when its listener is absent, leaving the click
 * unconsumed for default menu handling, and true once the listener has run.
 */
package com.norlavia.android.dictionary.bulls.ui;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.norlavia.android.archy.menu.OptionsMenuWidget;

public class SelectedCarsMenuWidget extends OptionsMenuWidget {

    @Nullable private OnClearClickListener clearListener;

    public SelectedCarsMenuWidget(int menuResId, @Nullable HomeButtonClickListener homeButtonClickListener) {
        super(menuResId);
        addListener(android.R.id.home, item -> onHomeClicked(homeButtonClickListener, item));
    }

    private static boolean onHomeClicked(@Nullable HomeButtonClickListener homeButtonClickListener, MenuItem item) {
        if (homeButtonClickListener == null) return false;
        homeButtonClickListener.onClicked();
        return true;
    }

    @Override
    protected void onCreateMenu(Menu menu) {
        super.onCreateMenu(menu);
        // Looks up the clear item after the base class has created the menu; the listener field is
        // read at click time, so setOnClearClickListener may be called before or after this.
        menu.findItem(R.id.action_clear_items).setOnMenuItemClickListener(this::onClearItemClicked);
    }

    private boolean onClearItemClicked(MenuItem item) {
        if (clearListener == null) return false;
        clearListener.onClear();
        return true;
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        this.clearListener = listener;
    }

    public interface OnClearClickListener {

        void onClear();

    }
}
