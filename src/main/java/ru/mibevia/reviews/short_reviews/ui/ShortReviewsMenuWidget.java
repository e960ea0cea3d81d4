/*
 * Options menu with an add item that is hidden when the constructor flag is set. Taps on it go to
 * an AddShortReviewListener that can be set after construction.
 */
package ru.mibevia.reviews.short_reviews.ui;

import android.view.Menu;
import android.view.MenuItem;

import com.norlavia.android.archy.menu.OptionsMenuWidget;

import com.norlavia.android.feedback.R;

public class ShortReviewsMenuWidget extends OptionsMenuWidget {

    private final boolean addItemHidden;
    private AddShortReviewListener addListener;

    public ShortReviewsMenuWidget(boolean addItemHidden) {
        super(R.menu.short_reviews_menu);
        this.addItemHidden = addItemHidden;

        addListener(R.id.action_add, this::onMenuItemClick);
    }

    /**
     * Reports the click as unhandled while no listener is set.
     */
    private boolean onMenuItemClick(MenuItem item) {
        if (addListener == null) {
            return false;
        }

        addListener.onAddShortReviewClick();
        return true;
    }

    @Override
    protected void onCreateMenu(Menu menu) {
        // Visibility is applied each time the menu is created, from the flag fixed at
        // construction.
        final MenuItem addMenuItem = menu.findItem(R.id.action_add);
        addMenuItem.setVisible(!addItemHidden);
    }

    public void setAddListener(AddShortReviewListener listener) {
        this.addListener = listener;
    }
}
