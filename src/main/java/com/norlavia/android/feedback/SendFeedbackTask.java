/*
 * Sends one feedback submission as an HTTP POST and fails when the call cannot be made or the
 * server answers with a non-success status. send chooses the body type: a multipart form when
 * images are attached, otherwise a URL-encoded form. Both builders add the same fields in the same
 * order from SendFeedbackArgs and from FeedbackContext, which supplies project name, version, user
 * agent, user provider, global tags, custom fields and the HTTP client. Empty values are dropped
 * by addPart and formatParam, except email, which is always sent.
 */
package com.norlavia.android.feedback;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.norlavia.android.bg.BgTask;
import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.commons.util.ImageSelector;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Deprecated
class SendFeedbackTask implements BgTask<Void> {

    public final SendFeedbackArgs args;

    /**
     * BgTask entry point; it runs send, which returns null on success.
     */
    @Override
    public Void call() throws Exception {
        return send();
    }

    public SendFeedbackTask(SendFeedbackArgs args) {
        this.args = args;
    }

    public Void send() throws Exception {
        Response response;
        try {
            Request.Builder requestBuilder = new Request.Builder()
                    .url("https://feedback-collector.example/user");

            // A multipart body is built only when at least one image is attached. Each Uri is read
            // with ImageSelector.loadImage and sent as a JPEG part named by its index; for
            // example, the second image becomes field image1 with file name image1.jpeg.
            if (args.images != null && args.images.size() > 0) {
                MultipartBody.Builder mpbBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                appendMultipartFields(mpbBuilder, args.email, args.message, args.tags, args.question);

                MediaType mediaType = MediaType.parse("image/jpeg");
                for (int i = 0; i < args.images.size(); i++) {
                    Uri image = args.images.get(i);
                    mpbBuilder.addFormDataPart("image" + i, "image" + i + ".jpeg", RequestBody.create(mediaType, ImageSelector.loadImage(image)));
                }

                requestBuilder.post(mpbBuilder.build());
            } else {
                requestBuilder.post(buildFormBody(args.email, args.message, args.tags, args.question));
            }

            // Any exception while reading images, building the body or executing the call surfaces
            // as BgTaskException with code 1. A completed call with a non-2xx status gives code 0
            // below.
            response = feedbackContext().getHttpClient().newCall(requestBuilder.build()).execute();
        } catch (Exception e) {
            throw new BgTaskException(1, e);
        }

        if (!response.isSuccessful()) {
            throw new BgTaskException(0, "Send error!");
        }

        return null;
    }

    private MultipartBody.Builder appendMultipartFields(MultipartBody.Builder builder, String email, String message, List<String> tags, Integer question) {
        // Email is added even when null, as an empty field, unlike every other field, which
        // addPart drops when null or empty.
        builder.addFormDataPart("email", email == null ? "" : email);
        addPart(builder, "message", message);
        addPart(builder, "application", feedbackContext().getProjectName());
        addPart(builder, "application_version", feedbackContext().getAppVersion());
        addPart(builder, "os", "android");
        addPart(builder, "os_version", String.valueOf(Build.VERSION.SDK_INT));
        addPart(builder, "device_name", Build.MANUFACTURER + ";" + Build.MODEL);
        addPart(builder, "device_id", feedbackContext().getUserAgent());

        if (question != null) {
            addPart(builder, "question", String.valueOf(question));
        }

        UserProvider userProvider = feedbackContext().getUserProvider();
        // Authentication is sent as 1 or 0. The user provider from the context is dereferenced
        // directly here, so it must not be null.
        addPart(builder, "authenticated", String.valueOf(userProvider.isAuthenticated() ? 1 : 0));
        addPart(builder, "user_id", userProvider.getUserId());
        addPart(builder, "user_login", userProvider.getUserLogin());
        addPart(builder, "push_token", userProvider.getPushToken());

        // Global tags go last, without duplicates
        final List<String> globalTags = feedbackContext().getTags();
        if (globalTags != null && globalTags.size() > 0) {
            // User tags come first with any copy of a global tag removed, then all global tags are
            // appended; for tags [a, g, b] and global [g, h] the field is a,b,g,h. With no user
            // tags, only the global tags are joined.
            if (tags == null) {
                addPart(builder, "tags", joinValues(globalTags));
            } else {
                List<String> result = new ArrayList<>();
                result.addAll(tags);
                result.removeAll(globalTags);
                result.addAll(globalTags);

                addPart(builder, "tags", joinValues(result));
            }
        } else {
            // Without global tags, an empty user list adds no field, and a list of only empty
            // strings also adds none, because joinValues returns an empty string that addPart
            // drops.
            if (tags != null && tags.size() > 0) {
                addPart(builder, "tags", joinValues(tags));
            }
        }

        Map<String, FeedbackContext.Getter<String>> contextCustomFields = feedbackContext().getCustomFields();
        if (contextCustomFields != null && contextCustomFields.size() > 0) {
            // Each Getter is evaluated at send time and a null or empty result is skipped. Custom
            // properties from the args follow, then extra properties, and a repeated name adds
            // another part rather than replacing one.
            for (String key : contextCustomFields.keySet()) {
                addPart(builder, key, contextCustomFields.get(key).get());
            }
        }

        if (args.customProperties != null && args.customProperties.size() > 0) {
            for (CustomProperty property : args.customProperties) {
                addPart(builder, property.name, property.value);
            }
        }

        if (args.extraProperties != null && args.extraProperties.size() > 0) {
            for (CustomProperty property : args.extraProperties) {
                addPart(builder, property.name, property.value);
            }
        }

        return builder;
    }

    private RequestBody buildFormBody(String email, String message, List<String> tags, Integer question) {
        StringBuilder stringBuilder = new StringBuilder();
        // The email parameter always starts the string without a leading &, so every later
        // fragment can begin with &; for example, a null email and message "hi there" give
        // email=&message=hi+there.
        stringBuilder.append("email=" + (email == null ? "" : encode(email)));
        stringBuilder.append(formatParam("message", message));
        stringBuilder.append(formatParam("application", feedbackContext().getProjectName()));
        stringBuilder.append(formatParam("application_version", feedbackContext().getAppVersion()));
        stringBuilder.append(formatParam("os", "android"));
        stringBuilder.append(formatParam("os_version", String.valueOf(Build.VERSION.SDK_INT)));
        stringBuilder.append(formatParam("device_name", Build.MANUFACTURER + ";" + Build.MODEL));
        stringBuilder.append(formatParam("device_id", feedbackContext().getUserAgent()));

        if (question != null) {
            stringBuilder.append(formatParam("question", String.valueOf(question)));
        }

        UserProvider userProvider = feedbackContext().getUserProvider();
        stringBuilder.append(formatParam("authenticated", String.valueOf(userProvider.isAuthenticated() ? 1 : 0)));
        stringBuilder.append(formatParam("user_id", userProvider.getUserId()));
        stringBuilder.append(formatParam("user_login", userProvider.getUserLogin()));
        stringBuilder.append(formatParam("push_token", userProvider.getPushToken()));

        // Global tags go last, without duplicates
        final List<String> globalTags = feedbackContext().getTags();
        if (globalTags != null && globalTags.size() > 0) {
            if (tags == null) {
                stringBuilder.append(formatListParam("tags", globalTags));
            } else {
                List<String> result = new ArrayList<>();
                result.addAll(tags);
                result.removeAll(globalTags);
                result.addAll(globalTags);
                stringBuilder.append(formatListParam("tags", result));
            }
        } else {
            // formatListParam returns an empty string for null or empty tags, so no tags parameter
            // is written.
            stringBuilder.append(formatListParam("tags", tags));
        }

        Map<String, FeedbackContext.Getter<String>> contextCustomFields = feedbackContext().getCustomFields();
        if (contextCustomFields != null && contextCustomFields.size() > 0) {
            for (String key : contextCustomFields.keySet()) {
                stringBuilder.append(formatParam(key, contextCustomFields.get(key).get()));
            }
        }

        if (args.customProperties != null && args.customProperties.size() > 0) {
            for (CustomProperty property : args.customProperties) {
                stringBuilder.append(formatParam(property.name, property.value));
            }
        }

        if (args.extraProperties != null && args.extraProperties.size() > 0) {
            for (CustomProperty property : args.extraProperties) {
                stringBuilder.append(formatParam(property.name, property.value));
            }
        }

        return RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded"),
                stringBuilder.toString());
    }

    /**
     * Writes &key= before the first non-empty value and a comma before each later one. Each value
     * is encoded separately, so separating commas stay literal while commas inside a value become
     * %2C; ["a b", "", "c"] gives &tags=a+b,c, and a list of only empty strings gives an empty
     * string.
     */
    private String formatListParam(String key, List<String> value) {
        if (value == null || value.size() == 0) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : value) {
                if (!TextUtils.isEmpty(s)) {
                    if (stringBuilder.length() == 0) {
                        stringBuilder.append("&");
                        stringBuilder.append(key);
                        stringBuilder.append("=");
                    } else {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(encode(s));
                }
            }

            return stringBuilder.toString();
        }
    }

    /**
     * Unlike formatParam, this does not URL-encode values; the multipart body carries them as they
     * are.
     */
    private MultipartBody.Builder addPart(final MultipartBody.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.addFormDataPart(key, value);
        }
        return builder;
    }

    private String formatParam(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return "&" + key + "=" + encode(value);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this AssertionError marks a path that cannot
            // be reached.
            throw new AssertionError(e);
        }
    }

    /**
     * Joins non-empty values with commas, without encoding; [a, "", b] gives a,b, and an empty or
     * all-empty list gives an empty string, which addPart then drops.
     */
    private String joinValues(Collection<String> values) {
        StringBuilder builder = new StringBuilder();
        for (String v : values) {
            if (!TextUtils.isEmpty(v)) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(v);
            }
        }
        return builder.toString();
    }

    /**
     * Fetched through FeedbackContext.getInstance on each call; nothing from it is stored in this
     * task.
     */
    private FeedbackContext feedbackContext() {
        return FeedbackContext.getInstance();
    }
}
