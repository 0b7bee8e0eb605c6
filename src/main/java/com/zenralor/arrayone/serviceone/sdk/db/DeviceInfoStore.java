package com.zenralor.arrayone.serviceone.sdk.db;

import android.content.Context;
import android.os.Build;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device info written with each event: the params the app stored through the provider
 * (event params and "global_params") beside the device's own fields.
 */
public final class DeviceInfoStore {

    private static final Map<String, String> PARAMS = new ConcurrentHashMap<>();

    private DeviceInfoStore() {
    }

    public static void saveParam(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            PARAMS.remove(key);
        } else {
            PARAMS.put(key, value);
        }
    }

    /** The account id that Teemo.setUserId stored as the "package_digits" event param; null when none. */
    public static String getMeituAccount() {
        return PARAMS.get("package_digits");
    }

    public static String buildDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("device_model", Build.MODEL);
            json.put("device_brand", Build.BRAND);
            json.put("os_version", Build.VERSION.RELEASE);
            if (context != null) {
                json.put("resolution", DeviceInfo.ScreenUtil.getScreenResolution(context));
                json.put("network", DeviceInfo.NetworkUtil.getNetworkType(context, ""));
            }
            for (Map.Entry<String, String> e : PARAMS.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    /** The IMEIs the privacy controls allow; before Android Q the one of the phone. */
    public static String[] getImeis(TeemoContext context) {
        if (context == null) {
            return new String[]{""};
        }
        return new String[]{DeviceInfo.DeviceIdUtil.getImei(context.getContext(), "")};
    }

    /** From Android Q on, apps may not read the IMEI: none is sent. */
    public static String[] getImeisQ(TeemoContext context) {
        return new String[]{""};
    }
}
