/*
 * Supplies device identifiers, location and consent flags for ad requests, withholding personal
 * values unless the personalization and android-id preferences in AdConfigPrefs allow them. The
 * android id is read once and cached. The read is wrapped in a SettingsQueryClosure and handed to
 * MethodAspect's around advice, and the closure's run calls getSettingsString.
 */
package com.renvozo.global.ads.imp.internal.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.utils.internal.binder.AdvertisingIdManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GdprDataUtil {
    private static final Object lock = new Object();
    private static String latitude;
    private static String longitude;
    private static String androidId = "";
    private static JoinPoint.StaticPart getStringJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * The double check under the lock makes concurrent first calls query settings once. An empty
     * result or an exception leaves the cache empty, so the method returns "" and the next call
     * queries again.
     */
    public static String getAndroidId() {
        Context context = AdContext.getContext();
        if (TextUtils.isEmpty(androidId)) {
            synchronized (lock) {
                if (TextUtils.isEmpty(androidId)) {
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        // Settings.System.getString is routed through the aspect's around advice
                        String str = (String) MethodAspect.getInstance().aroundCallGetAndroidID(new SettingsQueryClosure(new Object[]{contentResolver, "android_id", Factory.makeJP(getStringJoinPoint, null, null, contentResolver, "android_id")}).linkClosureAndJoinPoint(0));
                        if (!TextUtils.isEmpty(str)) {
                            androidId = str;
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }
        return androidId;
    }

    /**
     * Both checks must pass. Personalization defaults to on but android-id sharing defaults to
     * off, so with nothing stored this returns "".
     */
    public static String getAndroidIdIfConsented() {
        if (AdConfigPrefs.isPersonalizationEnabled(true) && AdConfigPrefs.isAndroidIdEnabled(false)) {
            return getAndroidId();
        }
        return "";
    }

    public static String getAdvertisingId() {
        return AdConfigPrefs.isPersonalizationEnabled(true) ? AdvertisingIdManager.getInstance().getAdvertisingId() : "";
    }

    /**
     * Returns null until setLocation has been called, even when personalization is on.
     */
    public static String getLatitude() {
        return AdConfigPrefs.isPersonalizationEnabled(true) ? latitude : "";
    }

    public static String getLongitude() {
        return AdConfigPrefs.isPersonalizationEnabled(true) ? longitude : "";
    }

    public static String getPersonalizationFlag() {
        return AdConfigPrefs.isPersonalizationEnabled(true) ? "1" : "0";
    }

    public static String getEuFlag() {
        return AdConfigPrefs.isEuUser(false) ? "1" : "0";
    }

    /**
     * Longitude comes first; swapping the arguments would swap lat and lon in every request.
     */
    public static void setLocation(String lon, String lat) {
        latitude = lat;
        longitude = lon;
    }

    static final String getSettingsString(ContentResolver contentResolver, String str, JoinPoint joinPoint) {
        return Settings.System.getString(contentResolver, str);
    }

    /**
     * Runs from the static initializer, so the join-point description of the
     * Settings.System.getString(ContentResolver, String) call exists before getAndroidId builds
     * its JoinPoint.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GDPRDataUtil.java", GdprDataUtil.class);
        getStringJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "getString", "android.provider.Settings$System", "android.content.ContentResolver:java.lang.String", "resolver:name", "", "java.lang.String"), 103);
    }
}
