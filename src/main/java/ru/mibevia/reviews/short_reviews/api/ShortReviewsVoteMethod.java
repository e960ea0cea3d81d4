/*
 * Declares the POST request that votes on one short review: id fills the {id} path segment and
 * isUseful is sent as a query value.
 */
package ru.mibevia.reviews.short_reviews.api;

import com.norlavia.android.httpbox.annotation.POST;
import com.norlavia.android.httpbox.annotation.Path;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@POST("reviews/5kopeek/{id}/vote")
public class ShortReviewsVoteMethod extends BaseCurrentAPIMethod {

    @Path public int id;

    @Query public boolean isUseful;

    public ShortReviewsVoteMethod(int id, boolean isUseful) {
        this.id = id;
        this.isUseful = isUseful;
    }
}
