/*
 * Describes a multipart POST that uploads one image, given as a Uri, to one update of a review.
 * The review and update ids are declared as form fields, and the image goes in the part named
 * image.
 */
package ru.mibevia.reviews.review_addition.api.method;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norlavia.android.httpbox.annotation.CompressionSpecs;
import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.ImageSpecs;
import com.norlavia.android.httpbox.annotation.Multipart;
import com.norlavia.android.httpbox.annotation.MultipartFile;
import com.norlavia.android.httpbox.annotation.POST;

import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@Multipart
@POST("/")
public class UploadImageMethod extends BaseCurrentAPIMethod {
    @FormParam
    public final long reviewId;
    @FormParam
    public final long updateId;

    /**
     * Width and height 1280 and JPEG at quality 85 are handed to the request library as this
     * part's image and compression specs.
     */
    @ImageSpecs(width = 1280, height = 1280)
    @CompressionSpecs(quality = 85, format = Bitmap.CompressFormat.JPEG)
    @MultipartFile(name = "image")
    public final Uri image;

    public UploadImageMethod(long reviewId, long updateId, Uri image) {
        this.reviewId = reviewId;
        this.updateId = updateId;
        this.image = image;
    }

    @Override
    public String getBaseUrl() {
        return super.getBaseUrl() + "reviews/" + reviewId + "/update/" + updateId + "/photo/";
    }
}
