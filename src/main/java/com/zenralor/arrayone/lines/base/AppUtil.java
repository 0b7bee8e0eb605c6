/*
 * Collects app and device facts: locale, GMT offset, whether this is the main process, whether the
 * runtime is 64-bit, the APK signature MD5, and the version name and code. Package, process,
 * version and signature values are cached in AppInfoCache's static fields, which the getters fill
 * lazily so that later calls skip the system lookups. Before Android M, the 64-bit check calls
 * ClassLoader.findLibrary("art") reflectively. That call is routed through MethodAspect's around
 * advice, using a JoinPoint and a MethodInvokeClosure whose run comes back to invokeMethod. The
 * static block must create invokePointcut before check64BitRuntime uses it.
 */
package com.zenralor.arrayone.lines.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * App and system info utilities
 */
public final class AppUtil {
    /**
     * Static part of the reflective Method.invoke join point, created once in the static block and
     * passed to Factory.makeJP on every 64-bit check.
     */
    private static JoinPoint.StaticPart invokePointcut;

    static {
        initPointcuts();
    }

    /**
     * Returns {language, country} and substitutes "Non" for either part when it is empty, so a
     * locale with only a language gives {"en", "Non"}.
     */
    public static String[] getLocaleInfo() {

        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();

        if (TextUtils.isEmpty(language)) {
            language = "Non";
        }

        if (TextUtils.isEmpty(country)) {
            country = "Non";
        }

        return new String[]{language, country};
    }

    public static String getGmtOffset() {
        final TimeZone timezone = TimeZone.getDefault();
        if (timezone == null) {
            return null;
        }
        // Only the raw offset is used, so daylight saving is ignored. The conversion truncates
        // toward zero: -12600000 ms (-3:30) gives -3 and "GMT-3", and 19800000 ms (+5:30) gives
        // "GMT+5".
        final int totalOffset = timezone.getRawOffset();
        final int hours = (int) TimeUnit.HOURS.convert(totalOffset, TimeUnit.MILLISECONDS);
        final boolean positive = (hours >= 0);
        final char sign = (positive ? '+' : '-');

        // The sign and the magnitude are written separately so that a negative hour count does not
        // print two minus signs.
        return "GMT" + sign + (hours >= 0 ? hours : -hours);
    }

    /**
     * Judge if the running process is main process
     * @param context
     * @return true if current process is MainProcess
     */
    public static boolean isMainProcess(@NonNull Context context) {

        // A process name, once found, is cached. If the manager or the process list is null, the
        // method returns false at once. If no process matches the pid, the name stays empty, the
        // result is false, and the lookup runs again on the next call.
        if (TextUtils.isEmpty(AppInfoCache.processName)) {
            ActivityManager appList = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            if (appList == null) {
                return false;
            }

            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = appList.getRunningAppProcesses();

            if (runningAppProcesses == null){
                return false;
            }

            int currentPid = android.os.Process.myPid();

            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.pid == currentPid) {
                    AppInfoCache.processName = processInfo.processName;
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(AppInfoCache.packageName)) {
            AppInfoCache.packageName = context.getPackageName();
        }

        // The main process is the one whose process name equals the package name, so a secondary
        // process such as "pkg:remote" gives false.
        return StringUtils.equalsNullSafe(AppInfoCache.packageName, AppInfoCache.processName);
    }

    /*Check System Info*/
    public static Boolean is64Bit(@Nullable Context context) {
        // Returns null instead of a Boolean when an exception escapes the check.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return android.os.Process.is64Bit();
            }
            return check64BitRuntime(context);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean check64BitRuntime(@Nullable Context context) {
        try {
            // A null context throws here, and the catch below turns that into the ABI-based
            // fallback.
            ClassLoader paramClassLoader = context.getApplicationContext().getClassLoader();
            Method localMethod = java.lang.ClassLoader.class.getDeclaredMethod("findLibrary", new Class[]{String.class});
            Object[] invokeArgs = new Object[]{"art"};
            JoinPoint joinPoint = Factory.makeJP(invokePointcut, null, localMethod, paramClassLoader, invokeArgs);
            MethodAspect aspect = MethodAspect.aspectOf();
            Object[] closureState = new Object[]{localMethod, paramClassLoader, invokeArgs, joinPoint};
            // the reflective call goes through the aspect's around advice
            Object invokeRes = aspect.aroundCallGetMethod(new MethodInvokeClosure(closureState).linkClosureAndJoinPoint(16));
            // The runtime counts as 64-bit only when the path resolved for "art" contains "lib64".
            // A null result or any other result gives false.
            return invokeRes instanceof String && ((String) invokeRes).contains("lib64");
        } catch (Exception e) {
            // On API 21 and later, any supported ABI containing "arm64" counts as 64-bit. Older
            // releases check only Build.CPU_ABI.
            if (Build.VERSION.SDK_INT >= 21) {
                for (String abi : Build.SUPPORTED_ABIS) {
                    if (null != abi && abi.contains("arm64")) {
                        return true;
                    }
                }
                return false;
            } else {
                return Build.CPU_ABI.contains("arm64");
            }
        }
    }

    /**
     * Cache that lives for the whole process. A versionCode of 0 is read by getVersionCode as "not
     * loaded yet".
     */
    private static class AppInfoCache {
        static String packageName;
        static String processName;
        static String versionName;
        static String signature;
        static int versionCode;

        /**
         * Leaves processName and signature untouched, and a null PackageInfo changes nothing.
         */
        static void update(PackageInfo pi) {
            if (pi == null) {
                return;
            }
            packageName = pi.packageName;
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        }
    }

    private static void initPointcuts() {
        Factory joinPointFactory = new Factory("AppUtil.java", AppUtil.class);
        invokePointcut = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 55);
    }

    /**
     * Reached from MethodInvokeClosure.run. Any throwable from invoke, checked ones included, is
     * rethrown unchanged through rethrow rather than wrapped.
     */
    final static Object invokeMethod(final Method method, final Object paramClassLoader, Object[] localObject, JoinPoint joinPoint) {
        try {
            return method.invoke(paramClassLoader, localObject);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Get the MD5 signature of apk
     * @param context
     * @return
     */
    public static String getAppSignature(Context context) {
        // Only the first signature is hashed. The hex MD5 is cached after the first success, while
        // a failed attempt returns null and is tried again on the next call.
        if (!TextUtils.isEmpty(AppInfoCache.signature)) {
            return AppInfoCache.signature;
        }

        PackageInfo packageInfo = fetchPackageInfo(context, PackageManager.GET_SIGNATURES);

        if (packageInfo == null) {
            return null;
        }

        Signature[] signs = packageInfo.signatures;

        if (signs == null || signs.length < 1) {
            return null;
        }

        String md5Sign = Md5Utils.md5Hex(signs[0].toByteArray());

        if (TextUtils.isEmpty(md5Sign)) {
            return null;
        }

        AppInfoCache.signature = md5Sign;

        return md5Sign;
    }

    /**
     * Get the app version name
     * @param context
     * @return app version name in string
     */
    public static String getVersionName(@NonNull Context context) {
        if (TextUtils.isEmpty(AppInfoCache.versionName)) {
            // The fetch refreshes AppInfoCache through update, so the value returned comes from
            // the cache and stays null if the lookup fails.
            fetchPackageInfo(context, 0);
        }

        return AppInfoCache.versionName;
    }

    /**
     * Get the app version code
     * @param context
     * @return app version code in int
     */
    public static int getVersionCode(@NonNull Context context) {
        if (AppInfoCache.versionCode == 0) {
            // An app whose version code really is 0 triggers a package lookup on every call.
            fetchPackageInfo(context, 0);
        }

        return AppInfoCache.versionCode;
    }

    /**
     * Swallows exceptions and returns null. On success it also overwrites the package name and
     * version fields in the cache.
     */
    private static PackageInfo fetchPackageInfo(@NonNull Context context, int flag) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), flag);
            AppInfoCache.update(packageInfo);
        } catch (Exception e) {

        }
        return packageInfo;
    }

    /**
     * The unchecked cast to T lets a checked throwable be thrown without declaring it. The
     * RuntimeException return type is never produced; it only lets callers write "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
            throws T {
        throw ((T) paramThrowable);
    }

}
