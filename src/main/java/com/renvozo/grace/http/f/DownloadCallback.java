package com.renvozo.grace.http.f;

import com.renvozo.grace.http.GraceHttpRequest;

/**
 * Callback of a download into the file at the given path: start (start offset, total bytes),
 * progress (bytes of this chunk, total, written so far), finish (downloaded, written, total), or
 * failure with the HTTP status (0 when none came).
 */
public abstract class DownloadCallback {
    private final String filePath;

    public DownloadCallback(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public abstract void onStart(long startOffset, long totalBytes);

    public abstract void onProgress(long chunkBytes, long totalBytes, long writtenBytes);

    public abstract void onFinish(long downloadedBytes, long writtenBytes, long totalBytes);

    public abstract void onFailure(GraceHttpRequest request, int httpCode, Exception e);
}
