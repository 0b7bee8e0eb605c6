/*
 * Reports camera SDK statistics for StatisticsReporter through a single shared instance. Map
 * events are tagged with device tier values and printed as a readable summary when CameraSdkLog is
 * enabled, then split by id. camera_sdk_operate becomes an app_performance JSON event on a lazily
 * built PerformanceClient; every other id goes to AnalyticsAgent2.logRawEvent with category 1 and
 * type 1004. The id-only and key-value overloads go straight to logRawEvent, and the JSON overload
 * defers to the base class.
 */
package com.elrovio.statistics;

import android.text.TextUtils;

import com.elrovio.util.DeviceTier;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.camera.statistics.StatisticsReporter;
import com.renvozo.library.camera.statistics.event.ApmEventReporter;
import com.renvozo.library.camera.statistics.store.ApmLogDataHelper;
import com.renvozo.library.camera.util.CameraSdkLog;
import com.renvozo.library.optimus.apm.PerformanceClient;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.arrayone.serviceone.sdk.event.Event2;

import java.util.Map;

import org.json.JSONObject;

public class CameraStatistics extends StatisticsReporter{
    private static final String TAG = "MTCameraStatisticsImpl";

    /**
     * Built eagerly; the private constructor makes getInstance the only way to reach it.
     */
    private static final CameraStatistics INSTANCE = new CameraStatistics();

    /**
     * Created on first use by getAnalyticsClient and then shared by all callers.
     */
    private static PerformanceClient analyticsClient = null;

    private boolean enabled;

    private CameraStatistics() {
    }

    public static CameraStatistics getInstance() {
        return INSTANCE;
    }
    /**
     * synchronized, so only one client is ever built. The session id is copied only at creation,
     * and only if AnalyticsAgent2.getSessionId is non-empty at that moment; a client built before
     * AnalyticsAgent2.init keeps no session id.
     */
    private static synchronized PerformanceClient getAnalyticsClient() {
        if (analyticsClient == null) {
            analyticsClient = new PerformanceClient.Builder(BaseApplication.getApplication()).build();
            if (!TextUtils.isEmpty(AnalyticsAgent2.getSessionId())) {
                analyticsClient.getSession().setSessionId(AnalyticsAgent2.getSessionId());
            }
        }
        return analyticsClient;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * An empty map returns without reporting anything; a null map throws on size(). The three
     * device tier entries are written into the caller's map before it is logged or sent. For
     * example, a DeviceTier.getLevel() of 2 is stored as device_level "2".
     */
    @Override
    public void trackEvent(String eventId, Map<String, String> keysAndValues) {
        if (keysAndValues.size() == 0) {
            return;
        }
        keysAndValues.put("device_level", ""+DeviceTier.getLevel());
        keysAndValues.put("device_level_source", ""+ DeviceTier.getDeviceScore());
        keysAndValues.put("cpu_mapping_failed_code", ""+DeviceTier.getRawLevel());
        if (CameraSdkLog.isEnabled()) {
            CameraSdkLog.d(TAG, "[StatisticsLog]report statistics data to teemo,name:" + eventId + ",map:" + keysAndValues);
            buildDebugLog(eventId,keysAndValues);

        }

        // camera_sdk_operate goes only to PerformanceClient as app_performance, and only when
        // buildOperateLog returns non-null; it never reaches logRawEvent.
        if ("camera_sdk_operate".equals(eventId)) {
            JSONObject params = ApmLogDataHelper.buildOperateLog(eventId, keysAndValues, ApmEventReporter.getInstance());
            if (params != null) {
                getAnalyticsClient().sendEvent("app_performance", params, null, null);
            }

        } else {
            // toParams turns every entry into a param, including the device tier ones just added.
            AnalyticsAgent2.logRawEvent(1, 1004, eventId, toParams(keysAndValues));
        }
    }

    /**
     * data must be non-null, because toString runs after super.trackEvent.
     */
    @Override
    public void trackEvent(String eventId, JSONObject data, String plainText) {
        super.trackEvent(eventId, data, plainText);
        Debug.debug("ApmEventReporter",eventId+":"+data.toString());
    }

    @Override
    public void trackEvent(String eventId) {
        // With no params, logRawEvent gets an empty varargs array and mirrors an empty map.
        AnalyticsAgent2.logRawEvent(1, 1004, eventId);
    }

    @Override
    public void trackEvent(String eventId, String key, String value) {
        // The single key and value become one param.
        AnalyticsAgent2.logRawEvent(1, 1004, eventId,new Event2.EventParam(key,value));
    }

    /**
     * Builds a readable summary for camera_sdk_timecosuming and camera_sdk_operate; any other id
     * gets only the two device level lines. Absent timing keys are skipped, but output_fps and
     * output_fps_count are read without a check, so a missing one prints as "null".
     */
    public void buildDebugLog(String eventId, Map<String, String> keysAndValues){
        StringBuilder builder=new StringBuilder();
        if("camera_sdk_timecosuming".equals(eventId)){
            builder.append("FPS:\n");
            builder.append("   帧率："+keysAndValues.get("output_fps"));
            builder.append("\n    帧率次数："+keysAndValues.get("output_fps_count"));
            if(keysAndValues.containsKey("effect_id")){
                builder.append("\n    效果id："+keysAndValues.get("effect_id"));
            }
            if(keysAndValues.containsKey("primary_total")){
                builder.append("\n    Primary总耗时："+keysAndValues.get("primary_total"));
            }
            if(keysAndValues.containsKey("render_total")){
                builder.append("\n    Render总耗时："+keysAndValues.get("render_total"));
            }
            if(keysAndValues.containsKey("one_frame_handle")){
                builder.append("\n    每帧总耗时："+keysAndValues.get("one_frame_handle"));
            }
            if(keysAndValues.containsKey("EncodeTextureOutputReceiver")){
                // Recording is judged by whether the EncodeTextureOutputReceiver key is present;
                // the frame count comes from the separate _count key.
                builder.append("\n    是否录制："+"是，有"+keysAndValues.get("EncodeTextureOutputReceiver_count")+"帧");
            }else{
                builder.append("\n    是否录制："+"否");
            }
        }else if("camera_sdk_operate".equals(eventId)){
            if(keysAndValues.containsKey("cold_boot")){
                String cold_boot=keysAndValues.get("cold_boot");
                builder.append("Event:\n    冷启动："+cold_boot);
            }
            if(keysAndValues.containsKey("special_cold_boot")){
                String cold_boot=keysAndValues.get("special_cold_boot");
                builder.append("\n    冷启动特殊："+cold_boot);
            }
            if(keysAndValues.containsKey("warm_boot")){
                builder.append("\n    热启动："+keysAndValues.get("warm_boot"));
            }
            if(keysAndValues.containsKey("special_warm_boot")){
                builder.append("\n    热启动特殊："+keysAndValues.get("special_warm_boot"));
            }
            if(keysAndValues.containsKey("open_camera")){
                builder.append("\n    打开相机："+keysAndValues.get("open_camera"));
            }
            if(keysAndValues.containsKey("resume_to_camera")){
                builder.append("\n    home恢复相机："+keysAndValues.get("resume_to_camera"));
            }
            if(keysAndValues.containsKey("quit_camera")){
                builder.append("\n    退出相机："+keysAndValues.get("quit_camera"));
            }
            if(keysAndValues.containsKey("switch_camera")){
                builder.append("\n    切换前后置摄像头："+keysAndValues.get("switch_camera"));
            }
            if(keysAndValues.containsKey("switch_ratio")){
                builder.append("\n    切换比例："+keysAndValues.get("switch_ratio"));
            }
            if(keysAndValues.containsKey("capture_to_confirm")){
                builder.append("\n    拍后进入相机："+keysAndValues.get("capture_to_confirm"));
            }
            if(keysAndValues.containsKey("cold_boot_error_data")){
                builder.append("Event:\n    冷启动，耗时异常！："+keysAndValues.get("cold_boot_error_data"));
            }
            if(keysAndValues.containsKey("special_cold_boot_error_data")){
                builder.append("\n    冷启动特殊，耗时异常！："+keysAndValues.get("special_cold_boot_error_data"));
            }
            if(keysAndValues.containsKey("warm_boot_error_data")){
                builder.append("\n    热启动，耗时异常！："+keysAndValues.get("warm_boot_error_data"));
            }
            if(keysAndValues.containsKey("special_warm_boot_error_data")){
                builder.append("\n    热启动特殊，耗时异常！："+keysAndValues.get("special_warm_boot_error_data"));
            }
            if(keysAndValues.containsKey("open_camera_error_data")){
                builder.append("\n    打开相机，耗时异常！："+keysAndValues.get("open_camera_error_data"));
            }
            if(keysAndValues.containsKey("resume_to_camera_error_data")){
                builder.append("\n    home恢复相机，耗时异常！："+keysAndValues.get("resume_to_camera_error_data"));
            }
            if(keysAndValues.containsKey("quit_camera_error_data")){
                builder.append("\n    退出相机，耗时异常！："+keysAndValues.get("quit_camera_error_data"));
            }
            if(keysAndValues.containsKey("switch_camera_error_data")){
                builder.append("\n    切换前后置摄像头，耗时异常！："+keysAndValues.get("switch_camera_error_data"));
            }
            if(keysAndValues.containsKey("switch_ratio_error_data")){
                builder.append("\n    切换比例，耗时异常！："+keysAndValues.get("switch_ratio_error_data"));
            }
            if(keysAndValues.containsKey("capture_to_confirm_error_data")){
                builder.append("\n    拍后进入相机，耗时异常！："+keysAndValues.get("capture_to_confirm_error_data"));
            }
        }
        // device_level and device_level_source are present because trackEvent puts them in before
        // calling this method.
        builder.append("\n    设备等级："+keysAndValues.get("device_level"));
        builder.append("\n    设备等级来源："+keysAndValues.get("device_level_source"));
        CameraSdkLog.d("StatisticTest","[StatisticTest]上报到大数据后台："+builder.toString());
    }

    /** One event param per map entry, in the map's order. */
    private static Event2.EventParam[] toParams(Map<String, String> keysAndValues) {
        // The array is sized from the map, so an empty map gives an empty array.
        Event2.EventParam[] params = new Event2.EventParam[keysAndValues.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : keysAndValues.entrySet()) {
            params[i++] = new Event2.EventParam(entry.getKey(), entry.getValue());
        }
        return params;
    }
}
