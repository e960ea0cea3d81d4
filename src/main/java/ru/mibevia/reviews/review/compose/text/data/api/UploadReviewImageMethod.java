/*
 * Describes a multipart POST that uploads one photo for a review. The image uri is sent as a part
 * named photo, and reviewId is sent both as a form field and inside the URL. A Device-Id header
 * carries the UserManager client hash.
 */
package ru.mibevia.reviews.review.compose.text.data.api;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norlavia.android.httpbox.annotation.CompressionSpecs;
import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.Header;
import com.norlavia.android.httpbox.annotation.ImageSpecs;
import com.norlavia.android.httpbox.annotation.Multipart;
import com.norlavia.android.httpbox.annotation.MultipartFile;
import com.norlavia.android.httpbox.annotation.POST;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@Multipart
@POST("/")
public class UploadReviewImageMethod extends BaseCurrentAPIMethod {

    @Header(value = "Device-Id")
    public final String deviceId;

    @FormParam
    public final long reviewId;

    /**
     * The annotations declare 1280 by 1280 image specs and JPEG compression at quality 85 for this
     * part.
     */
    @MultipartFile(name = "photo")
    @ImageSpecs(width = 1280, height = 1280)
    @CompressionSpecs(quality = 85, format = Bitmap.CompressFormat.JPEG)
    public final Uri image;

    public UploadReviewImageMethod(long reviewId, Uri image) {
        this.reviewId = reviewId;
        this.image = image;
        deviceId = App.getDependency(UserManager.class).getClientHash();
    }

    /**
     * Because the annotated path is only "/", the full address is built here. For reviewId 42 the
     * URL becomes the base URL followed by reviews/42/photo/.
     */
    @Override
    public String getBaseUrl() {
        return super.getBaseUrl() + "reviews/" + reviewId + "/photo/";
    }

}
