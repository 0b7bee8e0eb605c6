package com.zenralor.arrayone.serviceone.report;

import com.zenralor.arrayone.serviceone.sdk.lifecycle.PageEventListener;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

/**
 * In offline (debug) mode: logs each stored event's notice, so a tester sees what the SDK records.
 */
public class ReportingListener implements PageEventListener {

    private static final String TAG = "Reporting";

    @Override
    public void onEvent(int type) {
        Logger2.info(TAG, "Event stored, type %s", type);
    }
}
