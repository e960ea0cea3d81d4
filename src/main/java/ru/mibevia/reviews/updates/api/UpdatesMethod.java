/*
 * Describes a GET request for a review's updates. reviewId fills the {id} path segment, and page,
 * limit and sort go out as query parameters along with a fixed photoFormats list.
 */
package ru.mibevia.reviews.updates.api;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Path;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET("reviews/{id}/updates")
public class UpdatesMethod extends BaseCurrentAPIMethod {

    @Query
    public static final String[] photoFormats = {
            "<120", "720"
    };

    @Path("id")
    public final int reviewId;

    @Query
    public final int page;

    @Query
    public final int limit;

    @Query
    public final String sort;

    public UpdatesMethod(int reviewId, int page, int limit, boolean desc) {
        this.reviewId = reviewId;
        this.page = page;
        this.limit = limit;
        // The boolean becomes the sort string: true sends "desc", false sends "asc".
        this.sort = desc ? "desc" : "asc";
    }

}
