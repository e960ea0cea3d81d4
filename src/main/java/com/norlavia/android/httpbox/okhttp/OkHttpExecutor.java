/*
 * Runs an HttpRequest synchronously on OkHttp. It copies the headers, builds a string or multipart
 * body, executes the call while it is registered under the caller's tag, and wraps the status,
 * headers and body text in an OkHttpResponse. The client comes from a lazy factory-backed provider
 * or from a given instance. IO failures caused by cancellation or interruption become
 * HttpCancelException; all other IO failures become HttpException.
 */
package com.norlavia.android.httpbox.okhttp;

import android.text.TextUtils;

import com.norlavia.android.httpbox.FilePart;
import com.norlavia.android.httpbox.HttpCancelException;
import com.norlavia.android.httpbox.HttpException;
import com.norlavia.android.httpbox.HttpExecutor;
import com.norlavia.android.httpbox.HttpParams;
import com.norlavia.android.httpbox.HttpProgressListener;
import com.norlavia.android.httpbox.HttpRequest;
import com.norlavia.android.httpbox.HttpResponse;
import com.norlavia.android.httpbox.PartsContainer;
import com.norlavia.android.httpbox.image.ImageFileConverter;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpExecutor implements HttpExecutor {

    private final OkHttpClientProvider clientProvider;
    /**
     * Holds only calls in progress, keyed by tag; it is synchronized because execute can run on
     * several threads at once. A second request with the same tag overwrites the first entry.
     */
    private final Map<Object, Call> calls;

    public OkHttpExecutor(OkHttpClientFactory factory) {
        calls = Collections.synchronizedMap(new HashMap<>());
        clientProvider = new LazyOkHttpClientProvider(factory);
    }

    public OkHttpExecutor(OkHttpClient client) {
        calls = Collections.synchronizedMap(new HashMap<>());
        clientProvider = new BaseOkHttpClientProvider(client);
    }

    @Override
    public HttpResponse execute(Object tag, HttpRequest request, HttpProgressListener listener, ImageFileConverter converter) throws HttpException {
        Request.Builder builder = new Request.Builder();
        builder.url(request.getUrl());

        String contentType = null;
        if (request.getHeaders() != null) {
            for (Map.Entry<String, List<String>> entry : request.getHeaders().entrySet()) {
                // Each value is added on its own, so repeated header names are kept; if several
                // Content-Type values are present, the last one sets the body type.
                for (String value : entry.getValue()) {
                    builder.addHeader(entry.getKey(), value);
                    if (entry.getKey().equalsIgnoreCase("Content-Type")) {
                        contentType = value;
                    }
                }
            }
        }

        // Any body that is not a String is treated as a PartsContainer.
        if (request.getBody() instanceof String) {
            final String body = (String) request.getBody();
            // A string body with no Content-Type header is sent as form-encoded.
            if (contentType == null) {
                contentType = "application/x-www-form-urlencoded";
            }

            if (!TextUtils.isEmpty(body)) {
                final RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), body);
                builder.method(request.getMethod(), wrapWithProgress(requestBody, listener));
            } else {
                // For an empty body, GET gets no body at all, while other methods get a
                // zero-length one, because OkHttp rejects a null body for methods such as POST and
                // PUT.
                final boolean useBody = !request.getMethod().equalsIgnoreCase("get");
                builder.method(
                        request.getMethod(),
                        useBody ? RequestBody.create(null, new byte[0]) : null
                );
            }
        } else {
            final List<FilePart> parts = ((PartsContainer) request.getBody()).fileParts;
            HttpParams params = ((PartsContainer) request.getBody()).params;

            MediaType type;
            if (contentType == null) {
                type = MultipartBody.FORM;
            } else {
                type = MediaType.parse(contentType);
            }

            // MediaType.parse returns null for a malformed header value, which is turned into an
            // IllegalArgumentException here, before any network work.
            if (type == null) {
                throw new IllegalArgumentException(contentType + " is illegal type format");
            }

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(type);

            for (FilePart part : parts) {
                RequestBody rqBody;
                // A plain file with no image specs is streamed from disk with its own content
                // type. Any spec, or a source that is not a File, goes through the converter,
                // which re-encodes it as an image.
                if (part.file instanceof File
                        && part.compressionSpecs == null
                        && part.imageSpecs == null
                        && part.rotationSpecs == null) {
                    rqBody = RequestBody.create(MediaType.parse(part.contentType), (File) part.file);
                } else {
                    rqBody = converter.convert(part);
                }

                multipartBuilder.addFormDataPart(part.name, part.fileName, rqBody);
            }

            // Parameters are added as text fields after all file parts, each value turned into
            // text by String.valueOf.
            for (HttpParams.Parameter param : params.getParameters()) {
                multipartBuilder.addFormDataPart(param.getName(), String.valueOf(param.getValue()));
            }

            MultipartBody multipartBody = multipartBuilder.build();
            builder.method(request.getMethod(), wrapWithProgress(multipartBody, listener));
        }

        Response response = null;
        String results = null;
        try {
            final OkHttpClient client = clientProvider.getClient();
            Call call = client.newCall(builder.build());
            // The call is registered before the blocking execute, so that other code can find it
            // by tag while it runs.
            calls.put(tag, call);
            response = call.execute();
            ResponseBody body = response.body();
            if (body != null) {
                // The whole body is read into a String here, which also closes it, so the response
                // keeps working after this method returns.
                results = body.string();
            }
        } catch (IOException e) {
            // OkHttp reports Call.cancel as an IOException with the message "Canceled". Timeouts
            // are also InterruptedIOException, since SocketTimeoutException extends it, so they
            // are reported as cancellations too.
            if ("Canceled".equals(e.getMessage())
                    || e instanceof InterruptedIOException) {
                throw new HttpCancelException(tag);
            } else {
                throw new HttpException(e);
            }
        } finally {
            // The entry is removed on success and on every failure, so the map does not keep
            // finished calls.
            calls.remove(tag);
        }
        return new OkHttpResponse(request, response, results);
    }

    /**
     * With no listener the body is sent unwrapped, with no counting cost.
     */
    private RequestBody wrapWithProgress(RequestBody requestBody, HttpProgressListener listener) {
        if (listener != null) {
            return new OkHttpCountingRequestBody(requestBody, listener);
        }
        return requestBody;
    }
}
