/*
 * Immutable, Serializable settings for one feedback submission, created only through the nested
 * Builder because the constructor is private. The Builder starts from defaults, lets callers
 * change a few values through chained setters, and build passes every value to the constructor.
 * Values with no setter (tags, custom fields and properties, question hint and id, Google-account
 * prompt, image limit, region, city, user login and email) always keep the Builder's defaults.
 * FeedbackMapper later reads these values to fill a FeedbackRequestModel.
 */
package com.norlavia.android.feedback.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.feedback.CustomProperty;
import com.norlavia.android.feedback.TextProperty;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

@Keep
public class FeedbackConfiguration implements Serializable {
    @NonNull
    public final String prefilledFeedback;
    @NonNull
    public final FeedbackGeneralData generalData;
    @NonNull
    public final List<String> tags;
    @NonNull
    public final List<CustomProperty> customProperties;
    /**
     * @see TextProperty
     */
    @Nullable
    public final List<TextProperty> customFields;
    @NonNull
    public final String hint;
    @Nullable
    public final String questionHint;
    /**
     * FeedbackMapper treats any value of 0 or below as "no question" and sends null for it.
     */
    public final int questionId;
    public final boolean isEmailRequired;
    public final boolean shouldValidateEmail;
    public final boolean askForGoogleAccount;
    /**
     * Builder default is 5.
     */
    public final int imageMax;
    /**
     * Region and city default to -1 in the Builder, and FeedbackMapper always sends them as
     * strings, so the default goes out as "-1".
     */
    public final int region;
    public final int city;
    @Nullable
    public final String userId;
    @Nullable
    public final String userLogin;
    @Nullable
    public final String userEmail;

    /**
     * Stores each argument as given, with no checks or copies; the lists are the Builder's own
     * list objects.
     */
    private FeedbackConfiguration(@NonNull FeedbackGeneralData generalData,
            boolean isEmailRequired, boolean askForGoogleAccount, boolean shouldValidateEmail,
            @NonNull List<String> tags, @Nullable List<TextProperty> customFields,
            @NonNull List<CustomProperty> customProperties, @NonNull String hint, @Nullable String questionHint,
            int questionId, int imageMax, int region, int city, @Nullable String userId,
            @Nullable String userLogin, @Nullable String userEmail, @NonNull String prefilledFeedback) {
        this.generalData = generalData;
        this.isEmailRequired = isEmailRequired;
        this.askForGoogleAccount = askForGoogleAccount;
        this.shouldValidateEmail = shouldValidateEmail;
        this.tags = tags;
        this.customFields = customFields;
        this.customProperties = customProperties;
        this.hint = hint;
        this.questionHint = questionHint;
        this.questionId = questionId;
        this.imageMax = imageMax;
        this.region = region;
        this.city = city;
        this.userId = userId;
        this.userLogin = userLogin;
        this.userEmail = userEmail;
        this.prefilledFeedback = prefilledFeedback;
    }

    /**
     * Collects values and defaults; each setter returns the same Builder so calls can be chained
     * before build.
     */
    public static class Builder {

        private final FeedbackGeneralData generalData;

        private List<String> tags;
        private List<CustomProperty> customProperties;
        private List<TextProperty> customFields;
        private String hint;
        private String questionHint;
        private int questionId;
        private boolean isEmailRequired;
        private boolean askForGoogleAccount;
        private int imageMax;
        private int region;
        private int city;
        private String userId;
        private String userLogin;
        private String userEmail;
        private boolean shouldValidateEmail;
        private String prefilledFeedback;

        /**
         * The three email and account flags default to true, the lists start empty rather than
         * null, and the hint is a fixed Russian text; userId, userLogin, userEmail, questionHint
         * and prefilledFeedback stay null unless set.
         */
        public Builder(@NonNull FeedbackGeneralData generalData) {
            this.generalData = generalData;
            isEmailRequired = true;
            askForGoogleAccount = true;
            shouldValidateEmail = true;
            tags = new LinkedList<>();
            customFields = new LinkedList<>();
            customProperties = new LinkedList<>();
            hint = "Опишите свою проблему";
            imageMax = 5;
            region = -1;
            city = -1;
        }

        public Builder setEmailRequired(boolean emailRequired) {
            isEmailRequired = emailRequired;
            return this;
        }

        public Builder setShouldValidateEmail(boolean shouldValidateEmail) {
            this.shouldValidateEmail = shouldValidateEmail;
            return this;
        }

        public Builder setHint(@NonNull String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setUserId(@Nullable String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setPrefilledFeedback(@NonNull String message) {
            prefilledFeedback = message;
            return this;
        }

        /**
         * Each call makes a new configuration, but all configurations built from one Builder share
         * the same list objects, so changing one list shows in all of them.
         */
        public FeedbackConfiguration build() {
            return new FeedbackConfiguration(generalData, isEmailRequired, askForGoogleAccount,
                    shouldValidateEmail, tags, customFields, customProperties, hint, questionHint, questionId,
                    imageMax, region, city, userId, userLogin, userEmail, prefilledFeedback);
        }
    }
}
