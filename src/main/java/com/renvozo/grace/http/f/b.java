package com.renvozo.grace.http.f;

import com.renvozo.grace.http.GraceHttpRequest;

/**
 * Callback of a download into the file at the given path: start (start offset, total bytes),
 * progress (bytes of this chunk, total, written so far), finish (downloaded, written, total), or
 * failure with the HTTP status (0 when none came).
 */
public abstract class b {
    private final String filePath;

    public b(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public abstract void a(long startOffset, long totalBytes);

    public abstract void b(long chunkBytes, long totalBytes, long writtenBytes);

    public abstract void c(long downloadedBytes, long writtenBytes, long totalBytes);

    public abstract void a(GraceHttpRequest request, int httpCode, Exception e);
}
