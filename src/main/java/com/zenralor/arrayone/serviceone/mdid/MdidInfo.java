/*
 * Keeps three device identifiers and a status code for DeviceIds.IdInfo readers. The constructor
 * fills the identifiers from the KeyValueStore, so earlier values are available at once.
 * onSupplier then replaces them with values from an IdSupplier and writes each non-empty, changed
 * value back to storage. onErrorCode records the code from SDK initialization, and the getters
 * return whatever these steps last left.
 */
package com.zenralor.arrayone.serviceone.mdid;

import com.bun.supplier.IdSupplier;
import com.zenralor.arrayone.serviceone.sdk.tracking.DeviceIds;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

public class MdidInfo implements DeviceIds.IdInfo {
  private static final String TAG = "MdidInfo";
  /**
   * Stays -1 until onErrorCode runs, so getStatusCode returns -1 before the init code is known.
   */
  private int errorCode = -1;
  private String oaid, vaid, aaid;

  MdidInfo(TeemoContext appContext) {
    KeyValueStore storage = appContext.getStorage();
    oaid = storage.get(StorageKeys.OAID);
    vaid = storage.get(StorageKeys.VAID);
    aaid = storage.get(StorageKeys.AAID);
  }

  /**
   * Stores every code but logs only the five codes checked below; any other value is kept without
   * a message.
   */
  void onErrorCode(int ret) {

    this.errorCode = ret;

    if (ret == 1008612) {
      Logger2.log(TAG, "OnDirectCallCode ->ErrorCode = " + ret + "# 不支持设备");
    } else if (ret == 1008613) {
      Logger2.log(TAG, "OnDirectCallCode ->ErrorCode = " + ret + "# 加载配置文件出错");
    } else if (ret == 1008611) {
      Logger2.log(TAG, "OnDirectCallCode ->ErrorCode = " + ret + "# 不支持的设备厂商");
    } else if (ret == 1008614) {
      Logger2.log(TAG, "OnDirectCallCode ->ErrorCode = " + ret + "# 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
    } else if (ret == 1008615) {
      Logger2.log(TAG, "OnDirectCallCode ->ErrorCode = " + ret + "# 反射调用出错");
    }

  }


  @Override
  public String getAAID() {
    return aaid;
  }

  @Override
  public String getOAID() {
    return oaid;
  }

  @Override
  public int getStatusCode() {
    return errorCode;
  }

  @Override
  public String getVAID() {
    return vaid;
  }

  void onSupplier(IdSupplier _supplier) {
    if (_supplier == null) {
      return;
    }
    try {
      if (_supplier.isSupported()) {
        Logger2.log(TAG, "OnSupport ->MdidSdk 支持设备");
        // Storage here comes from the TeemoContext singleton, not from the context given to the
        // constructor.
        KeyValueStore kvs = TeemoContext.getInstance().getStorage();

        // The field is overwritten even when the new value is empty; only the storage write is
        // skipped for an empty or unchanged value.
        oaid = _supplier.getOAID();
        if (!oaid.isEmpty() && !oaid.equals(kvs.get(StorageKeys.OAID))) {
          Logger2.log(TAG, "OnSupport ->MdidSdk OAID = " + oaid);
          kvs.put(StorageKeys.OAID, oaid);
        }
        vaid = _supplier.getVAID();
        if (!vaid.isEmpty() && !vaid.equals(kvs.get(StorageKeys.VAID))) {
          Logger2.log(TAG, "OnSupport ->MdidSdk VAID = " + vaid);
          kvs.put(StorageKeys.VAID, vaid);
        }
        aaid = _supplier.getAAID();
        if (!aaid.isEmpty() && !aaid.equals(kvs.get(StorageKeys.AAID))) {
          Logger2.log(TAG, "OnSupport ->MdidSdk AAID = " + aaid);
          kvs.put(StorageKeys.AAID, aaid);
        }
      } else {
        Logger2.log(TAG, "OnSupport ->MdidSdk 不支持设备");

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
