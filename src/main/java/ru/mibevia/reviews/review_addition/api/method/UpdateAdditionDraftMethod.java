/*
 * Describes a PUT request that writes a draft update for one review, carrying title, text, photo
 * ids and a publish flag. Every value is declared as a form field, and the URL names both the
 * review and the update.
 */
package ru.mibevia.reviews.review_addition.api.method;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.PUT;

import java.util.List;

import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@PUT("/")
public class UpdateAdditionDraftMethod extends BaseCurrentAPIMethod {
    @FormParam
    public final long reviewId;
    @FormParam
    public final long updateId;
    @FormParam
    public final String title;
    @FormParam
    public final String text;
    @FormParam
    public final List<Integer> photoIds;
    @FormParam
    public final boolean publish;

    public UpdateAdditionDraftMethod(long reviewId,
                                     long updateId,
                                     String title,
                                     String text,
                                     List<Integer> photoIds,
                                     boolean publish) {
        this.reviewId = reviewId;
        this.updateId = updateId;
        this.title = title;
        this.text = text;
        this.photoIds = photoIds;
        this.publish = publish;
    }

    @Override
    public String getBaseUrl() {
        // Unlike the draft and photo paths, no trailing slash follows the update id: reviewId 42
        // and updateId 7 give reviews/42/update/7.
        return super.getBaseUrl() + "reviews/" + reviewId + "/update/" + updateId;
    }
}
