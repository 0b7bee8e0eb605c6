/*
 * Runs the asynchronous identifier lookup. onResult checks the platform level and whether
 * GidContext is connected, loads a MdidInfo from storage and starts a background thread. That
 * thread calls MdidSdkHelper.InitSdk with this object as listener, records the returned code in
 * MdidInfo and logs how long the call took. The SDK reports ids through OnSupport, which updates
 * MdidInfo and sends it as JSON in a local broadcast. mdidInfo and settings are shared by all
 * three paths, so onResult must run first.
 */
package com.zenralor.arrayone.lines.base.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.events.DeviceIdCallback;
import com.zenralor.arrayone.lines.base.events.Timestamped;
import com.zenralor.arrayone.lines.gid.GidEvents;
import com.zenralor.arrayone.lines.util.GsonUtils;

/**
 * MdidTrigger管理工具类
 */
public class MdidTrigger implements IIdentifierListener, DeviceIdCallback {

    private static final String TAG = "MdIdTrigger";

    private static final String THREAD_NAME = "Teemo_Mdid_GetDeviceThread";

    /**
     * Created in onResult. Both OnSupport and GetDeviceThread use it without a null check.
     */
    private MdidInfo mdidInfo;

    private GidContext settings;

    /**
     * Non-null only while a lookup thread is running. It is cleared when run finishes or when
     * start throws.
     */
    private GetDeviceThread thread;

    @Override
    public void OnSupport(boolean isSupported, IdSupplier supplier) {
        //不支持移动安全联盟MSA统一标识的直接忽略
        if (isSupported) {
            if (supplier == null){
                return;
            }
            try {
                //保存设备ID数据到本地，并发送广播
                mdidInfo.updateFromSupplier(supplier);
                if (settings != null){
                    //发送设备ID数据广播
                    Intent intent = new Intent(GidEvents.MDID_CHANGED_EVENT);
                    String mdidInfoJson = GsonUtils.toJson3(mdidInfo);
                    // The extra uses the action string as its key, so receivers read the JSON
                    // under that same name.
                    intent.putExtra(GidEvents.MDID_CHANGED_EVENT, mdidInfoJson);
                    LocalBroadcastManager.getInstance(settings.getContext()).sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AnalyticsLog.error(TAG, "OnSupport ->MdidSdk 不支持设备");
        }
    }

    /**
     * 初始化Sdk，获取deviceId，获取结果通过OnSupport回调
     *
     * @return initSdk返回值
     */
    private int initSdk(Context context) {
        // The return code only describes the init call; the ids arrive later through OnSupport on
        // this listener.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void onResult(Timestamped<String> timestamped) {
        settings = GidContext.getInstance();
        // Runs only on Android 10 (API 29) and above, with a non-null, connected context.
        // Otherwise no thread starts and mdidInfo is not replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && settings != null && settings.isConnected()) {
            mdidInfo = new MdidInfo(settings);
            startDeviceThread(settings.getContext());
        }
    }

    private void startDeviceThread(Context context) {
        // The start time is taken before the thread starts, so the logged offset covers thread
        // start-up plus the InitSdk call.
        long currentTimeMillis = System.currentTimeMillis();
        thread = new GetDeviceThread(context, currentTimeMillis);
        AnalyticsLog.error(TAG, "startGetDeviceThread -> start ");
        try {
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared so that thread never refers to a thread that did not run.
            thread = null;
        }
    }

    private class GetDeviceThread extends Thread {
        private long startTime;
        private Context context;

        GetDeviceThread(Context context, long startTime) {
            thread = this;
            this.startTime = startTime;
            this.context = context;
            this.setName(THREAD_NAME);
        }

        @Override
        public void run() {
            try {
                //初始化sdk 获取设备Id
                int errorCode = initSdk(context);
                // Elapsed time from startDeviceThread until InitSdk returns. For example, a start
                // at 1000 ms and a return at 1350 ms gives an offset of 350.
                long timeSpan = System.currentTimeMillis() - startTime;
                mdidInfo.handleErrorCode(errorCode);
                AnalyticsLog.error(TAG, "OnDirectCallCode ->ErrorCode = " + errorCode + "# offset = " + timeSpan);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //无论是否获取到设备ID，将线程设置为空
                thread = null;
            }
        }
    }
}
