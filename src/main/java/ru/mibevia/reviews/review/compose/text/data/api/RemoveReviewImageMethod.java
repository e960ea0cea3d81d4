/*
 * Describes a DELETE request to reviews/{reviewId}/photo/{photoId}/ for the httpbox library. The
 * two path fields fill the template, and the Device-Id header comes from the UserManager client
 * hash.
 */
package ru.mibevia.reviews.review.compose.text.data.api;

import com.norlavia.android.httpbox.annotation.DELETE;
import com.norlavia.android.httpbox.annotation.Header;
import com.norlavia.android.httpbox.annotation.Path;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@DELETE("reviews/{reviewId}/photo/{photoId}/")
public class RemoveReviewImageMethod extends BaseCurrentAPIMethod {

    @Header("Device-Id")
    public final String deviceId;

    @Path("reviewId")
    public final long reviewId;

    @Path("photoId")
    public final int photoId;


    public RemoveReviewImageMethod(long reviewId, int photoId) {
        this.reviewId = reviewId;
        this.photoId = photoId;
        // Looked up through App at construction time, so UserManager must be resolvable before
        // this object is built.
        deviceId = App.getDependency(UserManager.class).getClientHash();
    }

}
