/*
 * Starts device-identifier retrieval at process start and passes the result to the network
 * provider. On API level 29 and above, with reporting enabled, onProcessStart creates an MdidInfo
 * filled from storage. It then starts a named thread that calls MdidSdkHelper.InitSdk with this
 * object as listener. The thread stores the returned code in MdidInfo, and the OnSupport callback
 * fills MdidInfo from the IdSupplier and hands it to the provider's IdCallback. Both paths use
 * mdidInfo, so it is created before the thread starts.
 */
package com.zenralor.arrayone.serviceone.mdid;

import android.content.Context;
import android.os.Build;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.zenralor.arrayone.serviceone.sdk.tracking.DeviceIds;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.Cleanable;
import com.zenralor.arrayone.serviceone.sdk.lifecycle.ResultCallback;
import com.zenralor.arrayone.serviceone.sdk.device.ContextChecker;

public class MdidTrigger implements IIdentifierListener, Cleanable {

  private final static String TAG = "MdIdTrigger";
  private static final String THREAD_NAME = "Teemo_Mdid_GetDeviceThread";

  /**
   * Non-null only while a thread is starting or running; run clears it in finally, and a failed
   * start clears it too.
   */
  private GetDeviceThread deviceThread;
  private TeemoContext appContext;
  private MdidInfo mdidInfo;

  private void startGetDeviceThread(Context context) {
    long currentTime = System.currentTimeMillis();

    deviceThread = new GetDeviceThread(context, currentTime);

    Logger2.log(TAG, "startGetDeviceThread -> start ");

    try {
      deviceThread.start();
    } catch (Exception e) {
      e.printStackTrace();
      deviceThread = null;
    }
  }

  @Override
  public void OnSupport(boolean isSupport, IdSupplier _supplier) {
    if (isSupport) {
      if (_supplier == null) {
        return;
      }
      try {
        mdidInfo.onSupplier(_supplier);

        if (appContext != null) {
          // The network provider acts as the IdCallback that receives the filled MdidInfo; nothing
          // is sent if it is null.
          DeviceIds.IdCallback idCallback = appContext.getNetworkProvider();
          if (idCallback != null) {
            idCallback.onIds(mdidInfo);
          }
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      Logger2.log(TAG, "OnSupport ->MdidSdk 不支持设备");
    }

  }

  private int initSdk(Context context) {
    // Registers this object as the IIdentifierListener, so identifiers arrive later through
    // OnSupport; the returned int is the code that GetDeviceThread stores.
    return MdidSdkHelper.InitSdk(context, true, this);
  }

  @Override
  public void onProcessStart(ResultCallback<String> result) {
    if (!ContextChecker.checkContext(TAG, "onProcessStart")) {
      return;
    }
    this.appContext = TeemoContext.getInstance();

    // Mdid
    if (Build.VERSION.SDK_INT >= 29 && appContext != null && appContext.isReportingEnabled()) {
      mdidInfo = new MdidInfo(appContext);
      startGetDeviceThread(appContext.getContext());
    }
  }

  private class GetDeviceThread extends Thread {
    private long startTime;
    private Context context;

    GetDeviceThread(Context context, long startTime) {
      MdidTrigger.this.deviceThread = this;
      this.startTime = startTime;
      this.context = context;
      this.setName(THREAD_NAME);
    }

    @Override
    public void run() {
      try {
        int ret = initSdk(context);

        // Milliseconds from thread creation to InitSdk's return: started at 1000 and returned at
        // 1250 gives 250. It is only logged.
        long offset = System.currentTimeMillis() - this.startTime;

        mdidInfo.onErrorCode(ret);

        Logger2.log(TAG, "OnDirectCallCode ->ErrorCode = " + ret + "# offset = " + offset);
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        deviceThread = null;
      }
    }
  }
}
