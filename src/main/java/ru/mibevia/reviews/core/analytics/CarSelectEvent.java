/*
 * Reports which kind of car selection was made as a "clicked" event. The label resource depends on
 * the CarSelectEventType fixed at construction. The caller of track supplies the category, except
 * for an empty selection.
 */
package ru.mibevia.reviews.core.analytics;

import androidx.annotation.StringRes;

import ru.mibevia.reviews.R;

public class CarSelectEvent implements AnalyticsEvent {

    private final Analytics analytics;
    private final CarSelectEventType type;

    public CarSelectEvent(Analytics analytics, CarSelectEventType type) {
        this.analytics = analytics;
        this.type = type;
    }

    @Override
    public void track(@StringRes int category) {
        // Every branch calls trackEventRes with analytics_clicked as the action; only the label
        // and, for EMPTY_SELECT, the category differ.
        switch (type) {
            // An empty selection always uses the adding-review category and ignores the category
            // argument.
            case EMPTY_SELECT:
                analytics.trackEventRes(R.string.event_category_adding_review, R.string.analytics_clicked,
                        R.string.analytics_has_not_selected_car);
                break;
            case SINGLE_MODEL_SELECT:
                analytics.trackEventRes(category, R.string.analytics_clicked,
                        R.string.analytics_selected_one_review);
                break;
            case SINGLE_MARK_SELECT:
                analytics.trackEventRes(category, R.string.analytics_clicked,
                        R.string.analytics_selected_one_mark);
                break;
            case MULTIPLE_MODEL_SELECT:
                analytics.trackEventRes(category, R.string.analytics_clicked,
                        R.string.analytics_selected_one_mark_with_multiple_reviews);
                break;
            case MULTIPLE_MARK_SELECT:
                analytics.trackEventRes(category, R.string.analytics_clicked,
                        R.string.analytics_selected_multiple_mark);
                break;
            case MULTIPLE_CAR_SELECT:
                analytics.trackEventRes(category, R.string.analytics_clicked,
                        R.string.analytics_selected_multiple_car);
                break;
            // All six enum constants have their own case, so no current constant reaches this
            // branch; it uses the same label as EMPTY_SELECT but keeps the caller's category.
            default:
                analytics.trackEventRes(category, R.string.analytics_clicked,
                        R.string.analytics_has_not_selected_car);
                break;
        }
    }
}
