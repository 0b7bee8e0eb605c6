/*
 * A source-only annotation holding download mode constants; 1 and 2 match DownloadManager2's
 * queued and resume modes.
 */
package com.elrovio.util.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DownloadModes {
    int MODE_NONE = 0;
    int MODE_QUEUE = 1;
    int MODE_BREAKPOINT = 2;
}
