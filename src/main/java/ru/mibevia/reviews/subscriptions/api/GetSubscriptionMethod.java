/*
 * Describes a GET of one subscription's search results at reviews/subscriptions/{id}/search. It is
 * paged by limit and page and sorted by orderBy. Every request also carries a fixed descending
 * direction, the client hash and two photo-format lists.
 */
package ru.mibevia.reviews.subscriptions.api;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Path;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET(value = "reviews/subscriptions/{id}/search")
public class GetSubscriptionMethod extends BaseCurrentAPIMethod {
    @Path(value = "id")
    public final int subscriptionId;

    @Query
    public final Integer limit;

    @Query
    public final Integer page;

    @Query
    public final String orderBy;

    @Query
    public final boolean checkBulls;

    /**
     * Fixed for every request, so results always come in descending order of the orderBy field.
     */
    @Query
    public static final String orderDirection = "desc";

    /**
     * Read once at class load, so the same client hash goes out with every request.
     */
    @Query
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();

    /**
     * Both format arrays are static and identical, sent unchanged with every request.
     */
    @Query
    public static final String[] photoFormats = {"<120", "720"};

    @Query
    public static final String[] lastUpdatePhotoFormats = {"<120", "720"};

    public GetSubscriptionMethod(int subscriptionId,
                                 Integer limit,
                                 Integer page,
                                 String orderBy,
                                 boolean checkBulls) {
        this.subscriptionId = subscriptionId;
        this.limit = limit;
        this.page = page;
        this.orderBy = orderBy;
        this.checkBulls = checkBulls;
    }
}
