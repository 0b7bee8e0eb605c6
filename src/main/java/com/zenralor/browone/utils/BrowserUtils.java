/*
 * Static helpers for the web module. They provide leveled log wrappers that write only when
 * CommonWebView.isWriteLog() is true, and a listener path that skips that check. They turn the
 * current locale into a language code for the user agent string, and add file, package, store,
 * toast and media-scanner utilities. Language resolution runs getCurrentLocale, then
 * getIso639Language, then getLanguageCode, and buildUserAgent appends the result. The only shared
 * state is the static LogCallback set by setLogListener; the short-named methods near the end
 * forward to the longer ones.
 */
package com.zenralor.browone.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.util.io.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.zenralor.browone.R;
import com.zenralor.browone.core.CommonWebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;

public class BrowserUtils {
    /**
     * Written by setLogListener and read by logWithListener; while it is null, listener messages
     * are dropped.
     */
    private static LogCallback logListener;

    public static void logDebug(String TAG, String msg) {
        // Each level wrapper reads this flag on every call, so changing it at runtime affects the
        // next message.
        if (CommonWebView.isWriteLog()) {
            Debug.error(TAG, msg);
        }
    }

    public static void logVerbose(String TAG, String msg) {
        if (CommonWebView.isWriteLog()) {
            Debug.verbose(TAG, msg);
        }
    }

    public static void logInfo(String TAG, String msg) {
        if (CommonWebView.isWriteLog()) {
            Debug.info(TAG, msg);
        }
    }

    public static void logWarn(String TAG, String msg) {
        if (CommonWebView.isWriteLog()) {
            Debug.warn(TAG, msg);
        }
    }

    public static void logWithThrowable(String TAG, String msg, Throwable tr) {
        if (CommonWebView.isWriteLog()) {
            Debug.verbose(TAG, msg, tr);
        }
    }

    public static void logWithListener(String TAG, String msg) {
        // Unlike the level wrappers, this path ignores isWriteLog() and depends only on whether a
        // listener is registered.
        if (logListener != null) {
            logListener.log(TAG, msg);
        }
    }

    public static boolean isAppDebuggable() {
        boolean isDebug = false;
        // Any exception here, such as no application being available yet, leaves the result false.
        try {
            ApplicationInfo info = BaseApplication.getApplication().getApplicationInfo();
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            // ignore
        }
        logVerbose("CommonWebView", "isDebug:" + isDebug);
        return isDebug;
    }

    /**
     * Converts the two-letter code into the form the user agent uses: "ja" becomes "jp", "ko"
     * becomes "kor", a zh locale with country CN gives "zh", and any other zh locale gives "tw".
     * The CN check must come before the general zh check or simplified Chinese would also map to
     * "tw".
     */
    public static String getLanguageCode() {
        String lang = getIso639Language();
        if (lang.equals("ja")) {
            return "jp";
        } else if (lang.equals("ko")) {
            return "kor";
        } else if (isSimplifiedChinese()) {
            return "zh";
        } else if (isChineseLanguage()) {
            return "tw";
        }
        return lang;
    }

    private static boolean isSimplifiedChinese() {
        Locale currentLocale = getCurrentLocale();
        String language = currentLocale.getLanguage();
        // The country is lower-cased first, so both "CN" and "cn" match.
        String country = currentLocale.getCountry().toLowerCase();
        return ("zh".equals(language) && ("cn".equals(country)));
    }


    private static boolean isChineseLanguage() {
        final Locale currentLocale = getCurrentLocale();
        final String language = currentLocale.getLanguage();
        return ("zh".equals(language));
    }

    public static String getUserAgent(Context context) {
        return buildUserAgent(context, getLanguageCode());
    }

    public static String buildUserAgent(Context context, String lang) {
        String packageName = context.getPackageName();
        String pkgName = packageName;
        // Four specific package names are replaced by other identifiers; any other package name is
        // used unchanged.
        if ("com.mt.mtxx.mtxx".equals(packageName)) {
            pkgName = "com.renvozo.mtxx.mtxx";
        } else if ("com.renvozo.meiyancamera".equals(packageName)) {
            pkgName = "com.renvozo.myxj";
        } else if ("com.renvozo.meipaimv".equals(packageName)) {
            pkgName = "com.renvozo.mtmv";
        } else if ("com.renvozo.meipailite".equals(packageName)) {
            pkgName = "(lite) com.renvozo.mtmv";
        }
        // Produces identifier/versionName(android<release>)/lang:<code>. For example, version name
        // 1.2 on release 13 with code jp gives "<identifier>/1.2(android13)/lang:jp".
        String userAgent = pkgName + "/" + com.renvozo.library.k.d.AppInfoUtils.getVersionName() + "(android" + android.os.Build.VERSION.RELEASE + ")/lang:" + lang;
        return userAgent;
    }

    /**
     * Takes the locale's three-letter code and uses it as a key into the raw properties resource.
     * A missing key, an exception, or a result whose length is not two all fall back to "zh". For
     * example, an unmapped locale makes get return null, so this returns "zh", and getLanguageCode
     * then also yields "zh" unless the locale itself is Chinese.
     */
    public static String getIso639Language() {
        String iso = "";
        try {
            Locale locale = getCurrentLocale();
            // getISO3Language can throw when the locale has no three-letter code; iso then stays
            // empty and the lookup below misses.
            iso = locale.getISO3Language();
        } catch (Exception e) {
            e.printStackTrace();
        }
        InputStream is = null;
        Properties pro = new Properties();
        try {
            is = BaseApplication.getApplication().getResources().openRawResource(R.raw.lang_639_1);
            pro.load(is);
            iso = (String) pro.get(iso);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (TextUtils.isEmpty(iso) || iso.length() != 2) {
            iso = "zh";
        }
        return iso;
    }

    private static Locale getCurrentLocale() {
        Locale locale = null;
        try {
            // Prefers the application's configured locale and falls back to the JVM default when
            // the application is unavailable or reports none.
            locale = BaseApplication.getApplication().getResources().getConfiguration().locale;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * 解码UniCode字符串
     */
    public static String decodeUnicodeEscapes(String input) {
        // Replaces each backslash-u escape, with either case of u, by the char of its four hex
        // digits, and copies every other character unchanged.
        if (null == input) {
            return null;
        }
        try {
            StringBuilder builder = new StringBuilder();
            int length = input.length();
            for (int i = 0; i < length; i++) {
                char c = input.charAt(i);
                if (c == '\\' && i < length - 5
                        && (input.charAt(i + 1) == 'u' || input.charAt(i + 1) == 'U')) {
                    try {
                        builder.append((char) Integer.parseInt(input.substring(i + 2, i + 6), 16));
                        // Skips the u and the four digits; the loop's own i++ then moves past the
                        // last digit.
                        i += 5;
                        continue;
                    } catch (NumberFormatException e) {
                        //invalid escape character, keep the backslash as it is
                    }
                }
                // When the digits fail to parse, the backslash is copied here, and the following u
                // and digits are copied one by one on later iterations.
                builder.append(c);
            }
            return builder.toString();
        } catch (Exception e) {
            // ignore
        }
        return input;
    }

    public static void invokeBooleanMethod(Object obj, String method, boolean value) {
        try {
            // getMethod finds only public methods, including inherited ones, that take a single
            // boolean. A missing method or a failing call is printed and otherwise ignored.
            Method set = obj.getClass().getMethod(method, boolean.class);
            set.invoke(obj, value);
            logVerbose("CommonWebView", "invoke " + method + " " + value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算文件/文件夹所用磁盘大小
     */
    public static long calculateSize(File file) {
        // A missing path counts as 0, a file as its length, and a directory as the recursive sum
        // of its entries. A directory whose listing fails (listFiles returns null) adds nothing.
        long size = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        size += calculateSize(f);
                    }
                }
            } else {
                size = file.length();
            }
        }
        return size;
    }

    /**
     * @return 是否是安装包url
     */
    public static boolean isApkUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // guessFileName gets no Content-Disposition or MIME type, so the name comes from the
            // URL alone; the .apk test ignores case.
            String filename = URLUtil.guessFileName(url, null, null);
            if (!TextUtils.isEmpty(filename) && (filename.toLowerCase().endsWith(".apk"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * get app versionCode
     */
    public static int getVersionCode(String packageName) {
        try {
            // Returns 0 when the package is not installed or the lookup fails, so a 0 result
            // cannot be told apart from a failure.
            return BaseApplication.getApplication().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 打开download
     */
    public static void openMarket(final Context context, String packageName) {
        if (context == null) return;
        try {
            // Tries the market: scheme first. If starting it throws, for example when no app
            // handles that scheme, it opens the store's web page for the same package instead; a
            // second failure is only printed.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public static void setLogListener(LogCallback logListener) {
        BrowserUtils.logListener = logListener;
    }

    /**
     * 扫描更新媒体库
     */
    public static void scanMediaFile(final String path) {
        if (FileUtils.isFileExist(path)) {
            // Only existing paths are scanned. The null MIME types let the scanner infer the type,
            // and the null callback means completion is not reported.
            MediaScannerConnection.scanFile(BaseApplication.getApplication(), new String[]{path},
                    null, null);
        }
    }

    public static void showToast(String txt) {
        // Uses the application context; Toast.makeText needs a thread with a Looper, normally the
        // main thread.
        Toast.makeText(BaseApplication.getApplication(), txt, Toast.LENGTH_SHORT).show();
    }

    // Short names the web module's callers use for the log levels above.

    public static void log(String TAG, String msg) {
        // Goes through logDebug, so it has the same isWriteLog() check and writes through
        // Debug.error.
        logDebug(TAG, msg);
    }

    public static void b(String TAG, String msg) {
        // b is the only short name that sends the message to the registered listener instead of
        // Debug.
        logWithListener(TAG, msg);
    }

    public static void a(String TAG, String msg) {
        logWarn(TAG, msg);
    }

    public static void logWarning(String TAG, String msg) {
        logWarn(TAG, msg);
    }

    public static void logError(String TAG, String msg) {
        // Writes through Debug.error, just as logDebug does, when logging is on.
        if (CommonWebView.isWriteLog()) {
            Debug.error(TAG, msg);
        }
    }

    public static void c(String TAG, String msg) {
        logError(TAG, msg);
    }

    public static void e(String TAG, String msg) {
        logError(TAG, msg);
    }

    public static boolean e() {
        // This no-argument e returns the debuggable flag, while e(String, String) logs.
        return isAppDebuggable();
    }

    public static String getDefaultLanguage() {
        return getLanguageCode();
    }

    public static boolean isApkFile(String url) {
        return isApkUrl(url);
    }

    public static void notifyMediaScanner(String path) {
        scanMediaFile(path);
    }

    public static void refreshGallery(String path) {
        scanMediaFile(path);
    }

    /**
     * Around advice of the web module's woven methods: runs the intercepted method on its target
     * with its arguments and returns its result (null when it fails).
     */
    public static Object a(java.lang.reflect.Method method, Object target, Object[] args,
                           org.aspectj.lang.JoinPoint joinPoint) {
        try {
            // setAccessible lets non-public methods run. Any failure, including an exception
            // thrown by the method itself, is logged with its stack trace and becomes null, so
            // callers cannot tell a failed call from a method that returned null.
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Exception e) {
            logWithThrowable("CommonWebView", "woven call failed: " + method.getName(), e);
            return null;
        }
    }
}
