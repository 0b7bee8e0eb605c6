package com.zenralor.arrayone.serviceone.gid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.device.DeviceInfo;
import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;
import com.zenralor.arrayone.serviceone.sdk.tracking.SwitcherState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's gid (id and the id server's status) and the device ids it was computed from. The
 * last answer is kept as JSON under StorageKeys.GID_INFO; getInstance() is the factory the
 * TeemoContext reads the current one from.
 */
public class Identity implements SwitcherState.State {

    public String imei;
    public String iccid;
    public String androidId;
    public String advertisingId;
    public String gUuid;
    public String vaid;
    public String oaid;
    public String aaid;
    public String model;

    private String id;
    private int status;
    private long updateTime;

    /** The install channel ("ads" param) the app set last. */
    @Nullable
    private static volatile String ads;

    private static final SwitcherState.StateFactory FACTORY = new SwitcherState.StateFactory() {
        @Override
        public SwitcherState.State create(TeemoContext teemoContext, boolean compareBaseline) {
            Identity stored = load(teemoContext);
            // Asked to compare with the device: a changed device or no gid yet starts a refresh.
            if (compareBaseline && teemoContext != null
                    && (TextUtils.isEmpty(stored.getId()) || GidRequest.isGidInfoChanged(stored, fromDevice(teemoContext)))) {
                GidUpdater.refresh(teemoContext);
            }
            return stored;
        }
    };

    public static SwitcherState.StateFactory getInstance() {
        return FACTORY;
    }

    public static void refreshGid(TeemoContext core) {
        GidUpdater.refresh(core);
    }

    public static void updateAds(String channel) {
        ads = channel;
    }

    @Nullable
    public static String getAds() {
        return ads;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /** Stores the server's answer and stamps it with the current time. */
    public void update(@Nullable String id, int status) {
        this.id = id;
        this.status = status;
        this.updateTime = System.currentTimeMillis();
    }

    /** The ids of this device now; the gid is not known yet. */
    @NonNull
    static Identity fromDevice(@NonNull TeemoContext context) {
        Context appContext = context.getContext();
        KeyValueStore store = context.getStorage();
        Identity info = new Identity();
        info.imei = DeviceInfo.DeviceIdUtil.getImei(appContext, null);
        info.iccid = DeviceInfo.DeviceIdUtil.getIccid(appContext, null);
        info.androidId = DeviceInfo.DeviceIdUtil.getAndroidId(appContext, null);
        info.gUuid = DeviceInfo.DeviceIdUtil.getUuid(appContext, null);
        info.advertisingId = store.get(StorageKeys.STATIC_ADVERTISING_ID);
        info.oaid = store.get(StorageKeys.OAID);
        info.vaid = store.get(StorageKeys.VAID);
        info.aaid = store.get(StorageKeys.AAID);
        info.model = Build.MODEL;
        return info;
    }

    /** The last stored answer, or an empty one. */
    @NonNull
    static Identity load(@Nullable TeemoContext context) {
        Identity info = context == null ? null : fromJson(context.getStorage().get(StorageKeys.GID_INFO));
        return info == null ? new Identity() : info;
    }

    void save(@NonNull TeemoContext context) {
        context.getStorage().put(StorageKeys.GID_INFO, toJson());
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("status", status);
            json.put("update_time", updateTime);
            json.put("imei", imei);
            json.put("iccid", iccid);
            json.put("android_id", androidId);
            json.put("advertising_id", advertisingId);
            json.put("g_uuid", gUuid);
            json.put("vaid", vaid);
            json.put("oaid", oaid);
            json.put("aaid", aaid);
            json.put("model", model);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }

    @Nullable
    public static Identity fromJson(@Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            Identity info = new Identity();
            info.id = json.optString("id", null);
            info.status = json.optInt("status");
            info.updateTime = json.optLong("update_time");
            info.imei = json.optString("imei", null);
            info.iccid = json.optString("iccid", null);
            info.androidId = json.optString("android_id", null);
            info.advertisingId = json.optString("advertising_id", null);
            info.gUuid = json.optString("g_uuid", null);
            info.vaid = json.optString("vaid", null);
            info.oaid = json.optString("oaid", null);
            info.aaid = json.optString("aaid", null);
            info.model = json.optString("model", null);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "Identity{id=" + id + ", status=" + status + ", updateTime=" + updateTime + "}";
    }
}
