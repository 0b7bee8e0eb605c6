/*
 * Sends app analytics events to Teemo: logEventWithMap adds the page session id, writes the event
 * to Teemo, prints it to the debug log and hands it to FirebaseTestEventOutputController. init
 * configures Teemo in debug mode and then sets the legacy device id, while reportDeviceInfo stores
 * device and screen details as Teemo parameters. trackScreen and setReportingEnabled are empty,
 * and the enabled flag is only stored and returned.
 */
package com.elrovio.statistics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.ABTestCache;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.bean.IntTriple;
import com.elrovio.widget.ArUtils;
import com.renvozo.countrylocation.util.SimUtils;
import com.renvozo.library.device.DeviceUtils;
import com.renvozo.library.eva.EvaInfo;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.arrayone.serviceone.Priority;
import com.zenralor.arrayone.serviceone.Teemo;
import com.zenralor.arrayone.serviceone.spm.PageTracker;
import app.beauty.prefs.AppSettings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class StatisticsReporter {

    private static final String TAG = "MTFirebaseAnalytics";
    /**
     * Only setEnabled and isEnabled touch this flag; logEventWithMap does not consult it.
     */
    private static boolean enabled = false;

    public static void trackScreen(Context context, String pageTag) {
        // Do nothing
    }

    public static void logEvent(Context context, String eventTag) {
        // A null map is allowed here because addSessionId replaces it with a new map holding only
        // session_id.
        logEventWithMap(context, eventTag, null);
    }

    public static void logEventWithParam(Context context, String eventTag,
                                         String paramKey, String paramValue) {
        // The single parameter is joined by session_id before sending.
        Map<String, String> eventMap = new HashMap<String, String>(16);
        eventMap.put(paramKey, paramValue);
        logEventWithMap(context, eventTag, eventMap);
    }

    public static void logEventWithMap(final Context context, String eventTag,
                                       Map<String, String> eventMap) {
        // A null context or an empty tag drops the event with no log; the context is not used
        // further in this method.
        if (context == null || TextUtils.isEmpty(eventTag)) {
            return;
        }
        // Reassigned because a null map comes back as a new map; a non-null map is the caller's
        // own map, now holding session_id, so it must be mutable.
        eventMap = addSessionId(eventMap);
        if (!TextUtils.isEmpty(AnalyticsAgent2.getSessionId())) {
            // Runs only when AnalyticsAgent2 has a non-empty session id and the cache exists;
            // entries (1,2,3) and (4,5,6) give "1_2:3,4_5:6", with a comma added only once the
            // builder is non-empty.
            Map<String, IntTriple> abTestCacheMap = ABTestCache.getCache();
            if (abTestCacheMap != null) {
                StringBuilder abBuilder = new StringBuilder();
                Set<Map.Entry<String, IntTriple>> entrySet = abTestCacheMap.entrySet();
                for (Map.Entry<String, IntTriple> entry : entrySet) {
                    //*_*:*,*_*:*
                    if (!TextUtils.isEmpty(abBuilder.toString())) {
                        abBuilder.append(",");
                    }
                    abBuilder.append(entry.getValue().getFirst());
                    abBuilder.append("_");
                    abBuilder.append(entry.getValue().getSecond());
                    abBuilder.append(":");
                    abBuilder.append(entry.getValue().getThird());
                }
            }
        }
        // Teemo, the debug log and the test output all receive the same map, including session_id.
        Teemo.logEvent(eventTag, eventMap);
        if (eventMap != null) {
            Debug.log(TAG, eventTag + ":" + eventMap.toString());
        } else {
            Debug.log(TAG, eventTag);
        }
        FirebaseTestEventOutputController.INSTANCE.outputEvent(eventTag, eventMap);
    }

    public static void setReportingEnabled(Context context, boolean enabled) {
        // Do nothing
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void init(final Application application) {
        // Console logging is set to LOW and file logging to BELOW_NORMAL, with debug mode on; the
        // device id is set only after init returns.
        Teemo.builder(application)
                // 是否开启调试模式
                .setDebugMode(true)
                // 设置优先级 (console log level)
                .setConsoleLogLevel(Priority.LOW)
                // 设置App在后台状态时日志上报的优先级 (file log level)
                .setFileLogLevel(Priority.BELOW_NORMAL)
                .init();
        StatisticsReporter.reportDeviceId(application);
    }

    public static void reportDeviceId(Context context) {
        // When ArUtils reports disabled, no device id is sent; otherwise any exception while
        // reading or setting the id is printed and init still completes.
        if (ArUtils.isDisabled(context)) {
            return;
        }
        try {
            Teemo.setLegacyId(EvaInfo.getDeviceId(context));
        } catch (Exception e) {
            Debug.printStackTrace(e);
        }
    }

    public static void reportDeviceInfo(Context context) {
        if (context == null) {
            return;
        }
        // Runs outside the try block, so an exception here stops the method; a null or empty code
        // is sent as the text "null", otherwise it is upper-cased with the default locale.
        String countryCode = SimUtils.getSimCountryCode(context);
        Teemo.putParam("Sim_Country_Code", TextUtils.isEmpty(countryCode) ? "null"
                : countryCode.toUpperCase(Locale.getDefault()));
        // An exception partway through keeps the parameters already put and skips the rest, since
        // the catch only prints the stack trace.
        try {
            Teemo.putParam("cpu_count", String.valueOf(Runtime.getRuntime().availableProcessors()));
            Teemo.putParam("ram_size", String.valueOf(DeviceUtils.getTotalMemoryMb()));
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            Teemo.putParam("density", String.valueOf(displayMetrics.density));
            Teemo.putParam("screen_height", String.valueOf(displayMetrics.heightPixels));
            Teemo.putParam("screen_width", String.valueOf(displayMetrics.widthPixels));
            Teemo.putParam("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
            Teemo.putParam("hardware", Build.HARDWARE);
            Teemo.putParam("appsflyer_id", AppSettings.getAppsFlyerId(context));
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // 获取gles版本号
            Teemo.putParam("gles_version", am.getDeviceConfigurationInfo().getGlEsVersion());
            // API 21 and above send the three ABI arrays as Arrays.toString text, such as
            // "[arm64-v8a, armeabi-v7a]"; older devices send the single CPU_ABI and CPU_ABI2
            // values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Teemo.putParam("supported_abis", Arrays.toString(Build.SUPPORTED_ABIS));
                Teemo.putParam("supported_32_bit_abis", Arrays.toString(
                        Build.SUPPORTED_32_BIT_ABIS));
                Teemo.putParam("supported_64_bit_abis", Arrays.toString(
                        Build.SUPPORTED_64_BIT_ABIS));
            } else {
                Teemo.putParam("cpu_abi", Build.CPU_ABI);
                Teemo.putParam("cpu_abi2", Build.CPU_ABI2);
            }
        } catch (Exception e) {
            Debug.printStackTrace(e);
        }
    }

    /**
     * 添加会话ID
     *
     * @param eventMap 事件参数
     * @return 事件参数
     */
    public static Map<String, String> addSessionId(Map<String, String> eventMap) {
        // Both branches write session_id from PageTracker; a null map becomes a new map of
        // capacity 16, and a non-null map is changed in place and returned.
        if (eventMap == null) {
            eventMap = new HashMap<>(16);
            eventMap.put("session_id",
                    PageTracker.getInstance().getSessionId());
        } else {
            eventMap.put("session_id",
                    PageTracker.getInstance().getSessionId());
        }
        return eventMap;
    }
}
