/*
 * Request data for one feedback submission, in string form. The constructor fixes the user and
 * device fields and turns the Google-account flag into "1" or "0". The question, location and user
 * fields are set later through setters. Tag, property and image lists start null and are created
 * on the first add. Every setter and add method returns the same instance, so FeedbackMapper fills
 * the model in one chain.
 */
package com.norlavia.android.feedback.model;

import android.net.Uri;

import com.norlavia.android.feedback.CustomProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FeedbackRequestModel {

    /**
     * Final fields are fixed by the constructor; everything below them may be set after
     * construction.
     */
    public final String email;
    public final String feedback;
    public final String category;
    public final String appVersion;
    public final String platform;
    public final String osVersion;
    public final String deviceName;
    public final String deviceId;
    public final String pushToken;
    public final String withGoogleAccount;

    /**
     * These stay null until their setter is called.
     */
    public String questionId;
    public String region;
    public String city;
    public String userId;
    public String userLogin;
    /**
     * The three lists stay null until the first add, which tells "never added" apart from an empty
     * list.
     */
    public List<String> tags;
    public List<CustomProperty> customProperties;
    public List<Uri> imageAddresses;


    public FeedbackRequestModel(String email,
                                String feedback,
                                String category,
                                String appVersion,
                                String platform,
                                String osVersion,
                                String deviceName,
                                String deviceId,
                                String pushToken,
                                boolean withGoogleAccount) {

        this.email = email;
        this.feedback = feedback;
        this.category = category;
        this.appVersion = appVersion;
        this.platform = platform;
        this.osVersion = osVersion;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.pushToken = pushToken;
        // e.g. true is stored as "1", false as "0".
        this.withGoogleAccount = withGoogleAccount ? "1" : "0";
    }

    public FeedbackRequestModel setRegion(String region) {
        this.region = region;
        return this;
    }

    public FeedbackRequestModel setCity(String city) {
        this.city = city;
        return this;
    }

    public FeedbackRequestModel setQuestionId(String questionId) {
        this.questionId = questionId;
        return this;
    }

    public FeedbackRequestModel setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public FeedbackRequestModel setUserLogin(String userLogin) {
        this.userLogin = userLogin;
        return this;
    }

    /**
     * Creates the list on first use and copies the given elements into it, so later changes to the
     * caller's collection do not show here; a null collection throws NullPointerException.
     */
    public FeedbackRequestModel addTags(Collection<String> tags) {
        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }
        this.tags.addAll(tags);
        return this;
    }

    /**
     * Appends after any properties already added; no duplicate check is made.
     */
    public FeedbackRequestModel addCustomProperties(Collection<CustomProperty> props) {
        if (customProperties == null) {
            customProperties = new ArrayList<>();
        }
        customProperties.addAll(props);
        return this;
    }

    /**
     * Shares the lazily created list with addCustomProperties, so single and bulk adds end up in
     * one list in call order.
     */
    public FeedbackRequestModel addCustomProperty(CustomProperty property) {
        if (customProperties == null) {
            customProperties = new ArrayList<>();
        }
        customProperties.add(property);
        return this;
    }

    /**
     * Same lazy creation and copying as addTags, applied to image URIs.
     */
    public FeedbackRequestModel addImageAddresses(Collection<Uri> addresses) {
        if (imageAddresses == null) {
            imageAddresses = new ArrayList<>();
        }
        imageAddresses.addAll(addresses);
        return this;
    }
}
