/*
 * Static helpers used across the ad code: parsing that falls back to zero, hex and DES conversion,
 * SIM and locale lookups, package checks, activity launching and JSON time-window checks. SIM
 * values are cached in static fields and looked up again only while empty. System properties are
 * read reflectively through SystemProperties, with each call routed through MethodAspect's around
 * advice via a closure that calls back into invokeGetProperty or invokeGetPropertyWithDefault.
 * Every launch helper ends in startActivitySafely. When the keyguard is up and deferred launch is
 * enabled, it queues the intent as a PendingIntent and registers a receiver that, on
 * ACTION_USER_PRESENT, sends the queue, clears it and unregisters itself.
 */
package com.renvozo.global.ads.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.utils.internal.PackageManagerWrapper;
import com.renvozo.global.ads.utils.internal.PicksTransparentActivity;
import com.renvozo.global.ads.utils.internal.TimeWindow;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.Key;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;

/**
 * 所有工具方法的大杂烩
 */
public final class AdCommons {

    /**
     * Class name looked up reflectively by getSystemProperty and getSystemPropertyWithDefault,
     * since SystemProperties is not part of the public SDK.
     */
    private static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";

    /**
     * Package preferred by openUrlPreferChrome when more than one activity can handle a URL.
     */
    public static final String CHROME_PACKAGE = "com.android.chrome";

    /**
     * Cipher transformation shared by encryptDes and decryptDes; the key for both comes from
     * createDesKey.
     */
    public static final String DES_TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * Cached SIM values; a null or empty value makes the matching getter query TelephonyManager
     * again on the next call.
     */
    private static String mcc;
    private static String mnc;
    private static String simOperatorName;

    // Join points for the woven SystemProperties.get(...) reflective calls
    private static org.aspectj.lang.JoinPoint.StaticPart getPropertyJoinPoint;
    private static org.aspectj.lang.JoinPoint.StaticPart getPropertyWithDefaultJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Builds the two static join-point descriptors for Method.invoke calls, which
     * getSystemProperty and getSystemPropertyWithDefault read when building their runtime join
     * points; the static block runs it before either can be called.
     */
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("Commons.java", AdCommons.class);
        getPropertyJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 400);
        getPropertyWithDefaultJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 418);
    }

    /**
     * 解析成int，如果异常返回0
     */
    public static int parseIntOrZero(String intStr) {
        int result = 0;
        // Null, empty, non-numeric or out-of-int-range input lands in the catch, is logged and
        // leaves 0; e.g. "12a" gives 0 while "-7" gives -7.
        try {
            result = Integer.parseInt(intStr);
        } catch (Exception e) {
            Log.e("stacktrace_tag", "stackerror:", e);
        }
        return result;
    }

    /**
     * 检查字符串是否非空并且不为0
     */
    public static boolean isNotEmptyOrZero(String str) {
        // Only the exact string "0" is excluded, so null, "" and "0" give false while "00" and " "
        // give true.
        return !TextUtils.isEmpty(str) && !"0".equals(str);
    }

    /**
     * Returns lowercase hex, two characters per byte, or null for a null or empty array.
     */
    public static String bytesToHex(byte[] byteArray) {
        StringBuilder strDigest = new StringBuilder("");
        if (byteArray != null && byteArray.length > 0) {
            for (int i = 0; i < byteArray.length; i++) {
                // 一个字节转换为一个十六进制
                String hex = Integer.toHexString(0xFF & byteArray[i]);
                // Masking with 0xFF turns a negative byte into 0..255, so byte -1 becomes "ff";
                // values below 16 get a leading zero, e.g. 10 becomes "0a".
                if (hex.length() < 2) {
                    strDigest.append(0);
                }
                strDigest.append(hex);
            }
            return strDigest.toString();
        } else {
            return null;
        }
    }

    /**
     * Decodes pairs of hex characters, high nibble first; the output length is hexStr.length() /
     * 2, so a trailing odd character is ignored, and a null string throws. Example: "1aF0" gives
     * {0x1A, (byte) 0xF0}.
     */
    public static byte[] hexToBytes(String hexStr) {
        byte[] hex = new byte[hexStr.length() / 2];
        for (int i = 0, j = 0; i < hex.length; i++) {
            char c = hexStr.charAt(j++);
            // The cast keeps the low 8 bits, so a high nibble of 8..15 gives a negative byte,
            // which still ORs correctly with the low nibble.
            byte h = (byte) ((hexCharToInt(c)) << 4);
            c = hexStr.charAt(j++);
            byte l = (byte) (hexCharToInt(c));
            hex[i] = (byte) (h | l);
        }
        return hex;
    }

    private static int hexCharToInt(char c) {
        // Checks run from the highest code point down: 'a' and above is read as lowercase, 'A' and
        // above as uppercase, anything else as a digit; the & 0x0F keeps every result within
        // 0..15.
        if (c >= 'a') {
            return (c - 'a' + 10) & 0x0F;
        }
        if (c >= 'A') {
            return (c - 'A' + 10) & 0x0F;
        } else {
            return (c - '0') & 0x0F;
        }
    }

    /**
     * 解析成int，如果抛出异常返回0
     */
    public static int parseIntegerOrZero(String intStr) {
        int result = 0;
        try {
            // Same contract as parseIntOrZero, but Integer.valueOf returns a boxed value that is
            // unboxed on assignment; only the log message differs.
            result = Integer.valueOf(intStr);
        } catch (Exception e) {
            Log.e("stacktrace_tag", "loader stackerror:", e);
        }
        return result;
    }

    /**
     * 解析成long，如果抛出异常返回0
     */
    public static long parseLongOrZero(String longStr) {
        long result = 0l;
        // Null, non-numeric or out-of-long-range input is logged and leaves 0.
        try {
            result = Long.valueOf(longStr);
        } catch (Exception e) {
            Log.e("stacktrace_tag", "loader stackerror:", e);
        }
        return result;
    }

    /**
     * Check whether the device is miui
     */
    public static boolean isMiui() {
        // "UNKNOWN" is both the lookup default and the value compared against. Reflection failure
        // returns the default, so the check reports false then.
        return !AdCommons.getSystemPropertyWithDefault("ro.miui.ui.version.name", "UNKNOWN").equals("UNKNOWN");
    }

    /**
     * 获取设备ID，异常时返回空串
     */
    public static String getDeviceId(Context context) {
        try {
            // Any exception, such as a SecurityException without the phone-state permission or a
            // null manager, yields "".
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取MCC
     */
    public static String getMcc(Context context) {
        // Lookup is lazy: loadSimInfo runs only while the cache is null or empty, so on a device
        // without a SIM every call queries again, and the result can still be null.
        if (TextUtils.isEmpty(mcc)) {
            loadSimInfo(context);
        }
        return mcc;
    }

    /**
     * 获取MNC
     */
    public static String getMnc(Context context) {
        // loadSimInfo fills mcc and mnc from the same operator string, so this call also refreshes
        // mcc.
        if (TextUtils.isEmpty(mnc)) {
            loadSimInfo(context);
        }
        return mnc;
    }

    /**
     * sim card 里的mcc和mnc
     */
    public static void loadSimInfo(Context context) {
        // Splits the SIM operator code into a three-character mcc and a two-character mnc, e.g.
        // "46001" gives mcc "460" and mnc "01"; a six-digit "310260" gives mnc "26", since only
        // characters 3 and 4 are taken. A null context changes nothing.
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager)context
                .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                String networkOperator = telephonyManager.getSimOperator();
                if (!TextUtils.isEmpty(networkOperator)) {
                    int length = networkOperator.length();
                    // A code shorter than 3 or 5 characters leaves the earlier cached value in
                    // place.
                    if (length >= 3) {
                        mcc = networkOperator.substring(0, 3);
                    }
                    if (length >= 5) {
                        mnc = networkOperator.substring(3, 5);
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a null TelephonyManager, resets both caches to empty so
                // the next getter call retries.
                mcc = "";
                mnc = "";
            }
        }
    }

    /**
     * 网络运营商名字
     */
    public static String getSimOperatorName(Context context, boolean isEncode) {
        if (TextUtils.isEmpty(simOperatorName)) {
            // Storing "" first means a null context or a failing lookup leaves an empty string
            // rather than null, and the next call tries again.
            simOperatorName = "";
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager)context
                    .getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    simOperatorName = telephonyManager.getSimOperatorName();
                } catch (Exception e) {
                }
            }
        }
        // Only the returned value is URL-encoded; the cache keeps the raw name, e.g. "Foo Tel" is
        // returned as "Foo+Tel".
        if (isEncode && !TextUtils.isEmpty(simOperatorName)) {
            try {
                return URLEncoder.encode(simOperatorName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return simOperatorName;
    }

    /**
     * Check a permission is granted or not.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            // Below API 23 (M), permissions are granted at install time, so true is returned
            // without checking; any exception, such as a null context, gives false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                return true;
            return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * State for deferred launches: the single receiver (null when none is registered), the
     * PendingIntents waiting for unlock, and a counter that gives each queued PendingIntent its
     * own request code, so PendingIntent.getActivity does not match an earlier one.
     */
    private static UserPresentReceiver userPresentReceiver = null;
    private static ArrayList<PendingIntent> pendingIntents = new ArrayList<PendingIntent>();
    private static AtomicInteger requestCodeCounter = new AtomicInteger(666666);

    /**
     * Registers at most one receiver. The class lock keeps two concurrent queue calls from both
     * registering.
     */
    private static synchronized void registerUserPresentReceiver(Context context) {
        if (userPresentReceiver == null) {
            userPresentReceiver = new UserPresentReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(userPresentReceiver, intentFilter);
        }
    }

    private static synchronized void unregisterUserPresentReceiver(Context context) {
        // Clearing the field after unregistering lets a later queueIntentUntilUnlock register a
        // fresh receiver.
        if (userPresentReceiver != null) {
            context.unregisterReceiver(userPresentReceiver);
            userPresentReceiver = null;
        }
    }

    /**
     * Fires when the user unlocks the device and drains the queue while holding the pendingIntents
     * lock, so no intent can be added mid-drain.
     */
    private static class UserPresentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                // 解锁后发送所有排队的intent
                synchronized (pendingIntents) {
                    // If any send throws, the rest of the loop, the clear and the unregister are
                    // skipped, so the queue and receiver stay for the next unlock. This block and
                    // queueIntentUntilUnlock both take the pendingIntents lock before the class
                    // lock, keeping one lock order.
                    try {
                        for (PendingIntent pendingIntent : pendingIntents) {
                            if (pendingIntent != null) {
                                pendingIntent.send();
                            }
                        }
                        pendingIntents.clear();
                        unregisterUserPresentReceiver(context);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Checks the name list from PackageManagerWrapper, passing true above API 20 (KITKAT_WATCH).
     * Only when that list is null or empty does it ask PackageManager directly, where a
     * NameNotFoundException means not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        List<String> list = PackageManagerWrapper.getInstance().getPackageNames(
            Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH);
        if (list != null && list.size() > 0) {
            return list.contains(packageName);
        } else {
            try {
                context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Same lookup as isPackageInstalled, but the caller chooses the flag passed to
     * getPackageNames.
     */
    public static boolean isPackageInstalledWithFlag(Context context, String packageName, boolean isDependencyUi) {
        if (context == null || packageName == null) {
            return false;
        }
        List<String> list = PackageManagerWrapper.getInstance().getPackageNames(isDependencyUi);
        if (list != null && list.size() > 0) {
            return list.contains(packageName);
        } else {
            try {
                context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static boolean isNumeric(String str) {
        // Null, empty and whitespace-only input gives false; otherwise every character must be a
        // digit, so "12" is true while " 12" and "-1" are false.
        if (str == null || "".equals(str.trim())) {
            return false;
        }
        return TextUtils.isDigitsOnly(str);
    }

    /** The app's package name; "" without a context. */
    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppPackageName(Context context) {
        String appPackageName = "";
        // Reads the package name back through PackageInfo; any exception, including a null
        // context, leaves "".
        try {
            appPackageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appPackageName;
    }

    public static String getAppName(Context context) {
        String appName = "";
        // Resolves the label through its resource id. A label set as a plain string has labelRes
        // 0, so getString throws and "" is returned.
        try {
            appName = context.getResources().getString(
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    private static Locale resolveLocale(Context context) {
        // Falls back to Locale.getDefault() at each missing step: a null context, null Resources,
        // a null Configuration or a null config.locale.
        if (context == null) {
            return Locale.getDefault();
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return Locale.getDefault();
        }

        final Locale locale;
        final Configuration config = resources.getConfiguration();
        if (config != null) {
            locale = config.locale;
        } else {
            locale = null;
        }

        return locale == null ? Locale.getDefault() : locale;
    }

    /**
     * Language code of the resolved locale, e.g. "en" for en_US.
     */
    public static String getLanguage(Context context) {
        final Locale locale = resolveLocale(context);
        return locale == null ? null : locale.getLanguage();
    }

    /**
     * Country code of the resolved locale, e.g. "US" for en_US; it is empty when the locale has no
     * region.
     */
    public static String getCountry(Context context) {
        final Locale locale = resolveLocale(context);
        return locale == null ? null : locale.getCountry();
    }

    public static boolean isGooglePlayUrl(String url) {
        return !TextUtils.isEmpty(url)
            && (url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com") || url
                .startsWith("market:"));
    }

    public static String getDeviceModel(final String key, final String defaultStr) {
        // Tries the named property, then Build.MODEL, then the caller's default; an empty result
        // at any step moves on to the next.
        String deviceModel = getSystemProperty(key);
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = Build.MODEL;
        }

        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel;
        }
        return defaultStr;
    }

    private static String getSystemProperty(final String key) {
        // Calls SystemProperties.get(key) reflectively, handing the call to
        // MethodAspect.aroundCallGetMethod, whose closure runs invokeGetProperty; any Exception
        // reaching here gives "".
        try {
            Method method = Class.forName(SYSTEM_PROPERTIES_CLASS).getMethod("get", String.class);
            Object[] args = {key};
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(getPropertyJoinPoint, null, method, null, args);
            MethodAspect aspect = MethodAspect.aspectOf();
            // The order must match what SystemPropertyGetClosure.run reads: method, target (null
            // for the static get), args, join point.
            Object[] state = {method, null, args, joinPoint};
            return (String) aspect.aroundCallGetMethod(new SystemPropertyGetClosure(state).linkClosureAndJoinPoint(16));
        } catch (Exception ignored) {
            return "";
        }
    }

    private static String getSystemPropertyWithDefault(final String key, final String defaultStr) {
        // Same path as getSystemProperty but with the two-argument get, so an unset property
        // yields defaultStr from SystemProperties and a failure yields it from the catch.
        try {
            Method method = Class.forName(SYSTEM_PROPERTIES_CLASS).getMethod("get", String.class, String.class);
            Object[] args = {key, defaultStr};
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(getPropertyWithDefaultJoinPoint, null, method, null, args);
            MethodAspect aspect = MethodAspect.aspectOf();
            Object[] state = {method, null, args, joinPoint};
            return (String) aspect.aroundCallGetMethod(new SystemPropertyGetDefaultClosure(state).linkClosureAndJoinPoint(16));
        } catch (Exception ignored) {
            return defaultStr;
        }
    }

    /**
     * Package-private so SystemPropertyGetClosure can run the reflective get; any failure is
     * rethrown unwrapped through sneakyThrow.
     */
    static final Object invokeGetProperty(Method method, Object target, Object[] args, org.aspectj.lang.JoinPoint joinPoint) {
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Counterpart of invokeGetProperty for the two-argument get, called from
     * SystemPropertyGetDefaultClosure.
     */
    static final Object invokeGetPropertyWithDefault(Method method, Object target, Object[] args,
                                                     org.aspectj.lang.JoinPoint joinPoint) {
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void launchPackage(Context context, final String packageUri) {
        // The launch intent is resolved with AdContext's package manager but started with the
        // given context. Nothing starts when the package has no launcher activity.
        final PackageManager pm = AdContext.getContext().getPackageManager();
        Intent launchApp;
        launchApp = null;
        try {
            launchApp = pm.getLaunchIntentForPackage(packageUri);
        } catch (Exception e) {
            Log.e("stacktrace_tag", "stackerror:", e);
        }
        if (launchApp != null) {
            startActivitySafely(context, launchApp);
        }
    }

    public static boolean openPackageOrUrl(Context context, String pkg, String urlOrIntentUri) {
        // An empty URI opens the app by package and returns true. Otherwise the URI is viewed with
        // ACTION_VIEW, and startActivitySafely's result is returned.
        if (TextUtils.isEmpty(urlOrIntentUri)) {
            launchPackage(context, pkg);
            return true;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlOrIntentUri));
            return startActivitySafely(context, intent);
        }
    }

    public static boolean openUrlPreferChrome(Context context, final String urlString) {
        // With several handlers, Chrome wins and ends the search, else the last system app listed,
        // else the first handler. A single handler launches unpinned, and no handler returns
        // false.
        if (TextUtils.isEmpty(urlString)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        String packageName = null;
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 1) {
            for (ResolveInfo ri : list) {
                if (CHROME_PACKAGE.equals(ri.activityInfo.packageName)) {
                    packageName = ri.activityInfo.packageName;
                    break;
                } else if (isSystemApp(ri.activityInfo.applicationInfo)) {
                    packageName = ri.activityInfo.packageName;
                }
            }

            if (TextUtils.isEmpty(packageName)) {
                packageName = list.get(0).activityInfo.packageName;
            }

            intent.setPackage(packageName);
            startActivitySafely(context, intent);
            // True is returned once a launch is attempted, whatever startActivitySafely reports.
            return true;
        } else if (list != null && list.size() == 1) {
            startActivitySafely(context, intent);
            return true;
        } else {
            return false;
        }
    }

    public static void openAdUrl(final String urlString, Context context, Ad ad) {
        if (!TextUtils.isEmpty(urlString)) {
            String temp = urlString;
            if (ad != null && !temp.contains("referrer=")) {
                temp = temp + "&referrer=utm_source%3Dads";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(temp));
            startActivitySafely(context, intent);
        }
    }

    public static boolean openUrlWithPackage(Context context, String urlString, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        // The intent is pinned to pkg only when that package is installed, checked with the flag
        // set to true. False is returned when nothing resolves the possibly pinned intent.
        if (!TextUtils.isEmpty(pkg) && AdCommons.isPackageInstalledWithFlag(context, pkg, true)) {
            intent.setPackage(pkg);
        }
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
            PackageManager.MATCH_DEFAULT_ONLY);
        if (list == null || list.size() <= 0) {
            return false;
        }
        startActivitySafely(context, intent);
        return true;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context needs NEW_TASK; CLEAR_TASK is added
            // with it. Both flags are added to the caller's own intent.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
            // When the keyguard is up and AdContext allows deferred launch, the intent is queued
            // for unlock and a transparent activity starts instead. Any Throwable on either path
            // returns false.
            if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()
                && AdContext.isDeferredLaunchEnabled()) {
                // 锁屏时先排队，解锁后再启动
                queueIntentUntilUnlock(context, intent);
                PicksTransparentActivity.start(AdContext.getContext());
            } else {
                context.startActivity(intent);
            }
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static void queueIntentUntilUnlock(Context context, Intent intent) {
        // FLAG_ONE_SHOT lets each PendingIntent be sent once. Registering the receiver inside the
        // pendingIntents lock keeps the same lock order as UserPresentReceiver.
        synchronized (pendingIntents) {
            PendingIntent pi = PendingIntent.getActivity
                (context, requestCodeCounter.addAndGet(1), intent, PendingIntent.FLAG_ONE_SHOT);
            pendingIntents.add(pi);
            registerUserPresentReceiver(context);
        }
    }

    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        // True for preinstalled apps and for system apps that have since been updated.
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
            || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * Get app version code.
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, such as with a null context.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("stacktrace_tag", "stackerror:", e);
        }
        return versionCode;
    }

    /**
     * DES解密，key为十六进制字符串的字节
     */
    public static byte[] decryptDes(byte[] key, byte[] data) {
        // The key bytes are read as a string of hex characters and decoded by createDesKey. Key,
        // cipher or padding failures are rethrown unchecked through sneakyThrow.
        Key k = createDesKey(new String(key));
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(DES_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, k);
            byte[] decryptedData = cipher.doFinal(data);
            return decryptedData;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * DES加密，key为十六进制字符串的字节
     */
    public static byte[] encryptDes(byte[] key, byte[] data) {
        // Mirror of decryptDes. PKCS5 padding rounds output up to the next multiple of 8 bytes, so
        // 5 data bytes encrypt to 8 and 8 bytes to 16.
        Key k = createDesKey(new String(key));
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(DES_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, k);
            byte[] encryptedData = cipher.doFinal(data);
            return encryptedData;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static Key createDesKey(String key) {
        try {
            // DESKeySpec uses the first 8 decoded bytes, so at least 16 hex characters are needed;
            // fewer make it throw, and the error is rethrown unchecked.
            byte[] rawKey = AdCommons.hexToBytes(key);

            DESKeySpec dks = new DESKeySpec(rawKey);

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            return keyFactory.generateSecret(dks);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static String getLastSegment(String segmentStr) {
        // Returns the text after the last dot, e.g. "com.a.Foo" gives "Foo", and null gives null.
        // split drops trailing empty strings, so "a.b." gives "b" and "." gives an empty array,
        // hence "".
        if (segmentStr != null) {
            // The dot must be escaped with two backslashes in a Java regex
            String[] split = segmentStr.split("\\.");
            if (split.length > 0) {
                return split[split.length - 1];
            }
            return "";
        }
        return null;
    }

    public static boolean containsInt(int[] intArray, int key) {
        // Linear scan that stops at the first match; a null array throws NullPointerException.
        for (int i : intArray) {
            if (i == key) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否不在时间上，true表示没有时间限制
     */
    public static boolean isTimeRangeEmpty(String jsonStr) {
        // True when the JSON is empty or unparseable, or when "st" or "et" is missing or empty;
        // e.g. {"st":"1"} is true and {"st":"1","et":"2"} is false.
        boolean result = true;
        if (TextUtils.isEmpty(jsonStr)) {
            return result;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            String st = jsonObj.optString("st", "");
            String et = jsonObj.optString("et", "");
            result = TextUtils.isEmpty(st) || TextUtils.isEmpty(et);
        } catch (Exception e) {
            AdLog.error("extension parse", e.toString());
        }
        return result;
    }

    /**
     * 是否在某段时间下，是返回true
     * 
     * @param secondOrFormat
     *            true:使用秒毫秒格式化 false:使用yyyyMMddHHmm格式化
     */
    public static boolean isInTimeRange(String jsonStr, boolean secondOrFormat, boolean isAfterStartTime,
                                        boolean defaultValue) {
        // Empty JSON or a parse error gives false, while a missing "st" or "et" gives
        // defaultValue.
        boolean result = false;
        if (TextUtils.isEmpty(jsonStr)) {
            return result;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            String st = jsonObj.optString("st", "");
            String et = jsonObj.optString("et", "");
            // "localtime" defaults to 1; only the value 2 sets TimeWindow's boolean flag.
            int islocaltime = jsonObj.optInt("localtime", 1);

            if (!TextUtils.isEmpty(st) && !TextUtils.isEmpty(et)) {
                TimeWindow timewindow = null;
                if (secondOrFormat) {
                    // Seconds are turned into milliseconds, e.g. "60" becomes 60000.
                    long stime = Long.parseLong(st) * 1000;
                    long etime = Long.parseLong(et) * 1000;
                    timewindow = new TimeWindow(stime, etime, (2 == islocaltime));
                } else {
                    // Twelve-digit strings are read in the device's default time zone; a parse
                    // failure lands in the catch and returns false.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
                    timewindow = new TimeWindow(simpleDateFormat.parse(st).getTime(), simpleDateFormat.parse(et)
                        .getTime(), (2 == islocaltime));
                }
                // With isAfterStartTime the answer comes from isBeforeEnd, otherwise from
                // isInWindow.
                result = (isAfterStartTime ? timewindow.isBeforeEnd() : timewindow.isInWindow());
            } else {
                return defaultValue;
            }
        } catch (Exception e) {
            Log.e("stacktrace_tag", "loader stackerror:", e);
        }
        return result;
    }

    /**
     * 是否在某段时间下，是返回true；时间格式根据st自动判断
     */
    public static boolean isInTimeRangeOrDefault(String jsonStr, boolean defaultValue, boolean isAfterStartTime) {
        // Unlike isInTimeRange, empty JSON and an "st" later than "et" return defaultValue; a
        // parse error still returns false.
        boolean result = false;
        if (TextUtils.isEmpty(jsonStr)) {
            return defaultValue;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            String st = jsonObj.optString("st", "");
            String et = jsonObj.optString("et", "");
            AdLog.debug("TimeHelper", "before:st:" + st + ";et:" + et);
            int islocaltime = jsonObj.optInt("localtime", 1);

            if (!TextUtils.isEmpty(st) && !TextUtils.isEmpty(et)) {
                TimeWindow timewindow = null;
                long stime = 0;
                long etime = 0;

                // The format is chosen from "st" alone and also used for "et": longer than ten
                // characters and starting with "20" means a date string, anything else means
                // seconds, e.g. a 10-digit value is seconds.
                boolean secondOrFormat = !(st.length() > 10 && st.startsWith("20"));
                if (secondOrFormat) {
                    stime = Long.parseLong(st) * 1000;
                    etime = Long.parseLong(et) * 1000;
                } else {
                    // Exactly 14 characters selects the pattern with seconds; any other length
                    // uses yyyyMMddHHmm.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(st.length() == 14 ? "yyyyMMddHHmmss" : "yyyyMMddHHmm");
                    stime = simpleDateFormat.parse(st).getTime();
                    etime = simpleDateFormat.parse(et).getTime();
                }
                // Comparing after conversion catches a reversed window before a TimeWindow is
                // built.
                if (stime > etime) {
                    return defaultValue;
                }
                timewindow = new TimeWindow(stime, etime, (2 == islocaltime));
                result = (isAfterStartTime ? timewindow.isBeforeEnd() : timewindow.isInWindow());
            } else {
                return defaultValue;
            }
        } catch (Exception e) {
            AdLog.error("extension parse", e.toString());
        }
        return result;
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a throws clause, and the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
