/*
 * Controls the empty-results view: it shows a message chosen by the active filter type, toggles
 * the view's visibility, and forwards reset-button taps to an optional FilterResetListener that
 * can be set at any time after construction.
 */
package ru.mibevia.reviews.short_reviews.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ru.mibevia.reviews.reviews.model.FilterType;
import ru.mibevia.reviews.short_reviews.callback.FilterResetListener;

public class EmptyResultWidget {

    private final Context context;
    private final View emptyView;
    private final TextView messageView;
    private final TextView resetButton;

    private FilterResetListener resetListener;

    public EmptyResultWidget(
            Context context,
            View emptyView,
            TextView messageView,
            TextView resetButton
    ) {
        this.context = context;
        this.emptyView = emptyView;
        this.messageView = messageView;
        this.resetButton = resetButton;
        // The click handler is attached once in the constructor; taps made before
        // setFilterResetListener, or after it is given null, do nothing because onResetClick
        // checks for null.
        this.resetButton.setOnClickListener(v -> onResetClick(v));
    }

    private void onResetClick(View v) {
        if (resetListener != null) {
            resetListener.onFilterReset();
        }
    }

    public void setMessageForFilter(FilterType filterType) {
        // Filter types other than the three cases leave the previous text unchanged, and a null
        // filterType throws NullPointerException from the enum switch.
        switch (filterType) {
            case MINUS: {
                messageView.setText(context.getResources().getString(2131821269));
                break;
            }
            case MALFUNCTION: {
                messageView.setText(context.getResources().getString(2131821267));
                break;
            }
            case PLUS: {
                messageView.setText(context.getResources().getString(2131821271));
                break;
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    public void setVisible(boolean isVisible) {
        if(isVisible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setFilterResetListener(FilterResetListener resetListener) {
        this.resetListener = resetListener;
    }
}
