/*
 * Wraps another OkHttp request body and reports upload progress as bytes pass through. writeTo
 * puts the wrapped body behind a ForwardingSink that counts each write and calls the listener with
 * the running total and the body's length. Length and type come from the wrapped body, or -1 and
 * null when it is null.
 */
package com.zenralor.sweetphoto.api;

import com.renvozo.library.util.Debug.Debug;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    private RequestBody body;
    private ProgressListener listener;
    private BufferedSink sink;

    public interface ProgressListener {
        void onProgress(long sentBytes, long totalBytes);
    }

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        // -1 is OkHttp's value for an unknown length.
        return body != null ? body.contentLength() : -1;
    }

    @Override
    public MediaType contentType() {
        return body != null ? body.contentType() : null;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            // Each write gets its own counting sink, so a repeated write goes to the new sink and
            // counts from zero.
            this.sink = Okio.buffer(wrapSink(sink));
            body.writeTo(this.sink);
            // The buffered wrapper holds bytes until flushed; without this, the final part of the
            // body would not reach the real sink.
            this.sink.flush();
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long totalBytes = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is fetched on the first write. If it is 0 it is fetched again on later
                // writes, while -1 stays as it is. If a 10000-byte body arrives in writes of 8192
                // and 1808 bytes, the listener gets (8192, 10000) and then (10000, 10000).
                if (totalBytes == 0) {
                    totalBytes = contentLength();
                }
                bytesWritten += byteCount;
                if (listener != null) {
                    listener.onProgress(bytesWritten, totalBytes);
                }
            }
        };
    }
}
