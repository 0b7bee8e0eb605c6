/*
 * Counts photo saves toward one-time milestone events and forwards attribution maps to the
 * analytics layer. Attribution callbacks store their maps in the two public static fields, and
 * trackConversionData and trackAttributionData flatten such maps into string parameters for the
 * af_ua_track event. trackInstallWindow and trackSaveCount persist a LaunchRecord as JSON through
 * AppSettings, raise its count on each call and call reportEvent once when the count reaches 3.
 * reportEvent and both save counters return first when ArUtils.isTrackingRestricted reports true.
 * The save counters also stop while enabled is false.
 */
package com.elrovio.statistics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.data.LaunchRecord;
import com.elrovio.widget.ArUtils;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.utils.GsonUtils;

import app.beauty.prefs.AppSettings;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerController {

    /**
     * Gate for both save counters; while it is false they return before reading or writing any
     * record.
     */
    private static boolean enabled = false;

    /**
     * Written by AttributionListener when conversion data arrives; it stays null until then, and a
     * null callback map sets it back to null.
     */
    public static Map<String, Object> conversionData = null;
    /**
     * Written by AttributionListener on app-open attribution; it is null until that callback runs.
     */
    public static Map<String, String> appOpenAttribution = null;

    static {
        // Fills joinPoint once, when the class loads.
        initJoinPoint();
    }

    /**
     * Empty marker posted on the EventBus after either attribution field changes; subscribers read
     * the static fields for the data.
     */
    public static class AttributionEvent {

    }

    @SuppressLint("HardwareIds")
    public static void onApplicationCreate(Application application) {}

    /**
     * Drops the event when tracking is restricted, otherwise forwards it with null params.
     */
    public static void reportEvent(Context context, String eventName) {
        if (ArUtils.isTrackingRestricted(context)) {
            return;
        }
        reportEventWithParams(context, eventName, null);
    }

    public static void reportEventWithParams(Context context, String eventName, Map<String, Object> eventParams) {}

    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;


    /**
     * Thin wrapper around Settings.Secure.getString. The join point argument is not used;
     * GetStringClosure.run calls this with the values captured in its state array.
     */
    static final String getSecureString(ContentResolver resolver, String name, org.aspectj.lang.JoinPoint aroundClosure) {
        return Settings.Secure.getString(resolver, name);
    }



    // Builds the AspectJ static join point for the Settings.Secure.getString call
    private static void initJoinPoint() {
        Factory factory = new Factory("AppsFlyerController.java", AppsFlyerController.class);

        // Describes a call to the static getString of Settings.Secure that takes a ContentResolver
        // and a String and returns a String.
        joinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "getString", "android.provider.Settings$Secure", "android.content.ContentResolver:java.lang.String", "resolver:name", "", "java.lang.String"), 114);
    }

    /**
     * Counts calls made within 24 hours of the first install time of the fixed package name, and
     * reports 'photo save 3 times_1day' once, on the third such call. getPackageInfo throws
     * NameNotFoundException when that package is absent; the catch logs it through Debug.error and
     * no record is written.
     */
    public static void trackInstallWindow(Context context) {
        if (ArUtils.isTrackingRestricted(context)) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return;
            }
            PackageInfo packageInfo = pm.getPackageInfo("com.renvozo.meiyancamera", 0);
            if (packageInfo == null) {
                return;
            }
            long installTs = packageInfo.firstInstallTime;
            long deltaMili = System.currentTimeMillis() - installTs;
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. Once a day has passed since install, every call
            // returns here and the stored count stops growing.
            if (deltaMili > (long)24 * 60 * 60 * 1000) {
                return;
            }
            String str = AppSettings.getDailySaveRecord(context);
            LaunchRecord record;
            // A missing or unparsable record starts over at count 1 for this call; the stored
            // timestamp is never read on this path.
            if (TextUtils.isEmpty(str)) {
                record = new LaunchRecord();
                record.timestamp = System.currentTimeMillis();
                record.count = 1;
                record.reported = false;
            } else {
                record = GsonUtils.fromJson4(str, LaunchRecord.class);
                if (record == null) {
                    record = new LaunchRecord();
                    record.timestamp = System.currentTimeMillis();
                    record.count = 1;
                    record.reported = false;
                } else {
                    record.count ++;
                }
            }
            // The reported flag makes the event one-time: calls 4, 5 and later keep raising count
            // but skip the report.
            if (record.count >= 3 && !record.reported) {
                reportEvent(context, "photo save 3 times_1day");
                record.reported = true;
            }
            AppSettings.setDailySaveRecord(context, record);

        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * Counts saves in a window anchored at the window's first save and reports 'photo save 3
     * times_7days' once per window. The Facebook save event is logged on every call that passes
     * the two gates.
     */
    public static void trackSaveCount(Context context) {
        if (ArUtils.isTrackingRestricted(context)) {
            return;
        }
        if (!enabled) {
            return;
        }
        String str = AppSettings.getWeeklySaveRecord(context);
        LaunchRecord record;
        if (TextUtils.isEmpty(str)) {
            record = new LaunchRecord();
            record.timestamp = System.currentTimeMillis();
            record.count = 1;
            record.reported = false;
        } else {
            record = GsonUtils.fromJson4(str, LaunchRecord.class);
            if (record == null) {
                record = new LaunchRecord();
                record.timestamp = System.currentTimeMillis();
                record.count = 1;
                record.reported = false;
            } else {
                // Incremented before the age check, so a stale record's count is discarded below
                // rather than reported.
                record.count ++;
            }
        }
        // 7 days = 604,800,000 ms, measured from the window's first save. Example: a record
        // started 8 days ago with count 5 is replaced by count 1 for this save, starting a new
        // window. Saves on days 0, 1 and 2 reach count 3 on the third and report.
        if (System.currentTimeMillis() - record.timestamp > (long)7 * 24 * 60 * 60 * 1000) {
            record = new LaunchRecord();
            record.timestamp = System.currentTimeMillis();
            record.count = 1;
            record.reported = false;
        } else if (record.count >= 3) {
            if (!record.reported) {
                reportEvent(context, "photo save 3 times_7days");
                record.reported = true;
            }
        }
        AppSettings.setWeeklySaveRecord(context, record);

        FacebookAgent.logEvent(context,"fb_photo_save");
    }

    /**
     * Keeps only entries with a non-empty key and a non-null value, each value turned into its
     * string form. Example: {a=1, b=null, ""=x} yields {a="1"}. A null or empty map logs nothing.
     */
    public static void trackConversionData(Map<String, Object> conversionData) {
        if (null == conversionData || conversionData.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>(16);
        for (Map.Entry<String, Object> entry : conversionData.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (TextUtils.isEmpty(key) || value == null) {
                continue;
            }
            params.put(key, "" + value);
        }
        AnalyticsAgent2.logEvent("af_ua_track", params);
    }

    /**
     * Same filtering as trackConversionData, for string-valued maps, under the same event name.
     */
    public static void trackAttributionData(Map<String, String> attributionData) {
        if (null == attributionData || attributionData.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>(16);
        for (Map.Entry<String, String> entry : attributionData.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(key) || value == null) {
                continue;
            }
            params.put(key, "" + value);
        }
        AnalyticsAgent2.logEvent("af_ua_track", params);
    }
}
