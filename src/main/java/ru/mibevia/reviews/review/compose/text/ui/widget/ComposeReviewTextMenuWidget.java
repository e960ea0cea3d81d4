/*
 * Wraps the compose-text options menu and tracks whether its next item is enabled, so a value set
 * before the menu exists is applied once the menu is created.
 */
package ru.mibevia.reviews.review.compose.text.ui.widget;

import android.view.Menu;
import android.view.MenuItem;

import com.norlavia.android.archy.menu.OptionsMenuWidget;

import ru.mibevia.reviews.R;

public class ComposeReviewTextMenuWidget extends OptionsMenuWidget {

    private MenuItem menuItem;
    /**
     * Remembered so onCreateMenu can apply it later; the item starts disabled.
     */
    private boolean enabled = false;

    public ComposeReviewTextMenuWidget() {
        super(R.menu.menu_compose_text);
    }

    @Override
    protected void onCreateMenu(Menu menu) {
        menuItem = menu.findItem(R.id.menu_item_next);
        menuItem.setEnabled(enabled);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (menuItem != null) menuItem.setEnabled(this.enabled);
    }

}
