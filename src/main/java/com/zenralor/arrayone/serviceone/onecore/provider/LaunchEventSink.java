package com.zenralor.arrayone.serviceone.onecore.provider;

import android.content.ContentValues;

/**
 * Interface of app_start/app_end.
 */
/* package */ interface LaunchEventSink {
    /**
     * Records an app_start event.
     *
     * @param cold       true for a cold start
     * @param isStartFor value of the first_start parameter
     * @param foreAt     event time
     * @param launchData launch detail data
     * @param deepLink   launch source; built from launchData when null
     * @param option     extra event parameters
     * @return the row ID of the inserted row
     */
    long recordAppStart(boolean cold, boolean isStartFor, long foreAt, String launchData, String deepLink, ContentValues option);

    /**
     * Records an app_end event and returns the row ID of the inserted row, or -1 if the context is not ready.
     */
    long recordAppEnd(boolean manual, long exitAt, String exitCause, ContentValues options);
}
