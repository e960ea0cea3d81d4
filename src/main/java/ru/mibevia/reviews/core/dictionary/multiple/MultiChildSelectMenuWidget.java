/*
 * Options-menu widget that hides the search item and takes over one toolbar button. On menu
 * creation it finds the first toolbar child whose class is exactly AppCompatImageButton, routes
 * that child's clicks to a HomeButtonClickListener, and keeps it as the anchor for a coachmark.
 * showCoachmark needs that anchor, so it does nothing until onCreateMenu has found one. An
 * optional OnCoachMarkShown listener is told each time the coachmark is actually shown.
 */
package ru.mibevia.reviews.core.dictionary.multiple;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.archy.menu.OptionsMenuWidget;
import com.norlavia.android.archy.widget.coachmark.CoachmarkWidget;
import com.norlavia.android.commons.util.Px;
import com.norlavia.android.dictionary.bulls.ui.HomeButtonClickListener;
import com.norlavia.android.feedback.R;

public class MultiChildSelectMenuWidget extends OptionsMenuWidget {

    private final Toolbar toolbar;
    private final CoachmarkWidget coachmarkWidget;
    private final HomeButtonClickListener homeButtonListener;

    /**
     * Null until onCreateMenu finds a matching child, and it stays null if none matches.
     */
    private View selectedChild;
    private OnCoachMarkShown coachMarkListener;

    public MultiChildSelectMenuWidget(int menuRes, Toolbar toolbar, CoachmarkWidget coachmarkWidget, HomeButtonClickListener homeButtonListener) {
        super(menuRes);
        this.toolbar = toolbar;
        this.coachmarkWidget = coachmarkWidget;
        this.homeButtonListener = homeButtonListener;
    }

    @Override
    protected void onCreateMenu(Menu menu) {
        // Stops at the first match, so any later image buttons keep their own click handling.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (isChildImageButton(child)) {
                selectedChild = child;
                selectedChild.setOnClickListener(this::onHomeButtonClicked);
                break;
            }
        }

        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
    }

    private void onHomeButtonClicked(View v) {
        homeButtonListener.onClicked();
    }

    public void setCoachMarkListener(OnCoachMarkShown listener) {
        this.coachMarkListener = listener;
    }

    public void showCoachmark() {
        if (selectedChild != null) {
            // The negative offset is given in dp and converted to pixels for the display density
            // before the coachmark is shown.
            coachmarkWidget.setOffsetY(Px.dpToPx(-16.0F));
            coachmarkWidget.showResource(selectedChild, 2131821149);
            if (coachMarkListener != null) {
                coachMarkListener.onShow();
            }
        }
    }

    public void hideCoachmark() {
        coachmarkWidget.dismiss();
    }

    private boolean isChildImageButton(View view) {
        // Compares exact classes, so subclasses of AppCompatImageButton do not match.
        return view.getClass() == AppCompatImageButton.class;
    }

    public interface OnCoachMarkShown {
        void onShow();
    }
}
