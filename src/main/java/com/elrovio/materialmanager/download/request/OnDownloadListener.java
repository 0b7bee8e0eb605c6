package com.elrovio.materialmanager.download.request;

/**
 * The download callbacks under the name the material repositories use: progress arrives as
 * onProgressChange. Any DownloadTask takes it where it takes a DownloadProgressListener.
 */
public interface OnDownloadListener extends DownloadProgressListener {
    void onProgressChange(int progress);

    @Override
    default void onProgress(int progress) {
        onProgressChange(progress);
    }
}
