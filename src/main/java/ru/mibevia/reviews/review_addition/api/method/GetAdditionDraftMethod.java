/*
 * Describes a GET request for one review's addition draft, addressed by appending
 * reviews/{reviewId}/update/draft/ to the inherited base URL.
 */
package ru.mibevia.reviews.review_addition.api.method;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET("/")
public class GetAdditionDraftMethod extends BaseCurrentAPIMethod {
    @Query
    public final long reviewId;

    public GetAdditionDraftMethod(long reviewId) {
        this.reviewId = reviewId;
    }

    @Override
    public String getBaseUrl() {
        // For reviewId 42 the path ends in reviews/42/update/draft/.
        return super.getBaseUrl() + "reviews/" + reviewId + "/update/draft/";
    }
}
