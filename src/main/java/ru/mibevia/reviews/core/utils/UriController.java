/*
 * Turns review text into clickable text and opens links. linkify walks the anchor matches and
 * appends the text between them through appendWithWebUrls, so bare addresses get spans too. Each
 * anchor's label gets a span of its href. formatLinks uses the same pattern to produce plain text.
 * openUri starts a view intent for a URL.
 */
package ru.mibevia.reviews.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Links in review texts: {@code <a href="url">label</a>} tags and bare web addresses.
 */
public class UriController {

    /**
     * Group 1 is the quoted href and group 2 is the label. The lazy label stops at the first
     * closing tag, and DOTALL lets a label run across lines. Example: <a href='x'>site</a> gives
     * href x and label site.
     */
    private static final Pattern ANCHOR = Pattern.compile("<a\\s[^>]*href\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>(.*?)</a>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * Anchors become their label with a URLSpan of their href, bare web addresses get a URLSpan
     * of their own. Null gives an empty text.
     */
    public static SpannableStringBuilder linkify(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        Matcher anchors = ANCHOR.matcher(text);
        int last = 0;
        while (anchors.find()) {
            // Only the text between anchors is scanned for bare addresses. A label is never
            // scanned.
            appendWithWebUrls(builder, text.substring(last, anchors.start()));
            int start = builder.length();
            builder.append(anchors.group(2));
            // Span offsets are positions in the builder, not in the source text, because the
            // removed tags shift everything that follows.
            builder.setSpan(new URLSpan(anchors.group(1)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next gap starts just after this anchor's closing tag.
            last = anchors.end();
        }
        appendWithWebUrls(builder, text.substring(last));
        return builder;
    }

    /**
     * Plain text: anchors are replaced with their labels.
     */
    public static String formatLinks(String text) {
        // Unlike linkify, null stays null here. Bare addresses stay plain text.
        return text == null ? null : ANCHOR.matcher(text).replaceAll("$2");
    }

    public static void openUri(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no app can handle the URL, the exception is logged and nothing opens.
            CrashUtils.logException(e);
        }
    }

    private static void appendWithWebUrls(SpannableStringBuilder builder, String text) {
        // offset maps positions in text to positions in the builder. Example: with 5 characters
        // already in the builder, a match at 2..10 gets a span at 7..15.
        int offset = builder.length();
        builder.append(text);
        Matcher urls = Patterns.WEB_URL.matcher(text);
        while (urls.find()) {
            String url = urls.group();
            if (!url.contains("://")) {
                url = "http://" + url;
            }
            builder.setSpan(new URLSpan(url), offset + urls.start(), offset + urls.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
