package com.elrovio.materialmanager.download;

/**
 * A material download that did not end in a usable file: interrupted, missing after download,
 * not unzipped, or not usable by this app version. The message says which.
 */
public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
