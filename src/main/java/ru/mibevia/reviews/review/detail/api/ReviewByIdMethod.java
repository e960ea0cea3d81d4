/*
 * Describes a GET request for one review, with the id filling the path and fixed values annotated
 * as query parameters.
 */
package ru.mibevia.reviews.review.detail.api;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Path;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET(value = "reviews/{id}")
public class ReviewByIdMethod extends BaseCurrentAPIMethod {

    @Path
    public final long id;
    @Query
    public static final boolean checkBulls = true;
    /**
     * Static, so the client hash is read from UserManager once, when the class is initialized, and
     * every request shares it.
     */
    @Query
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();
    @Query
    public static final String[] photoFormats = new String[]{"<120", "720"};

    public ReviewByIdMethod(long id) {
        this.id = id;
    }

}
