package com.renvozo.library.abtesting.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The local broadcasts through which the A/B testing client hands its codes to the rest of the
 * app (received by serviceone's AbTestingReceiver).
 */
public class BroadcastSender {

    public static final String ACTION_ABTESTING_CODE = "com.renvozo.library.abtesting.ACTION_ABTESTING_CODE";
    public static final String ACTION_ABTESTING_NEW_JOINING = "com.renvozo.library.abtesting.ACTION_ABTESTING_NEW_JOINING";

    public static final String KEY_DATA = "data";
    public static final String KEY_CURRENT_ABCODE = "current_abcode";
    /** True for a test joined for the first time, false for one joined again within the hour. */
    public static final String KEY_FIRST_JOIN = "first_join";
    /** Whether this join is to be reported. */
    public static final String KEY_REPORT = "report_join";

    /** Sends the current code string. */
    public static void sendCodes(Context context, String codes) {
        Intent intent = new Intent(ACTION_ABTESTING_CODE);
        intent.putExtra(KEY_DATA, codes);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Tells that the user joined the test code, with the code string after joining. */
    public static void sendJoin(Context context, String codes, int code, boolean firstJoin, boolean report) {
        Intent intent = new Intent(ACTION_ABTESTING_NEW_JOINING);
        intent.putExtra(KEY_DATA, codes);
        intent.putExtra(KEY_CURRENT_ABCODE, code);
        intent.putExtra(KEY_FIRST_JOIN, firstJoin);
        intent.putExtra(KEY_REPORT, report);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
