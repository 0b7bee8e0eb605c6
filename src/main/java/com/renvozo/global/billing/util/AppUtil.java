/*
 * Reads app metadata from PackageManager, builds 32-character random ids and fetches the device's
 * android_id setting. getAndroidId packs the resolver, the key and a join point into a
 * SettingsLookupClosure. It passes the closure to MethodAspect's around method and returns what
 * that method returns. Running the closure performs the real Settings.System lookup through
 * getSettingString.
 */
package com.renvozo.global.billing.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.UUID;

import org.aspectj.lang.JoinPoint;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;

public class AppUtil {


    /***
     * 获取Android App 版本号
     */
    public static int getVersionCode(Context context) {

        PackageManager manager = context.getPackageManager();
        // Stays 0 if the lookup throws NameNotFoundException, so a result of 0 means the version
        // is unknown.
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /*
     * 获取包名
     */
    public static String getAppPackageName(Context context) {

        // Stays null if the lookup fails; on success it matches context.getPackageName().
        String packageName = null;
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return packageName;
    }

    static final String getSettingString(ContentResolver cr, String name, JoinPoint jp) {
        return Settings.System.getString(cr, name);
    }

    /**
     * Static description of the Settings.System.getString call. It is built once by the static
     * block at class load and reused by every getAndroidId call.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    /**
     * Create join points as needed by MethodAspect
     */
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("AppUtil.java", AppUtil.class);
        joinPoint =
                factory.makeSJP("method-call",
                        factory.makeMethodSig("9", "getString",
                                "android.provider.Settings$System",
                                "android.content.ContentResolver:java.lang.String", "resolver:name", "",
                                "java.lang.String"), 47);

    }

    static {
        initJoinPoints();
    }


    public static String getAndroidId(Context ctx) {
        ContentResolver cr = ctx.getContentResolver();
        JoinPoint jp = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, null, null, cr, "android_id");
        MethodAspect aspect = MethodAspect.getInstance();
        // The order (resolver, key, join point) must match the indices that
        // SettingsLookupClosure.run reads.
        Object[] state = new Object[]{cr, "android_id", jp};
        return (String) aspect.aroundCallGetAndroidID(new SettingsLookupClosure(state).linkClosureAndJoinPoint(0));
    }


    /**
     * 生成32位UUID,去掉中划线
     */
    public static String generateUuid() {
        // A UUID string has 36 characters including 4 hyphens, so removing them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

}
