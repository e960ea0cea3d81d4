/*
 * Describes a GET request whose query parameters come from modelId and year. year is an Integer,
 * so it may be null.
 */
package ru.mibevia.reviews.short_review.car_specs.api;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET("reviews/5kopeek/form")
public class GetFramesAndGenerationsMethod extends BaseCurrentAPIMethod {

    @Query
    public final int modelId;
    @Query
    public final Integer year;

    public GetFramesAndGenerationsMethod(int modelId, Integer year) {
        this.modelId = modelId;
        this.year = year;
    }
}
