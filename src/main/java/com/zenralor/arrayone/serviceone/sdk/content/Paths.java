/*
 * Holds the SDK's string constants (file names, extensions, keys and service endpoints) and, in
 * PathUtils, helpers that resolve the app data directory, the external storage root, the SDK's own
 * directory and shared-preference files. getTeemoDir builds on getExternalDir, which first asks
 * isExternalStorageMounted, and getSharedPrefs builds on getSharedPrefsFile and the cached data
 * directory.
 */
package com.zenralor.arrayone.serviceone.sdk.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Constants, file names, URLs and path helpers
 */
public final class Paths {

    private final static String TAG = "[TeemoLog-Constants]";

    /**
     * debug mode
     */
    public static boolean debugMode;


    static final String IMMEDIATE_DEBUG_KEY = "immediate_debug";

    final static String INTERNAL_TEST_KEY = "internal_test";

    final static String MO_EXTENSION = ".mo";

    /**
     * log file suffix
     */
    static final String LOG_EXTENSION = ".log";
    final static String PREFS_FILE = "TeemoPrefs.mo";

    final static String SHARE_PREFS_FILE = "SharePrefs.mo";

    final static String REFRESH_GID_URL = "https://gid.analytics.example/refresh_gid";


    static final String PLAIN_URL = "https://collect.analytics.example/plain";

    static final String DEBUG_PLAIN_URL = "https://debug-collect.analytics.example/plain";


    /**
     * Carries three %s placeholders, to be filled by String.format in order for the app_key,
     * app_version and sdk_version query parameters.
     */
    final static String CONTROL_URL = "https://collect.analytics.example/control?app_key=%s&app_version=%s&sdk_version=%s";

    /**
     * urgent control URL
     */
    final static String URGENT_CONTROL_URL = "https://collect.analytics.example/urgent_control?app_key=%s";

    static final String AB_ALLOT_URL = "https://ab.analytics.example/ab_allot";

    static final String NAME;

    static {
        NAME = "teemo_test";
    }


    public static class PathUtils {

        /**
         * Filled from the first Context passed to getDataDir and returned for every later call,
         * whatever context is given then.
         */
        private static String cachedDataDir;

        /**
         * obtains the data directory for the application
         */
        public static String getDataDir(Context context) {
            if (cachedDataDir == null) {
                cachedDataDir = context.getApplicationInfo().dataDir;
            }
            return cachedDataDir;
        }


        /**
         * obtains the external storage directory
         */
        public static String getExternalDir() {
            String path = null;
            try {
                // When storage is not mounted the method returns null without trying the fallback;
                // the fallback below runs only if the directory lookup throws, since
                // isExternalStorageMounted catches its own exceptions.
                if (isExternalStorageMounted()) {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            } catch (Exception e) {
                Log.e(TAG, "Can't get the External Storage directory path now!");
                try {
                    TeemoContext instance = TeemoContext.getInstance();
                    if (instance != null && instance.getContext() != null) {
                        // Falls back to the external files directory of the shared TeemoContext,
                        // but only when that instance and its context exist.
                        path = instance.getContext().getExternalFilesDir("").getAbsolutePath();
                    }
                } catch (Exception ee) {
                    Log.e(TAG, "Unknown exception of getExternalFilesDir:" + ee.toString());
                }
            }

            return path;
        }

        /**
         * checks whether the SD card is mounted
         *
         * @return SD cards mounted true and otherwise false
         */
        public static boolean isExternalStorageMounted() {
            try {
                return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            } catch (Exception e) {
                Log.e(TAG, "SDCard may not be mounted now! or app can't get the access to check external storage state!");
                return false;
            }
        }

        /**
         * gets the root directory for TEEMO
         */
        public static String getTeemoDir() {
            String dir = getExternalDir();
            // Example: with external root /storage/emulated/0 and debugMode false the result is
            // /storage/emulated/0/.teemo; with debugMode true it is /storage/emulated/0/teemo.
            if (dir == null || dir.length() == 0) {
                return null;
            }
            return dir + File.separator + (Paths.debugMode ? "teemo" : ".teemo");
        }


        /**
         * obtain the Share Preferences, or null if its file does not exist
         */
        @Nullable
        public static SharedPreferences getSharedPrefs(Context context, String name) {
            // name is the bare preference name; .xml is appended only for the existence check,
            // while getSharedPreferences takes the name without extension.
            File file = getSharedPrefsFile(context, name + ".xml");
            // Null when absent, so the preference set is opened only if its file already exists on
            // disk.
            if (!file.exists()) {
                return null;
            }
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }


        /**
         * get the file of a sharedPreference
         */
        public static File getSharedPrefsFile(Context context, String name) {
            // Resolves dataDir/shared_prefs/name with name used verbatim, so callers include the
            // .xml suffix themselves, as getSharedPrefs does.
            File prefsDir = new File(getDataDir(context) + File.separator + "shared_prefs");
            return new File(prefsDir, name);
        }
    }
}
