/*
 * Holds one feedback submission, filled through Builder and read by SendFeedbackTask through its
 * public final fields. Every field may be null. The task skips null or empty lists and sends an
 * empty email when email is null.
 */
package com.norlavia.android.feedback;

import android.net.Uri;

import java.util.List;

@Deprecated
public class SendFeedbackArgs {

    public final String email;
    public final String message;
    public final List<String> tags;
    public final List<Uri> images;
    /**
     * Boxed so that null means no question was set; it is only assigned through
     * Builder.setQuestion, which cannot set it back to null.
     */
    public final Integer question;
    public final List<CustomProperty> customProperties;
    public final List<CustomProperty> extraProperties;

    /**
     * Assigns the builder's references, so a list passed to the builder is the same list held
     * here, and later changes to it show up in this object.
     */
    private SendFeedbackArgs(Builder builder) {
        email = builder.email;
        message = builder.message;
        tags = builder.tags;
        images = builder.images;
        question = builder.question;
        customProperties = builder.customProperties;
        extraProperties = builder.extraProperties;
    }

    public static final class Builder {
        private String email;
        private String message;
        private List<String> tags;
        private List<Uri> images;
        private Integer question;
        private List<CustomProperty> customProperties;
        private List<CustomProperty> extraProperties;

        public Builder(String email, String message) {
            this.email = email;
            this.message = message;
        }

        /**
         * Leaves email and message null; the task then sends an empty email field and omits
         * message entirely.
         */
        public Builder() {
        }

        public Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder setImages(List<Uri> images) {
            this.images = images;
            return this;
        }

        public Builder setCustomProperties(List<CustomProperty> customProperties) {
            this.customProperties = customProperties;
            return this;
        }

        public Builder setExtraProperties(List<CustomProperty> extraProperties) {
            this.extraProperties = extraProperties;
            return this;
        }

        public Builder setQuestion(int question) {
            this.question = question;
            return this;
        }

        public SendFeedbackArgs build() {
            return new SendFeedbackArgs(this);
        }
    }
}
