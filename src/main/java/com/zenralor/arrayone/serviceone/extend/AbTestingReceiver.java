/*
 * Listens on the app's local broadcast bus for A/B testing messages, hands a received code to
 * Teemo.setAbCode, and only logs info, new-joining and error messages. The single instance is made
 * by init. Its constructor registers the filter first and then broadcasts a request for the
 * current code, so the reply can reach it. With forceRefresh set, init also broadcasts a request
 * to refresh the code by network.
 */
package com.zenralor.arrayone.serviceone.extend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenralor.arrayone.serviceone.Teemo;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

final class AbTestingReceiver extends BroadcastReceiver {

    private static final String TAG = "AbSdkBinder";

    private static final String ACTION_ABTESTING_CODE = "com.renvozo.library.abtesting.ACTION_ABTESTING_CODE";
    private static final String ACTION_ABTESTING_INFO = "com.renvozo.library.abtesting.ACTION_ABTESTING_INFO";
    private static final String ACTION_ABTESTING_ERROR = "com.renvozo.library.abtesting.ACTION_ABTESTING_ERROR";
    private static final String ACTION_GET_ABTESTING_CODE = "com.renvozo.library.abtesting.ACTION_GET_ABTESTING_CODE";
    private static final String ACTION_REQUEST_ABTESTING_CODE = "com.renvozo.library.abtesting.ACTION_REQUEST_ABTESTING_CODE";

    public static final String ACTION_ABTESTING_NEW_JOINING = "com.renvozo.library.abtesting.ACTION_ABTESTING_NEW_JOINING";

    private static final String KEY_DATA = "data";

    // 方案 id
    private static final String KEY_CURRENT_ABCODE = "current_abcode";
    /**
     * Set once by init and never cleared, so only the first init registers a receiver.
     */
    private static AbTestingReceiver instance;

    private AbTestingReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ABTESTING_CODE);
        filter.addAction(ACTION_ABTESTING_INFO);
        filter.addAction(ACTION_ABTESTING_ERROR);
        filter.addAction(ACTION_ABTESTING_NEW_JOINING);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        Logger2.debug(TAG, "Initialization completed!");
        // 初始化时设置数据
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_GET_ABTESTING_CODE));
        Logger2.debug(TAG, "Get ab code on initialization!");
    }

    /**
     * 初始化时注册监听和请求服务
     *
     * @param context {@link Context}
     */
    public static void init(Context context, boolean forceRefresh) {
        // Once an instance exists the whole call is skipped, forceRefresh included; a later
        // refresh has to go through requestRefresh.
        if (instance != null) {
            return;
        }
        instance = new AbTestingReceiver(context);
        if (forceRefresh) {
            requestRefresh(context);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_ABTESTING_CODE.equals(action)) {
            // A missing extra gives null, which is passed on to setAbCode unchanged.
            String abCode = intent.getStringExtra(KEY_DATA);
            Logger2.debug(TAG, "Receive ab code:" + abCode);
            Teemo.setAbCode(abCode);
            return;
        }
        if (ACTION_ABTESTING_INFO.equals(action)) {
            String abInfo = intent.getStringExtra(KEY_DATA);
            Logger2.debug(TAG, "Receive ab_info:" + abInfo);
            return;
        }
        if (ACTION_ABTESTING_NEW_JOINING.equals(action)) {
            String abInfo = intent.getStringExtra(KEY_DATA);
            // The current code comes as an int under its own key and defaults to 0 when absent; it
            // is only logged.
            int abCode = intent.getIntExtra(KEY_CURRENT_ABCODE, 0);
            Logger2.debug(TAG, "Received new joining abtesting: " + abCode
                    + ", abInfo: " + abInfo);
            return;
        }
        if (ACTION_ABTESTING_ERROR.equals(action)) {
            // Here the data key carries an int error code rather than a string, and it reads as 0
            // when absent.
            int errorCode = intent.getIntExtra(KEY_DATA, 0);
            Logger2.debug(TAG, "Receive errorCode:" + errorCode);
        }
    }

    /**
     * 请求刷新 ab 服务
     *
     * @param context {@link Context}
     */
    public static void requestRefresh(Context context) {
        // Uses no instance state, so it can be called before init, though this receiver only hears
        // the reply once init has registered it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_REQUEST_ABTESTING_CODE));
        Logger2.debug(TAG, "Request refresh ab code by network!");
    }
}
