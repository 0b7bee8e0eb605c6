/*
 * Holds a static application Context and uses it to read the app version code and to persist three
 * FPS statistics integers in the setting_config shared preferences. setAppContext must run first:
 * until then every getter returns 0 and every setter does nothing. Writes use apply, so they reach
 * disk asynchronously.
 */
package com.renvozo.library.camera.statistics.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.renvozo.library.camera.util.LogUtil;

/**
 * this is the local file store manager, such as the versions etc.
 *
 */
public class StatisticsStoreUtil {

    /**
     * Cached after the first successful lookup. While it is 0, each call tries the lookup again.
     */
    private static int cachedVersionCode;
    private static Context appContext;

    public static int getAppVersionCode() {
        if (cachedVersionCode == 0 && appContext != null) {
            try {
                PackageManager packageManager = appContext.getPackageManager();
                PackageInfo packageInfo = null;
                if (packageManager != null) {
                    // A missing package raises NameNotFoundException; it is logged and the cache
                    // stays 0.
                    packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                }
                if (packageInfo != null) {
                    cachedVersionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                if (LogUtil.isEnabled()) {
                    LogUtil.e("StatisticsStoreUtil", e);
                }
            }
        }
        return cachedVersionCode;
    }

    public static void setFinishedVersion(int version) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putInt("Finished_Fps_App_Version", version).apply();
        }
    }

    public static void setAppContext(Context context) {
        // A null context is ignored, so any earlier context is kept.
        if (context != null) {
            StatisticsStoreUtil.appContext = context;
        }
    }

    public static int getFinishedVersion() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return 0;
        }
        return preferences.getInt("Finished_Fps_App_Version", 0);
    }

    public static void setFinishedVersionCount(int count) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putInt("Finished_Fps_App_Version_Count", count).apply();
        }
    }

    public static int getFinishedVersionCount() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return 0;
        }
        return preferences.getInt("Finished_Fps_App_Version_Count", 0);
    }

    public static void setQuitCameraCount(int count) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putInt("QUIT_CAMERA_COUNT", count).apply();
        }
    }

    public static int getQuitCameraCount() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return 0;
        }
        return preferences.getInt("QUIT_CAMERA_COUNT", 0);
    }

    @Nullable
    private static SharedPreferences getPreferences() {
        if (appContext != null) {
            // The preferences object is fetched on every call rather than stored in a field.
            return appContext.getSharedPreferences("setting_config", Context.MODE_PRIVATE);
        } else {
            if (LogUtil.isEnabled()) {
                LogUtil.e("StatisticsStoreUtil", "SharedPreferences is null,sApplicationContext may be null");
            }
            return null;
        }
    }
}
