/*
 * Holds immutable app, device and account facts in public final fields. It is Serializable, and
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.norlavia.android.feedback.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Data sent with every feedback of the app. The fields go to the request in this order, as the
 * form parts application, application_version, os_version, device_name, device_id, push_token
 * and authenticated (see FeedbackRequestBuilder).
 */
@Keep
public class FeedbackGeneralData implements Serializable {

    /**
     * Sent first, as the part named application.
     */
    public final String category;
    public final String appVersion;
    public final String osVersion;
    public final String deviceName;
    public final String deviceId;
    public final String pushToken;
    /**
     * Sent last, as the authenticated part.
     */
    public final boolean withGoogleAccount;

    public FeedbackGeneralData(String category, String appVersion, String osVersion, String deviceName,
                               String deviceId, String pushToken, boolean withGoogleAccount) {
        this.category = category;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.pushToken = pushToken;
        this.withGoogleAccount = withGoogleAccount;
    }
}
