/*
 * Wraps a RequestBody so that writing it reports upload progress. writeTo sends the wrapped body
 * through a CountingSink. After each chunk reaches the real sink, the sink adds the chunk size to
 * a running total and passes the bytes so far and the total length to the listener. The content
 * type and length come straight from the wrapped body.
 */
package com.norlavia.android.httpbox.okhttp;

import com.norlavia.android.httpbox.HttpProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class OkHttpCountingRequestBody extends RequestBody {

    protected RequestBody body;
    protected HttpProgressListener listener;

    private BufferedSink sink;

    public OkHttpCountingRequestBody(RequestBody body, HttpProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each write gets a new CountingSink, so a repeated write counts from zero again. The
        // flush pushes the remaining buffered bytes through the counter before returning, so the
        // last progress report is not lost.
        this.sink = Okio.buffer(new CountingSink(sink));
        body.writeTo(this.sink);
        this.sink.flush();
    }

    private class CountingSink extends ForwardingSink {

        private long totalBytes = 0L;
        private long totalLength = 0L;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer buffer, long byteCount) throws IOException {
            super.write(buffer, byteCount);

            // The length is read on the first chunk and kept; it is read again only while it is 0.
            // For a 10000-byte body sent as 8192 and 1808 bytes, the listener gets 8192/10000,
            // then 10000/10000.
            if (totalLength == 0) {
                totalLength = contentLength();
            }
            totalBytes += byteCount;

            if (listener != null) {
                listener.onProgress(totalBytes, totalLength);
            }
        }
    }
}
