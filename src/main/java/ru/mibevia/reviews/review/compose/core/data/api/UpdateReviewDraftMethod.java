/*
 * Describes the PUT request to reviews/{reviewId}/ that sends a review draft's fields as form
 * parameters. It carries the same Device-Id header and photo-format query as the draft GET
 * request. All values are fixed in the constructor, and the object is immutable afterward.
 */
package ru.mibevia.reviews.review.compose.core.data.api;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.Header;
import com.norlavia.android.httpbox.annotation.PUT;
import com.norlavia.android.httpbox.annotation.Path;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@PUT("reviews/{reviewId}/")
public class UpdateReviewDraftMethod extends BaseCurrentAPIMethod {

    @Header("Device-Id")
    public final String deviceId = App.getDependency(UserManager.class).getClientHash();

    @Query
    public final String[] photoFormats = {"<120", "720"};

    /**
     * Substituted into the {reviewId} placeholder of the PUT path, so an id of 42 targets
     * reviews/42/.
     */
    @Path(value = "reviewId")
    public final int id;

    /**
     * Firm, model, year, wheel and published are boxed, so each can be passed as null rather than
     * as a primitive default.
     */
    @FormParam
    public final Integer firmId;

    @FormParam
    public final Integer modelId;

    @FormParam
    public final Integer year;

    @FormParam
    public final Integer wheel;

    @FormParam
    public final String text;

    @FormParam
    public final Boolean published;

    /**
     * Arguments are taken in the order id, firmId, modelId, year, wheel, text, published; adjacent
     * Integer parameters are easy to swap without a compile error.
     */
    public UpdateReviewDraftMethod(int id, Integer firmId, Integer modelId, Integer year, Integer wheel, String text, Boolean published) {
        this.id = id;
        this.firmId = firmId;
        this.modelId = modelId;
        this.year = year;
        this.wheel = wheel;
        this.text = text;
        this.published = published;
    }
}
