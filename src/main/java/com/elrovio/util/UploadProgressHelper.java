package com.elrovio.util;

/**
 * The default progress handling of a CloudStorageUploader.UploadCallback, for callbacks that only
 * care about the result: progress is not shown anywhere.
 */
public final class UploadProgressHelper {

    private UploadProgressHelper() {
    }

    public static void reportProgress(CloudStorageUploader.UploadCallback callback, long currentSize, long totalSize) {
    }
}
