/*
 * Holds the OAID, VAID and AAID device identifiers and the last SDK init return code, and serves
 * them through the DeviceIdInfo getters. The constructor first loads the values saved in storage,
 * so earlier ids are available before the SDK answers. updateFromSupplier later replaces the
 * fields from an IdSupplier and writes changed, non-empty ids back to storage. handleErrorCode
 * records the code returned by SDK initialisation and logs a reason for the known failure codes.
 */
package com.zenralor.arrayone.lines.base.deviceid;

import com.bun.supplier.IdSupplier;
import com.zenralor.arrayone.lines.base.AnalyticsLog;
import com.zenralor.arrayone.lines.base.GidContext;
import com.zenralor.arrayone.lines.base.identifier.model.DeviceIdInfo;
import com.zenralor.arrayone.lines.base.storage.PrefKey;
import com.zenralor.arrayone.lines.base.storage.StorageManager;
import com.zenralor.arrayone.lines.data.DataModel;

public class MdidInfo implements DeviceIdInfo, DataModel {

    private static final String TAG = "MdidInfo";
    //错误码
    private int errorCode = -1;

    /**
     * Each id is null or empty until storage or a supplier provides it.
     */
    private String oaid;
    private String vaid;
    private String aaid;


    /**
     * 从本地存储读取已保存的设备ID数据
     */
    MdidInfo(GidContext context) {
        // These are the same PrefKey entries that updateFromSupplier writes, so ids saved in an
        // earlier run are read back here.
        StorageManager storage = context.getSwitchers();
        oaid = storage.get(PrefKey.deviceIdOaid);
        vaid = storage.get(PrefKey.deviceIdVaid);
        aaid = storage.get(PrefKey.deviceIdAaid);

    }

    /**
     * 记录初始化返回码并输出错误信息
     */
    void handleErrorCode(int errorCode){
        // The code is stored before the checks below, so getStatusCode reports every code,
        // including codes that no branch logs.
        this.errorCode = errorCode;
        if( errorCode == 1008612 ){
            AnalyticsLog.error(TAG, "OnDirectCallCode ->ErrorCode = "+errorCode+"# 不支持设备");
        }else if( errorCode == 1008613 ){
            AnalyticsLog.error(TAG,"OnDirectCallCode ->ErrorCode = "+errorCode+"# 加载配置文件出错");
        }else if( errorCode == 1008611 ){
            AnalyticsLog.error(TAG, "OnDirectCallCode ->ErrorCode = "+errorCode+"# 不支持的设备厂商");
        }else if( errorCode == 1008614 ){
            AnalyticsLog.error(TAG, "OnDirectCallCode ->ErrorCode = "+errorCode+"# 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        }else if(errorCode == 1008615){
            AnalyticsLog.error(TAG, "OnDirectCallCode ->ErrorCode = "+errorCode+"# 反射调用出错");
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
        // Stays -1 until handleErrorCode runs.
        return errorCode;
    }

    @Override
    public String getVAID() {
        return vaid;
    }


    /**
     * Uses GidContext.getInstance() for storage rather than the context given to the constructor.
     */
    void updateFromSupplier(IdSupplier supplier) {
        //supplier为空直接忽略
        if (supplier== null){
            return;
        }
        try {
            boolean isSupport = supplier.isSupported();
            if (isSupport) {
                AnalyticsLog.error(TAG, "OnSupport ->MdidSdk 支持设备");
                //读取、对比、保存所有的ids数据
                StorageManager storage = GidContext.getInstance().getSwitchers();
                // The field is replaced even when the supplier returns an empty string. In that
                // case storage keeps the previous non-empty value.
                oaid = supplier.getOAID();
                // Writes only a non-empty id that differs from the stored one. For example, stored
                // "a" and supplied "b" is written, while supplied "" leaves storage untouched.
                if( !oaid.isEmpty() && !oaid.equals(storage.get(PrefKey.deviceIdOaid)) ){
                    AnalyticsLog.error(TAG, "OnSupport ->MdidSdk OAID = "+ oaid);
                    storage.put(PrefKey.deviceIdOaid, oaid);
                }
                vaid = supplier.getVAID();
                if( !vaid.isEmpty() && !vaid.equals(storage.get(PrefKey.deviceIdVaid)) ){
                    AnalyticsLog.error(TAG, "OnSupport ->MdidSdk VAID = "+ vaid);
                    storage.put(PrefKey.deviceIdVaid, vaid);
                }
                aaid = supplier.getAAID();
                if( !aaid.isEmpty() && !aaid.equals(storage.get(PrefKey.deviceIdAaid)) ){
                    AnalyticsLog.error(TAG, "OnSupport ->MdidSdk AAID = "+aaid);
                    storage.put(PrefKey.deviceIdAaid, aaid);
                }
            } else {
                AnalyticsLog.error(TAG, "OnSupport ->MdidSdk 不支持设备");
            }
        } catch (Exception e) {
            // An exception part way through leaves the ids read so far updated and the later
            // fields unchanged.
            e.printStackTrace();
        }
    }
}
