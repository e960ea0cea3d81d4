/*
 * Sends car-selection events to Analytics, each as a pair of string resource ids: a category and
 * an action. The widget callbacks report search start, focus changes and filter changes. The
 * screens call the two public track methods when they open the selected-cars screen or finish a
 * selection.
 */
package ru.mibevia.reviews.core.dictionary.car_select;

import androidx.annotation.StringRes;

import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.CarSearchAnalyticsCallback;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.analytics.CarSelectEventFactory;

public class CarSearchAnalyticsController implements CarSearchAnalyticsCallback {

    private final Analytics analytics;

    public CarSearchAnalyticsController(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onSearchStarted() {
        analytics.trackEvent(R.string.category_car_select, R.string.action_car_select_find_selected);
    }

    @Override
    public void onSearchFocusChanged(boolean isFocused) {
        // The isFocused flag is ignored, and onFilterChanged logs this same search-touched action,
        // so the two cannot be told apart in analytics.
        analytics.trackEvent(R.string.category_car_select, R.string.action_car_select_search_touched);
    }

    @Override
    public void onFilterChanged(boolean isEmpty) {
        analytics.trackEvent(R.string.category_car_select, R.string.action_car_select_search_touched);
    }

    @Override
    public void onParentSelected(Parent parent) {
        //unused
    }

    public void trackCarSelectOpened() {
        analytics.trackEvent(R.string.category_car_select, R.string.action_car_select_open);
    }

    /**
     * A new CarSelectEventFactory is built on every call. The event it creates for the result is
     * tracked under the caller's category, and both selection screens pass category_car_select.
     */
    public void trackSelection(MultipleResult result, @StringRes int categoryId) {
        CarSelectEventFactory factory = new CarSelectEventFactory(analytics);
        factory.create(result).track(categoryId);
    }

}
