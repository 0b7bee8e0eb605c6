/*
 * Process-wide singleton that turns app events into Android Bundles for analytics. Device
 * information is parsed once from EventContentProvider into a cached JSONObject. That object is
 * flattened once into a compact key:value string and combined with A/B test codes and a gid for
 * each logged event. setSessionId stores the session and assembles a second Bundle of device
 * identifiers and CPU details. The gid is persisted through UserPropertiesDatabase, and registered
 * EventListener2 callbacks can be notified with a code and a message.
 */
package com.zenralor.arrayone.serviceone.sdk.firebase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvozo.library.abtesting.ABTestingManager;
import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.db.EventContentProvider;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseEventLogger {
    public static final String TAG = "FirebaseLogger";


    public static int MAX_BATCH_SIZE = 20;
    private static final int MAX_VALUE_LENGTH = 100;
    private static final String MERGE_PARAMS_KEY = "merge_params";
    public static final String EVENT_MAPPING_FILE = "event_mapping.json";
    private Context context;
    /**
     * Stays empty until setSessionId is called; logEvent logs whatever value is current.
     */
    private String sessionId = "";
    private String lastSessionId = "";
    private String localIp = "";
    /**
     * Built once by buildDeviceInfoString and reused while non-empty, so later changes to
     * deviceInfo or localIp do not show up in it.
     */
    private String deviceInfoString; //拼接好的设备信息
    /**
     * Cached parse of the provider's device info; buildBundle may add a gid to this same object in
     * place.
     */
    private JSONObject deviceInfo; //格式化好的设备信息
    private JSONObject lastDeviceInfo = null;
    /**
     * Both default to 0, which logDeviceInfo reports as "0*0".
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Kept in insertion order with no duplicate check, so adding the same listener twice makes it
     * receive each notification twice.
     */
    private List<EventListener2> listeners = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialization makes that construction happen once even across threads.
     */
    private static class SingletonHolder {
        private static FirebaseEventLogger INSTANCE = new FirebaseEventLogger();
    }

    public static FirebaseEventLogger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private FirebaseEventLogger() {
    }

    public String getSessionId() {
        return sessionId;
    }

    public void queryUserProperties() {
        //需要在线程中查询sqlite
        UserPropertiesDatabase.getInstance().queryUserProperties(new UserPropertiesDatabase.QueryCallback() {
            @Override
            public void onResult(Cursor cursor) {
            }
        });
    }

    /**
     * Strips the " kB" suffix, parses the rest as a whole number and divides by 1024 twice,
     * keeping two decimals. For example, "2097152 kB" gives "2.00". Text that is not a plain
     * integer after stripping throws NumberFormatException.
     */
    @SuppressLint("DefaultLocale")
    private String formatMemoryMb(String memoryKB) {
        float memory = Long.parseLong(memoryKB.replace(" kB", ""));
        return String.format("%.2f", memory / 1024 / 1024);
    }
    /**
     * Replaces the stored user properties with the single JSON object {"gid": gid}. The clear and
     * insert are queued on the database's one worker thread, so the delete always runs before the
     * insert. Both are no-ops while the database is not open.
     */
    public void saveGid(String gid){

        UserPropertiesDatabase.getInstance().clearUserProperties();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid",gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserPropertiesDatabase.getInstance().insertUserProperties(jsonObject.toString());
    }
    /**
     * 初始化
     */
    public void init(Context context) {
    }


    /**
     * The id is stored before device info is logged, so it stays set even when logDeviceInfo
     * throws on a missing key; such failures are only printed.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        try {
            logDeviceInfo(loadDeviceInfo(),sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ArrayList.remove drops only the first matching registration.
     */
    public void removeListener(EventListener2 listener) {
        listeners.remove(listener);
    }
    /**
     * Builds the per-event Bundle from cached device info and passes it, with the caller's params,
     * to logEventWithBundle. Any failure, such as a missing device-info key, is logged and the
     * event is dropped.
     */
    public void logEvent(String eventName, Map<String, String> logParams) {
        Logger2.log(TAG,"seesioniD:" + sessionId);
        //可以把该条事件上传至firebase
        try {
            //上传Firebase事件到firebase
            Bundle bundle = buildBundle(eventName, loadDeviceInfo());
            logEventWithBundle(eventName, logParams, bundle);
        } catch (Exception e) {
            Logger2.log(TAG,"firebase事件上传失败:" + e);
        }
    }

    public void logEventWithBundle(String eventName, Map<String, String> logParams,Bundle bundle) {
    }

    /**
     * Parses the provider's JSON on the first call and caches it. If parsing throws, the field
     * stays null and the next call tries again.
     */
    private JSONObject loadDeviceInfo() throws JSONException {
        if(deviceInfo == null){
            deviceInfo = new JSONObject(EventContentProvider.instance.getDeviceInfo());
        }
        return deviceInfo;

    }
    public FirebaseAnalytics getFirebaseAnalytics() {
        return null;
    }

    public void setUserProperty(String key,String value){

    }

    public void addListener(EventListener2 listener) {
        listeners.add(listener);
    }

    /**
     * Calls each registered listener synchronously on the caller's thread, in the order the
     * listeners were added.
     */
    public void notifyListeners(int code, String message) {
        for (EventListener2 listener : FirebaseEventLogger.getInstance().listeners) {
            listener.onEvent(code, message);
        }
    }


    /**
     * Joins lines without separators, so "a\nb" becomes "ab". Returns null on a read error and
     * closes the reader in every case.
     */
    private String readStream(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream));
        try {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the device-info string under c_p_1. When the A/B code string is non-empty, the code and
     * count of each entry are concatenated without separators: entries {code 12, count "3"} and
     * {code 7, count "1"} give meepo_abcode "127" and meepo_abcount "31".
     */
    @SuppressLint("DefaultLocale")
    private Bundle buildBundle(String eventName, JSONObject deviceInfo) throws JSONException {
        String deviceInfoStr = buildDeviceInfoString(deviceInfo);
        Logger2.log(TAG,"firebase deviceInfo:" + deviceInfoStr);
        Logger2.log(TAG,"组装完成，开始做存储到firebase的处理");
        Bundle bundle = new Bundle();
        bundle.putString("c_p_1", deviceInfoStr);
        String abStr = ABTestingManager.getCodeString(context, true, false);
        Logger2.log(TAG,"abStr:" + abStr);
        if (!TextUtils.isEmpty(abStr)) {
            JSONObject eventMap = new JSONObject(abStr);
            JSONArray jsonArray = eventMap.getJSONArray("ab_codes");
            int length = jsonArray.length();
            StringBuilder abcodes = new StringBuilder();
            StringBuilder abcounts = new StringBuilder();
            for (int i = 0; i < length; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                abcodes.append(object.getInt("code"));
                abcounts.append(object.getString("count"));
            }
            bundle.putString("meepo_abcount", abcounts.toString());
            bundle.putString("meepo_abcode", abcodes.toString());
        }

        // getString throws JSONException when gid is absent, which aborts the whole bundle. An
        // empty gid instead triggers a lookup through TeemoContext's id provider.
        String gid = deviceInfo.getString("gid");
        if(TextUtils.isEmpty(gid)){
            try{
                TeemoContext instance = TeemoContext.getInstance();
                if(instance != null && instance.getIdProvider() != null){
                    gid = instance.getIdProvider().create(instance, false).getId();
                }
                // Writing into deviceInfo updates the cached object, so later events find the gid
                // directly. Errors during the lookup are ignored, and gid may stay empty.
                if(!TextUtils.isEmpty(gid)){
                    deviceInfo.put("gid",gid);
                }
            }catch (Exception e){

            }
        }
        // The gid is passed on even when it is still empty.
        FirebaseEventLogger.getInstance().setUserProperty("gid", gid);

        return bundle;
    }

    /**
     * Produces a string shaped like "rain:2.00,1.00;roin:32.00,8.00;nw:<network>;lat:;lon:;lip:"
     * on the first call and returns the cached copy afterwards.
     */
    private String buildDeviceInfoString(JSONObject deviceInfo) throws JSONException {
        if (TextUtils.isEmpty(deviceInfoString)) {
            StringBuilder infoStrBuilder = new StringBuilder();
            //内存RAM 单位是KB，上传格式为rain:{1},{2}
            JSONObject ramInfo = new JSONObject(deviceInfo.getString("ram_info"));
            String sRamTotal = ramInfo.getString("ram_total");
            String sRamFree = ramInfo.getString("ram_free");
            // When the total equals the marker string, both total and free are left empty, giving
            // "rain:,;". Otherwise each value goes through formatMemoryMb. The ROM pair below
            // follows the same rule.
            String ramTotalStr = sRamTotal.equals("未知大小") ? "" : formatMemoryMb(sRamTotal);
            String ramFreeStr = sRamTotal.equals("未知大小") ? "" : formatMemoryMb(sRamFree);
            infoStrBuilder.append("rain:").append(ramTotalStr).append(",").append(ramFreeStr).append(";");

            //缓存ROM 单位是KB，上传格式为roin:{1},{2}
            JSONObject romInfo = new JSONObject(deviceInfo.getString("rom_info"));
            String sRomTotal = romInfo.getString("rom_total");
            String sRomFree = romInfo.getString("rom_free");
            String romTotalStr = sRomTotal.equals("未知大小") ? "" : formatMemoryMb(sRomTotal);
            String romFreeStr = sRomTotal.equals("未知大小") ? "" : formatMemoryMb(sRomFree);
            infoStrBuilder.append("roin:").append(romTotalStr).append(",").append(romFreeStr).append(";");

            //网络状况，上传格式为nw:{1}
            String network = deviceInfo.getString("network");
            infoStrBuilder.append("nw:").append(network).append(";");

            //纬度，上传格式为lat:{1}
            double latitude = deviceInfo.getDouble("latitude");
            // A coordinate of exactly 0 is written as an empty value.
            String latitudeStr = (latitude == 0.00) ? "" : String.valueOf(latitude);
            infoStrBuilder.append("lat:").append(latitudeStr).append(";");

            //经度，上传格式为lon:{1}
            double longitude = deviceInfo.getDouble("longitude");
            String longitudeStr = (longitude == 0.00) ? "" : String.valueOf(longitude);
            infoStrBuilder.append("lon:").append(longitudeStr).append(";");

            //获取本机局域网IP
            if (localIp != null) {
                infoStrBuilder.append("lip:").append(localIp);
            }
            deviceInfoString = infoStrBuilder.toString();


        }
        return deviceInfoString;
    }

    /**
     * 把设备信息组装到Bundle里
     */
    private void logDeviceInfo(JSONObject deviceInfo,String sessionId) throws JSONException {
        // Each getString here throws JSONException when its key is absent, which stops assembly;
        // setSessionId catches and prints it.
        Logger2.log(TAG,"firebase deviceInfo:" + deviceInfo.toString());
        Bundle bundle = new Bundle();
        bundle.putString("resolution", screenWidth + "*" + screenHeight);
        bundle.putString("channel", deviceInfo.getString("channel"));
        bundle.putString("carrier", deviceInfo.getString("carrier"));
        bundle.putString("is_root", deviceInfo.getString("is_root"));
        bundle.putString("timezone", deviceInfo.getString("timezone"));
        bundle.putString("imei", deviceInfo.getString("imei"));
        bundle.putString("iccid", deviceInfo.getString("iccid"));
        bundle.putString("mac_addr", deviceInfo.getString("mac_addr"));
        bundle.putString("android_id", deviceInfo.getString("android_id"));
        bundle.putString("hardware_serial_number", deviceInfo.getString("hardware_serial_number"));
        bundle.putString("imsi", deviceInfo.getString("imsi"));
        bundle.putString("gid_status", deviceInfo.getString("gid_status"));
        bundle.putString("session_id", sessionId);

        // cpu_info is itself a JSON string. The abis list loses its brackets and spaces, so
        // "[arm64-v8a, armeabi-v7a]" becomes "arm64-v8a,armeabi-v7a". The fields are joined with
        // ';' in the order kernels, max freq, min freq, processor, abis.
        JSONObject cpuInfo = new JSONObject(deviceInfo.getString("cpu_info"));
        String cpu_max_freq = cpuInfo.getString("cpu_max_freq");
        String cpu_min_freq = cpuInfo.getString("cpu_min_freq");
        String cpu_kernels = cpuInfo.getString("cpu_kernels");
        String cpu_abis = cpuInfo.getString("cpu_abis").replace("[", "").replace("]", "").replace(" ", "");
        String cpu_processor = cpuInfo.getString("cpu_processor");
        String cpurStr = cpu_kernels + ";" + cpu_max_freq + ";" + cpu_min_freq + ";" + cpu_processor + ";" + cpu_abis;
        bundle.putString("cpu_info", cpurStr);
    }


}
