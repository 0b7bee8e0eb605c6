package com.zenralor.arrayone.serviceone.session;

import android.app.Activity;

import com.zenralor.arrayone.serviceone.sdk.lifecycle.info.PageInfo;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.tracking.ActivityRecorder;

/**
 * The context's activity recorder: logs when each activity page was recorded.
 */
public class Timer2 implements ActivityRecorder<Activity, PageInfo> {

    private static final String TAG = "Timer";

    @Override
    public void record(Activity activity, PageInfo info) {
        if (activity != null && info != null) {
            Logger2.debug(TAG, "%s recorded at %s", activity.getClass().getSimpleName(), info.time);
        }
    }
}
