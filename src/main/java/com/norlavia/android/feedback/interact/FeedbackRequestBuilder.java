/*
 * Turns a FeedbackRequestModel into a multipart form body for the send task. Fixed fields come
 * first, then optional fields only when they are present, then each image attached as a JPEG file
 * part.
 */
package com.norlavia.android.feedback.interact;

import android.net.Uri;
import android.text.TextUtils;

import com.norlavia.android.commons.util.ImageSelector;
import com.norlavia.android.feedback.CustomProperty;
import com.norlavia.android.feedback.model.FeedbackRequestModel;

import java.util.Collection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackRequestBuilder {

    public RequestBody buildRequestBody(FeedbackRequestModel requestModel) {
        MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        multipartBody
                .addFormDataPart("email", requestModel.email)
                .addFormDataPart("message", requestModel.feedback)
                .addFormDataPart("application", requestModel.category)
                .addFormDataPart("application_version", requestModel.appVersion)
                .addFormDataPart("os", requestModel.platform)
                .addFormDataPart("os_version", requestModel.osVersion)
                .addFormDataPart("device_name", requestModel.deviceName)
                .addFormDataPart("device_id", requestModel.deviceId);

        // questionId is skipped only when null, whereas the user fields below are also skipped
        // when empty.
        if (requestModel.questionId != null) {
            multipartBody.addFormDataPart("question", requestModel.questionId);
        }

        multipartBody.addFormDataPart("authenticated", requestModel.withGoogleAccount);

        if (!TextUtils.isEmpty(requestModel.userId)) {
            multipartBody.addFormDataPart("user_id", requestModel.userId);
        }

        if (!TextUtils.isEmpty(requestModel.userLogin)) {
            multipartBody.addFormDataPart("user_login", requestModel.userLogin);
        }

        if (!TextUtils.isEmpty(requestModel.pushToken)) {
            multipartBody.addFormDataPart("push_token", requestModel.pushToken);
        }

        // Example: tags [bug, ui] are sent as the single value "bug, ui".
        if (requestModel.tags != null && requestModel.tags.size() > 0) {
            multipartBody.addFormDataPart("tags", joinTags(requestModel.tags));
        }

        if (requestModel.customProperties != null && requestModel.customProperties.size() > 0) {
            for (CustomProperty property : requestModel.customProperties) {
                // Properties without a value are left out. Each other one becomes a part under its
                // own name, so a name equal to a fixed field adds a second part with that name.
                if (property.value == null) continue;
                multipartBody.addFormDataPart(property.name, property.value);
            }
        }

        boolean hasImage = requestModel.imageAddresses != null && !requestModel.imageAddresses.isEmpty();

        MediaType imageType = hasImage
                ? MediaType.parse("image/jpeg")
                : MediaType.parse("application/x-www-form-urlencoded");

        if (hasImage) {
            // Parts are numbered from zero in list order. Three images become image0 to image2,
            // with file names image0.jpeg to image2.jpeg.
            for (int i = 0; i < requestModel.imageAddresses.size(); i++) {
                Uri imageAddress = requestModel.imageAddresses.get(i);
                multipartBody.addFormDataPart(
                        "image" + i,
                        "image" + i + ".jpeg",
                        RequestBody.create(imageType, ImageSelector.getImage(imageAddress))
                );
            }
        }

        return multipartBody.build();
    }

    private String joinTags(Collection<String> tags) {
        // Relies on the collection's toString wrapping the elements in brackets, as JDK
        // collections do. Brackets inside a tag are removed too.
        return tags.toString().replace("[", "").replace("]", "");
    }
}
