/*
 * Sink that writes to Android logcat under tags with a fixed prefix. Messages below a threshold
 * shared by all instances are dropped.
 */
package com.zenralor.arrayone.lines.base;

import android.util.Log;

class LogcatLogger implements Logger2 {
	private static final String TAG_PREFIX = "[GidLog]-";
	/**
	 * Starts at ASSERT, so nothing is printed until AnalyticsLog.setLevels lowers it.
	 */
	static int minLevel = AnalyticsLog.LEVEL_ASSERT;

	LogcatLogger() {
	}

	@Override
	public void log(int level, String tag, String message) {
		if (level < minLevel) {
			return;
		}

		// ASSERT and any other level have no case here and print nothing.
		switch (level) {
			case AnalyticsLog.LEVEL_DEBUG:
				Log.d(TAG_PREFIX + tag, message);
				break;
			case AnalyticsLog.LEVEL_INFO:
				Log.i(TAG_PREFIX + tag, message);
				break;
			case AnalyticsLog.LEVEL_WARN:
				Log.w(TAG_PREFIX + tag, message);
				break;
			case AnalyticsLog.LEVEL_ERROR:
				Log.e(TAG_PREFIX + tag, message);
				break;
		}
	}

	@Override
	public int getLevel() {
		return minLevel;
	}
}
