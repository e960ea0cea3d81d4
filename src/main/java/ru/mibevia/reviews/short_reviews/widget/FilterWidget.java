/*
 * Keeps three toggle views for the MINUS, MALFUNCTION and PLUS filters so that at most one is
 * selected, and reports each selection to an optional FilterSelectListener. selectFilter updates
 * the views and then notifies the listener. updateSelection only updates the views, so callers can
 * sync the display with outside state without triggering the callback.
 */
package ru.mibevia.reviews.short_reviews.widget;

import android.view.View;
import android.widget.TextView;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.reviews.model.FilterType;
import ru.mibevia.reviews.short_reviews.callback.FilterSelectListener;

public class FilterWidget {

    /**
     * One shared instance handles all three views and tells them apart by view id.
     */
    private final FilterItemClickListener clickListener = new FilterItemClickListener();

    private final TextView minusView;
    private final TextView malfunctionView;
    private final TextView plusView;

    private FilterSelectListener selectListener;

    public FilterWidget(TextView minusView, TextView malfunctionView, TextView plusView) {
        this.minusView = minusView;
        this.malfunctionView = malfunctionView;
        this.plusView = plusView;

        minusView.setOnClickListener(clickListener);
        malfunctionView.setOnClickListener(clickListener);
        plusView.setOnClickListener(clickListener);
    }

    public void selectFilter(FilterType filterType) {
        updateSelection(filterType);

        if (selectListener != null) {
            selectListener.onFilterSelected(filterType);
        }
    }

    /**
     * NONE, or any value other than the three filters, leaves all three views deselected.
     */
    public void updateSelection(FilterType filterType) {
        minusView.setSelected(filterType == FilterType.MINUS);
        malfunctionView.setSelected(filterType == FilterType.MALFUNCTION);
        plusView.setSelected(filterType == FilterType.PLUS);
    }

    public void setFilterSelectListener(FilterSelectListener filterSelectListener) {
        this.selectListener = filterSelectListener;
    }

    private class FilterItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The views passed to the constructor must carry these ids; a click from a view with
            // any other id matches no case and is ignored.
            switch (v.getId()) {
                case R.id.minus_filter_item: {
                    // Tapping the selected item clears the filter: if minus is selected, a tap
                    // sends NONE, all three views become deselected and the listener receives
                    // NONE.
                    selectFilter((!minusView.isSelected()) ? FilterType.MINUS : FilterType.NONE);
                    break;
                }
                case R.id.malfunction_filter_item: {
                    selectFilter((!malfunctionView.isSelected()) ? FilterType.MALFUNCTION : FilterType.NONE);
                    break;
                }
                case R.id.plus_filter_item: {
                    selectFilter((!plusView.isSelected()) ? FilterType.PLUS: FilterType.NONE);
                    break;
                }
            }
        }
    }
}
