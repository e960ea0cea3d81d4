/*
 * Turns a dictionary MultipleResult into a CarSelectEvent bound to the injected Analytics.
 * MultipleResultUtils.splitByFullParent yields a pair of lists, called marks and models here. The
 * first matching test in the chain picks the type.
 */
package ru.mibevia.reviews.core.analytics;

import androidx.core.util.Pair;

import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.util.List;

import ru.mibevia.reviews.core.dictionary.MultipleResultUtils;

public class CarSelectEventFactory {

    private final Analytics analytics;

    public CarSelectEventFactory(Analytics analytics) {
        this.analytics = analytics;
    }

    public AnalyticsEvent create(MultipleResult multipleResult) {
        Pair marksAndModels = MultipleResultUtils.splitByFullParent(multipleResult);
        List marks = (List) marksAndModels.first;
        List models = (List) marksAndModels.second;

        // Order matters. Example: marks empty, models of size 2 and getParentCount() of 1 fail the
        // first three tests and give MULTIPLE_MODEL_SELECT. Example: one mark plus one model fails
        // all five tests and falls to MULTIPLE_CAR_SELECT.
        if (marks.isEmpty() && models.isEmpty())
            return new CarSelectEvent(analytics, CarSelectEventType.EMPTY_SELECT);
        else if (marks.isEmpty() && models.size() == 1)
            return new CarSelectEvent(analytics, CarSelectEventType.SINGLE_MODEL_SELECT);
        else if (marks.size() == 1 && models.isEmpty())
            return new CarSelectEvent(analytics, CarSelectEventType.SINGLE_MARK_SELECT);
        else if (multipleResult.getParentCount() == 1 && models.size() > 1)
            return new CarSelectEvent(analytics, CarSelectEventType.MULTIPLE_MODEL_SELECT);
        else if (multipleResult.getParentCount() > 1 && models.isEmpty())
            return new CarSelectEvent(analytics, CarSelectEventType.MULTIPLE_MARK_SELECT);
        else return new CarSelectEvent(analytics, CarSelectEventType.MULTIPLE_CAR_SELECT);
    }
}
