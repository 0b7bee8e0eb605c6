/*
 * Streams a file as an OkHttp request body and reports upload progress. The content length is the
 * file's size, and writeTo copies the file to the sink in chunks, flushing after each one. After
 * each chunk it calls the progress listener with the running byte total and that length.
 */
package com.zenralor.sweetphoto.api;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileRequestBody extends RequestBody {
    UploadProgressListener listener;
    MediaType mediaType;
    File file;

    public FileRequestBody(MediaType mediaType, File file, UploadProgressListener listener) {
        this.mediaType = mediaType;
        this.file = file;
        this.listener = listener;
    }

    /**
     * Read from disk at each call, so a file changed between calls gives different values; a
     * missing file reports 0.
     */
    @Override public long contentLength() {
        return file.length();
    }

    @Override public MediaType contentType() {
        return mediaType;
    }

    /**
     * The listener is called without a null check, so it must be non-null. If each read returns
     * the full 2048 bytes, a 5000-byte file reports 2048, 4096, then 5000.
     */
    @Override public void writeTo(BufferedSink sink) throws IOException {
        final int DEFAULT_BUFFER_SIZE = 2048;
        long fileLength = contentLength();
        Source source = null;
        try {
            source = Okio.source(file);
            Buffer buf = new Buffer();
            long total = 0;
            for (long readCount; (readCount = source.read(buf, DEFAULT_BUFFER_SIZE)) != -1;) {
                sink.write(buf, readCount);
                // Flushing after each chunk pushes the bytes onward, so the progress report
                // follows what was handed to the sink.
                sink.flush();
                total += readCount;
                listener.onProgress(total, fileLength);
            }
        } catch (IOException e) {
            // Read and write failures reach OkHttp; the finally block still closes the file, and a
            // close failure is only printed.
            throw e;
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface UploadProgressListener {
        void onProgress(long sent, long contentLength);
    }
}
