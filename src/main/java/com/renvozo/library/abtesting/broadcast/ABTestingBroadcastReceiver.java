package com.renvozo.library.abtesting.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvozo.library.abtesting.ABTestingManager;

/**
 * Answers the app's local requests to the A/B testing client: ACTION_GET_ABTESTING_CODE gets
 * the current codes broadcast back, ACTION_REQUEST_ABTESTING_CODE asks the server again
 * (REQUEST_PARAM_FORCE is passed on to that request).
 */
public class ABTestingBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_GET_ABTESTING_CODE = "com.renvozo.library.abtesting.ACTION_GET_ABTESTING_CODE";
    public static final String ACTION_REQUEST_ABTESTING_CODE = "com.renvozo.library.abtesting.ACTION_REQUEST_ABTESTING_CODE";
    public static final String REQUEST_PARAM_FORCE = "REQUEST_PARAM_FORCE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_GET_ABTESTING_CODE.equals(action)) {
            BroadcastSender.sendCodes(context, ABTestingManager.getCodeString(context));
        } else if (ACTION_REQUEST_ABTESTING_CODE.equals(action)) {
            ABTestingManager.requestCode(context, intent.getBooleanExtra(REQUEST_PARAM_FORCE, false));
        }
    }
}
