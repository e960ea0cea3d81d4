/*
 * Options menu with one apply action. The base class gets a raw menu resource id, and the item is
 * forced visible each time the menu is created. A click is forwarded to the apply listener if one
 * is set.
 */
package ru.mibevia.reviews.review_addition.ui.widget;

import android.view.Menu;
import android.view.MenuItem;

import com.norlavia.android.archy.menu.OptionsMenuWidget;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.review_addition.callback.ApplyReviewAdditionListener;

public class ComposeReviewAdditionMenuWidget extends OptionsMenuWidget {

    private ApplyReviewAdditionListener applyListener;

    public ComposeReviewAdditionMenuWidget() {
        super(2131558415);
        addListener(R.id.action_apply, this::handleApplyClick);
    }

    @Override
    protected void onCreateMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_apply);
        item.setVisible(true);
    }

    private boolean handleApplyClick(MenuItem menuItem) {
        // Returning false leaves the click unconsumed while no listener is set.
        if (applyListener == null) {
            return false;
        }
        applyListener.onApply();
        return true;
    }

    public void setApplyListener(ApplyReviewAdditionListener applyListener) {
        this.applyListener = applyListener;
    }

}
