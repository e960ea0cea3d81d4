/*
 * Turns a user's Feedback plus its FeedbackConfiguration into the FeedbackRequestModel sent for
 * the submission. Device and app details come from the configuration's general data, the text and
 * email from the feedback, and user, tag, property, image and location values are then added
 * through the model's chained methods.
 */
package com.norlavia.android.feedback.model;

import com.norlavia.android.feedback.CustomProperty;
import com.norlavia.android.feedback.TextProperty;

public class FeedbackMapper {

    public FeedbackRequestModel map(Feedback feedback, FeedbackConfiguration configuration) {
        // Platform is always the fixed string "android".
        FeedbackRequestModel feedbackRequestModel = new FeedbackRequestModel(
                feedback.email,
                feedback.feedback,
                configuration.generalData.category,
                configuration.generalData.appVersion,
                "android",
                configuration.generalData.osVersion,
                configuration.generalData.deviceName,
                configuration.generalData.deviceId,
                configuration.generalData.pushToken,
                configuration.generalData.withGoogleAccount
        );

        // Tags are always added, so the model's tag list is non-null even when the configuration
        // has none.
        feedbackRequestModel
                .setUserLogin(configuration.userLogin)
                .setUserId(configuration.userId)
                .addTags(configuration.tags);

        // Skipping empty input leaves the model's property list null rather than empty.
        if (!configuration.customProperties.isEmpty()) {
            feedbackRequestModel.addCustomProperties(configuration.customProperties);
        }

        if (!feedback.additionalData.isEmpty()) {
            // Map keys are dropped: each TextProperty becomes a CustomProperty from its name and
            // value, appended after the configured properties in HashMap iteration order.
            for (TextProperty property : feedback.additionalData.values()) {
                feedbackRequestModel.addCustomProperty(new CustomProperty(property.name, property.value));
            }
        }

        if (feedback.imageAddresses != null && !feedback.imageAddresses.isEmpty()) {
            feedbackRequestModel.addImageAddresses(feedback.imageAddresses);
        }

        // A questionId of 0 or below becomes null, e.g. 0 gives null and 42 gives "42"; city and
        // region are always sent, so the -1 defaults go out as "-1".
        return feedbackRequestModel
                .setQuestionId(configuration.questionId <= 0 ? null : String.valueOf(configuration.questionId))
                .setCity(String.valueOf(configuration.city))
                .setRegion(String.valueOf(configuration.region));
    }
}
