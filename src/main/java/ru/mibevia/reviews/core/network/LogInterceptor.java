/*
 * OkHttp interceptor that writes one debug log entry per call, holding the request line, request
 * body, status, elapsed time and, when needed, the response body. In verbose mode the full URL is
 * logged both encoded and decoded; otherwise only the path and a list of query parameters. The
 * response body is buffered and read from a copy, so the response returned to the chain can still
 * be consumed.
 */
package ru.mibevia.reviews.core.network;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor
{
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String tag;
    /**
     * verbose also puts the response body into the log for every status, not only for non-200
     * ones.
     */
    private final boolean verbose;

    public LogInterceptor(final String tag, final boolean verbose)
    {
        this.tag = tag;
        this.verbose = verbose;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException
    {
        final Request request = chain.request();
        final RequestBody requestBody = request.body();

        final StringBuilder sb = new StringBuilder();
        if (verbose) {
            sb.append("Encoded url: ").append(request.method()).append(" ").append(encodedUrl(request.url())).append("\n");
            sb.append("Decoded url: ").append(request.method()).append(" ").append(decodedUrl(request.url()));
        } else {
            sb.append("Request: ").append(request.method()).append(" ").append(request.url().encodedPath())
                    .append(describeParams(request.url()));
        }

        if (requestBody != null) {
            final Buffer requestBs = new Buffer();
            // Writing into a separate Buffer lets the body text be logged before the request is
            // sent.
            requestBody.writeTo(requestBs);

            final MediaType mediaType = requestBody.contentType();
            // The charset declared by the content type is used; UTF-8 applies when there is none.
            final Charset charset = mediaType != null ? mediaType.charset(UTF8) : UTF8;

            sb.append("\n").append("Request body: ").append(requestBs.readString(charset));
        }

        // uptimeMillis is monotonic, so wall-clock changes do not affect the measured time.
        final long beforeTime = SystemClock.uptimeMillis();
        final Response response = chain.proceed(request);
        final long requestTime = SystemClock.uptimeMillis() - beforeTime;
        final ResponseBody responseBody = response.body();

        sb.append("\n").append("Response code: ").append(response.code()).append(" ").append(response.message());
        sb.append("\n").append("Response timeout: ").append(requestTime).append("ms");

        // A 404 body is logged even when verbose is off; a 200 body is logged only in verbose
        // mode.
        if (verbose || response.code() != 200) {
            final BufferedSource bf = responseBody.source();
            // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer without
            // consuming it.
            bf.request(Long.MAX_VALUE);
            final Buffer bs = bf.buffer();

            final Charset charset;
            final MediaType mediaType = responseBody.contentType();
            charset = mediaType != null ? mediaType.charset(UTF8) : UTF8;

            if (responseBody.contentLength() != 0) {
                // Reading from a clone leaves the buffered bytes in place for the caller. A
                // contentLength of 0 means an empty body and is skipped; -1 (unknown length) is
                // still logged.
                sb.append("\n").append("Response body: ").append(bs.clone().readString(charset));
            }
        }

        Log.d(tag, sb.toString());

        return response;
    }

    private String decodedUrl(final HttpUrl url)
    {
        try {
            String encodedPath = url.encodedPath();
            String encodedQuery = url.encodedQuery();

            encodedPath = URLDecoder.decode(encodedPath, "UTF-8");
            encodedQuery = encodedQuery != null ? URLDecoder.decode(encodedQuery, "UTF-8") : null;
            // Uses the same layout as encodedUrl, but the path and query are percent-decoded, so
            // "%20" and '+' both become spaces; port and fragment are left out.
            return url.scheme() + "://" + url.host() + (encodedQuery != null ? encodedPath + "?" + encodedQuery : encodedPath);
        } catch (final Exception ex) {
            // A malformed escape such as "%zz" makes URLDecoder throw, and this text is logged
            // instead.
            return "Can't decode urls";
        }
    }

    private static String encodedUrl(final HttpUrl url)
    {
        final String encodedPath = url.encodedPath();
        final String encodedQuery = url.encodedQuery();
        return url.scheme() + "://" + url.host() + (encodedQuery != null ? encodedPath + "?" + encodedQuery : encodedPath);
    }

    private static String describeParams(final HttpUrl httpUrl)
    {
        final StringBuilder sb = new StringBuilder();
        // For ?id=5&secret=x&page=2 the output is " (id = 5, page = 2)"; secret, timestamp and
        // app_id are never printed.
        final Set<String> params = httpUrl.queryParameterNames();
        for (String name : params) {
            if (name.equals("secret") || name.equals("timestamp") || name.equals("app_id")) {
                continue;
            }

            if (sb.length() > 0) {
                sb.append(", ");
            } else {
                // The first kept parameter opens the parenthesis, so a URL with no kept parameters
                // produces an empty string.
                sb.append(" (");
            }

            final String value = httpUrl.queryParameter(name);
            sb.append(name).append(" = ").append(value);
        }
        if (sb.length() > 0) {
            sb.append(")");
        }

        return sb.toString();
    }
}
