/*
 * Options menu with one "next" action that calls a listener when tapped. Its enabled state can be
 * set before or after the menu exists.
 */
package ru.mibevia.reviews.review.compose.car.widget;

import android.view.Menu;
import android.view.MenuItem;

import com.norlavia.android.archy.menu.OptionsMenuWidget;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.review.compose.car.callback.NextButtonListener;

public class ComposeReviewMenuWidget extends OptionsMenuWidget {

    private NextButtonListener nextListener;
    private MenuItem nextItem;
    /**
     * Remembered so that onCreateMenu can apply a state set before the menu item existed.
     */
    private boolean nextEnabled = false;

    public ComposeReviewMenuWidget() {
        super(R.menu.menu_compose_review);
        addListener(R.id.next, this::onNextClicked);
    }

    /**
     * Returns false when no listener is set, so the click is reported as not handled.
     */
    private boolean onNextClicked(MenuItem item) {
        if (nextListener == null) {
            return false;
        }

        nextListener.onNext();
        return true;
    }

    @Override
    protected void onCreateMenu(Menu menu) {
        nextItem = menu.findItem(R.id.next);
        nextItem.setEnabled(nextEnabled);
    }

    public void setNextEnabled(boolean enabled) {
        nextEnabled = enabled;
        // nextItem is null until onCreateMenu runs. In that case only the stored flag is updated.
        if (nextItem != null) {
            nextItem.setEnabled(enabled);
        }
    }

    public void setNextListener(NextButtonListener listener) {
        this.nextListener = listener;
    }

}
