/*
 * Describes a GET request for one update of a review. reviewId fills {id} in the path and updateId
 * the other path slot, and the fixed photoFormats array is sent as a query parameter.
 */
package ru.mibevia.reviews.update.api;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Path;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET("reviews/{id}/{updateId}")
public class UpdateByIdMethod extends BaseCurrentAPIMethod {

    @Query
    public static final String[] photoFormats = {"<120", "720"};

    @Path("id")
    public final int reviewId;

    @Path
    public final int updateId;

    public UpdateByIdMethod(int reviewId, int updateId) {
        this.reviewId = reviewId;
        this.updateId = updateId;
    }
}
