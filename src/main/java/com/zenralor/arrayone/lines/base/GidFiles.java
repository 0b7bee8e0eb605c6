/*
 * Constant names plus static helpers that build GID storage locations: an app-private directory
 * name, an external-storage gid folder and shared-preference file paths. External-storage helpers
 * return null when storage is not mounted or the lookup throws.
 */
package com.zenralor.arrayone.lines.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * File names and paths for GID.
 *
 */
public final class GidFiles {
	static final String LOG_SUFFIX = ".log";
	static final String MO_SUFFIX = ".mo";
	static final String DIR_NAME;

	/**
	 * Declared before the static block, which reads it while it is still false, so DIR_NAME is
	 * always gid. Later changes affect only getGidFilePath.
	 */
	public static boolean debugMode = false;

	static final String REFRESH_URL = "https://refresh.example/refresh_gid";
	// Mode value for internal testing.
	static final String INTERNAL_TEST_MODE = "internal_test";
	// Mode value for immediate debugging.
	static final String IMMEDIATE_DEBUG_MODE = "immediate_debug";

	static {
		DIR_NAME = debugMode ? "gid_test" : "gid";
	}

	public static class StoragePaths {
		/**
		 * Cached from the first context passed in; later contexts do not change it.
		 */
		private static String dataDir;

		public static File getSharedPrefsFile(Context context, String shareprefsFileName) {
			String dataDir = getDataDir(context);
			// Resolves to the data directory, then shared_prefs, then the given file name.
			String prefsDir = dataDir + File.separator + "shared_prefs";
			return new File(prefsDir, shareprefsFileName);
		}

		/**
		 * 获取指定 Application 的 data 目录。
		 * 
		 * @param context 用于获取 ApplicationInfo 的 Context 对象
		 */
		public static String getDataDir(Context context) {
			if (dataDir == null) {
				dataDir = context.getApplicationInfo().dataDir;
			}

			return dataDir;
		}

		/**
		 * 获取外部存储空间的目录，不可用时返回 null。
		 */
		public static String getExternalStoragePath() {
			String sdDir = null;

			try {
				if (isExternalStorageMounted()) {
					sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			return sdDir;
		}

		/**
		 * 判断外部存储空间是否可用。
		 */
		public static boolean isExternalStorageMounted() {
			boolean mounted = false;

			try {
				mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return mounted;
		}

		public static String getGidFilePath() {
			String sdcardPath = getExternalStoragePath();
			// An empty path is treated the same as unavailable storage.
			if (sdcardPath == null || sdcardPath.length() == 0) {
				return null;
			}
            // The folder is hidden (.gid) normally and visible (gid) in debug mode.
            return sdcardPath + File.separator + (debugMode ? "gid" : ".gid");
		}

		@Nullable
		public static SharedPreferences getSharedPreferencesIfExists(Context context, String name) {
			File prefFile = getSharedPrefsFile(context, name + ".xml");
			// Returns null instead of opening preferences whose name.xml file is absent.
			return prefFile.exists() ? context.getSharedPreferences(name, Context.MODE_PRIVATE) : null;
		}
	}
}
