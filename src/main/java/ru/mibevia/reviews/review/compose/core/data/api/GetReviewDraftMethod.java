/*
 * Describes the GET request to reviews/draft/, which sends the client hash from UserManager as the
 * Device-Id header and two photo format values as a query parameter.
 */
package ru.mibevia.reviews.review.compose.core.data.api;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Header;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET("reviews/draft/")
public class GetReviewDraftMethod extends BaseCurrentAPIMethod {

    /**
     * Read once when the request object is built, so each instance keeps the hash that was current
     * at construction.
     */
    @Header("Device-Id")
    public final String deviceId = App.getDependency(UserManager.class).getClientHash();

    @Query
    public final String[] photoFormats = {"<120", "720"};

}
