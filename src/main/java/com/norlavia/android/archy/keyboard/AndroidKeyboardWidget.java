/*
 * Shows or hides the soft keyboard for an activity through the system input method service. Hiding
 * prefers the window of the first visible fragment that has a view, and otherwise falls back to
 * the focused view.
 */
package com.norlavia.android.archy.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public class AndroidKeyboardWidget {

    private final InputMethodManager inputMethodManager;
    private final FragmentActivity activity;

    public AndroidKeyboardWidget(FragmentActivity activity) {
        this.activity = activity;
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showKeyboard() {
        // Showing needs a focused view; with nothing focused the call does nothing.
        View activityView = activity.getCurrentFocus();
        if (activityView != null) {
            inputMethodManager.showSoftInput(activityView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible() && fragment.getView() != null) {
                inputMethodManager.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
                // Stops at the first matching fragment, so later fragments are not consulted.
                return;
            }
        }

        View activityView = activity.getCurrentFocus();
        if (activityView == null) {
            // A fresh view stands in when nothing has focus, so getWindowToken is never called on
            // null.
            activityView = new View(activity);
        }

        inputMethodManager.hideSoftInputFromWindow(activityView.getWindowToken(), 0);
    }

}
