/*
 * Describes a POST that votes on a review, sending the mark as a query value together with the
 * device hash and an X-Auth-Token header.
 */
package ru.mibevia.reviews.review.detail.api;

import com.norlavia.android.httpbox.annotation.Header;
import com.norlavia.android.httpbox.annotation.POST;
import com.norlavia.android.httpbox.annotation.Path;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@POST(value = "reviews/{id}/vote")
public class ReviewVoteMethod extends BaseCurrentAPIMethod {

    @Path(value = "id")
    public final long reviewId;

    @Query(value = "mark")
    public final int mark;

    /**
     * Read once at class initialization and reused by every instance.
     */
    @Query
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();

    /**
     * Unlike deviceId, this is read from the user's login each time a vote object is built.
     */
    @Header(value = "X-Auth-Token")
    public final String boobs = App.getDependency(UserManager.class).getLogin();

    public ReviewVoteMethod(long reviewId, int mark) {
        this.reviewId = reviewId;
        this.mark = mark;
    }
}
