/*
 * A toolbar search menu whose action item is a CounterDrawer. While a query is typed it shows a
 * cancel icon; when collapsed it shows a selected-cars icon with a counter. The count and the
 * click listeners may be set before the menu exists, and onCreateMenu applies them to the view.
 */
package com.norlavia.android.dictionary.bulls.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.archy.widget.search.SearchMenuWidget;

public class FirmSelectMenuWidget extends SearchMenuWidget {

    private int count;
    private CounterDrawer counterDrawer;
    private View.OnClickListener collapsedClickListener;
    private View.OnClickListener expandedClickListener;

    public FirmSelectMenuWidget(Activity activity, Toolbar toolbar, int menuResId) {
        super(activity, toolbar, null, false, null, null, null, null, menuResId);
    }

    @Override
    protected void onCreateMenu(Menu menu) {
        super.onCreateMenu(menu);
        counterDrawer = (CounterDrawer) menu.findItem(R.id.counter).getActionView().findViewById(R.id.counter_drawer);
        counterDrawer.setClickable(true);
        // The listener is chosen by the current expanded state, and updateView rebinds it whenever
        // the state may have changed.
        counterDrawer.setOnClickListener(isExpanded() ? expandedClickListener : collapsedClickListener);
        counterDrawer.setCount(count);
        updateView();
    }

    public void setCount(int value) {
        // Stored, and passed to the counter view once the menu is created.
        count = value;
        if (counterDrawer != null) {
            counterDrawer.setCount(count);
        }
    }

    /**
     * Three states: a typed query shows a visible cancel icon, an expanded search with no query
     * hides the view, and a collapsed search shows the selected-cars icon with its counter.
     */
    public void updateView() {
        if (counterDrawer != null) {
            if (hasSearchQuery()) {
                counterDrawer.setShowCounter(false);
                counterDrawer.setImageResource(R.drawable.dict_bulls_ui_ic_cancel_search);
                counterDrawer.setVisibility(View.VISIBLE);
            } else if (isEmptySearch()) {
                counterDrawer.setShowCounter(false);
                counterDrawer.setImageResource(R.drawable.dict_bulls_ui_ic_cancel_search);
                counterDrawer.setVisibility(View.GONE);
            } else {
                counterDrawer.setVisibility(View.VISIBLE);
                counterDrawer.setShowCounter(true);
                counterDrawer.setImageResource(R.drawable.ic_selected_cars_24);
            }
            // Listeners are rebound only when both are set, so a half-configured widget keeps
            // whatever listener it already has.
            if (!hasClickListeners()) {
                return;
            }
            counterDrawer.setOnClickListener(isExpanded() ? expandedClickListener : collapsedClickListener);
        }
    }

    public void setCollapsedClickListener(View.OnClickListener listener) {
        collapsedClickListener = listener;
    }

    public void setExpandedClickListener(View.OnClickListener listener) {
        expandedClickListener = listener;
    }

    private boolean hasClickListeners() {
        return expandedClickListener != null && collapsedClickListener != null;
    }

    private boolean isEmptySearch() {
        return TextUtils.isEmpty(getQuery()) && isExpanded();
    }

    private boolean hasSearchQuery() {
        return !TextUtils.isEmpty(getQuery());
    }

}
