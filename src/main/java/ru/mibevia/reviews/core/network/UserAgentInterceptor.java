/*
 * Sets a User-Agent header on every OkHttp request, built from the app name and version, the
 * device maker and model, and the screen density. The string goes through sanitizeHeader, which
 * replaces each character outside printable ASCII with '?', because OkHttp rejects such characters
 * in header values.
 */
package ru.mibevia.reviews.core.network;

import android.app.Application;
import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.Buffer;

import ru.mibevia.reviews.core.App;

public class UserAgentInterceptor implements Interceptor
{
    @Override
    public Response intercept(final Chain chain) throws IOException
    {
        return chain.proceed(chain.request()
                .newBuilder()
                .header("User-Agent", userAgent())
                .build());
    }

    public static String userAgent()
    {
        final Application application = App.getDependency(Application.class);
        // Locale.US fixes the decimal point, so a density of 1.5 prints as "1.50" whatever the
        // device locale.
        final float density = application.getResources().getDisplayMetrics().density;

        return sanitizeHeader(
                "Reviews/1.9"
                        + " (Android; " + Build.MANUFACTURER
                        + "; " + Build.MODEL
                        + "; " + String.format(Locale.US, "%.2f", density)
                        + ")");
    }

    /**
     * Replaces every character outside the range %x20-7E in {@code value} with '?'.
     */
    public static String sanitizeHeader(final String value)
    {
        // When every code point is printable, the loop finishes and value itself is returned.
        for (int i = 0, length = value.length(); i < length; i = value.offsetByCodePoints(i, 1)) {
            int c = value.codePointAt(i);
            // Safe character as defined by RFC 7230 | %x20-7E
            if (c > '\u001f' && c < '\u007f') {
                continue;
            }

            // Unsafe character: replace it
            final Buffer safeValueBuilder = new Buffer();
            // Everything before the first unprintable code point is copied as it is, then the rest
            // is rewritten, so "Müller" becomes "M?ller" and a two-char surrogate pair yields a
            // single '?'.
            safeValueBuilder.writeUtf8(value, 0, i);
            for (; i < length; i += Character.charCount(c)) {
                c = value.codePointAt(i);
                safeValueBuilder.writeUtf8CodePoint(c > '\u001f' && c < '\u007f' ? c : '?');
            }

            return safeValueBuilder.readUtf8();
        }

        return value;
    }
}
