/*
 * Describes the GET request for the user's reviews, with the @Query fields as query parameters.
 * The static fields are the same for every request. lastUpdatesCount varies per instance and stays
 * null with the no-argument constructor, which is the one MyReviewsRepository uses.
 */
package ru.mibevia.reviews.my_reviews.method;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.core.api.BaseMethod;

@GET(value = "/v1.2/reviews/my")
public class GetMyReviewsMethod extends BaseMethod {

    @Query
    public static final String orderDirection = "desc";

    @Query
    public static final String[] photoFormats = {"<120", "720"};

    @Query
    public static final String[] lastUpdatePhotoFormats = {"<120", "720"};

    @Query
    public final Integer lastUpdatesCount;

    public GetMyReviewsMethod(
            Integer lastUpdatesCount) {
        this.lastUpdatesCount = lastUpdatesCount;
    }

    public GetMyReviewsMethod() {
        this.lastUpdatesCount = null;
    }
}
