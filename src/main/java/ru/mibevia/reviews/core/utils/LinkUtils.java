/*
 * Rebuilds a query string from only the five UTM parameters of a URI. They are always in the order
 * source, medium, campaign, content, term, joined with '&'. Absent or empty parameters are
 * skipped, and the result is empty when none are present.
 */
package ru.mibevia.reviews.core.utils;

import android.net.Uri;
import android.text.TextUtils;

public class LinkUtils {

    public static String buildUtmParams(Uri uri) {
        StringBuilder builder = new StringBuilder();

        String utmSource = uri.getQueryParameter("utm_source");
        if (!TextUtils.isEmpty(utmSource)) {
            builder.append("utm_source").append('=').append(utmSource);
        }

        String utmMedium = uri.getQueryParameter("utm_medium");
        if (!TextUtils.isEmpty(utmMedium)) {
            // '&' is added only after an earlier pair, so the result never starts with it. A URI
            // with only utm_medium=email gives 'utm_medium=email'.
            if (builder.length() > 0) builder.append('&');
            builder.append("utm_medium").append('=').append(utmMedium);
        }

        String utmCampaign = uri.getQueryParameter("utm_campaign");
        if (!TextUtils.isEmpty(utmCampaign)) {
            if (builder.length() > 0) builder.append('&');
            builder.append("utm_campaign").append('=').append(utmCampaign);
        }

        String utmContent = uri.getQueryParameter("utm_content");
        if (!TextUtils.isEmpty(utmContent)) {
            if (builder.length() > 0) builder.append('&');
            builder.append("utm_content").append('=').append(utmContent);
        }

        String utmTerm = uri.getQueryParameter("utm_term");
        if (!TextUtils.isEmpty(utmTerm)) {
            if (builder.length() > 0) builder.append('&');
            builder.append("utm_term").append('=').append(utmTerm);
        }

        return builder.toString();
    }

}
