/*
 * Static logging front end that checks each call against a cached minimum level and passes
 * accepted messages to one dispatcher, which hands them to every sink (logcat, then file, plus any
 * added). The cached level is the lowest threshold among the sinks, so it has to be recomputed
 * whenever a sink or a threshold changes; addSink and setLevels both do this. The format variants
 * call String.format only after the level check passes, so rejected messages are never formatted.
 */
package com.zenralor.arrayone.lines.base;

/**
 * 用于控制输出的 DEBUG 日志信息。该信息可以通过 {@link #level} 关闭掉。
 *
 */
public final class AnalyticsLog {
	public static final int LEVEL_DEBUG = android.util.Log.DEBUG;
	public static final int LEVEL_INFO = android.util.Log.INFO;
	public static final int LEVEL_WARN = android.util.Log.WARN;
	public static final int LEVEL_ERROR = android.util.Log.ERROR;
	public static final int LEVEL_ASSERT = android.util.Log.ASSERT;
	
	private static final String FORMAT = "[BlueHoleAnalytics][%s]:%s";
	/**
	 * Cached copy of the dispatcher's lowest sink level. It starts at ERROR, so debug, info and
	 * warn calls are dropped here until setLevels or addSink recomputes it.
	 */
	private static int level = AnalyticsLog.LEVEL_ERROR;

	public static void addSink(Logger2 logger) {
		LogDispatcher.INSTANCE.sinks.append(logger);
		// Recomputed after adding, because the new sink may accept lower levels than the current
		// cache lets through.
		level = LogDispatcher.INSTANCE.getLevel();
	}
	
	public static void setLevels(int logcatLevel, int logFileLevel) {
		// Values above ASSERT clamp to ASSERT, and values below DEBUG also become ASSERT. For
		// example, 2 (below DEBUG's 3) becomes ASSERT's 7, which is above every level these
		// methods emit.
		LogcatLogger.minLevel = logcatLevel > LEVEL_ASSERT ? LEVEL_ASSERT :
			(logcatLevel < LEVEL_DEBUG ? LEVEL_ASSERT : logcatLevel);
		FileLogger.minLevel = logFileLevel > LEVEL_ASSERT ? LEVEL_ASSERT :
			(logFileLevel < LEVEL_DEBUG ? LEVEL_ASSERT : logFileLevel);
		level = LogDispatcher.INSTANCE.getLevel();
	}

	/**
	 * DEBUG 信息。
	 */
	public static void debug(String moduleName, String message) {
		if (AnalyticsLog.LEVEL_DEBUG >= level) {
			LogDispatcher.INSTANCE.log(AnalyticsLog.LEVEL_DEBUG, moduleName, message);
		}
	}

	/**
	 * 错误日志。
	 */
	public static void error(String moduleName, String message) {
		if (AnalyticsLog.LEVEL_ERROR >= level) {
			LogDispatcher.INSTANCE.log(AnalyticsLog.LEVEL_ERROR, moduleName, message);
		}
	}

	/**
	 * 一般信息。
	 */
	public static void info(String moduleName, String message) {
		if (AnalyticsLog.LEVEL_INFO >= level) {
			LogDispatcher.INSTANCE.log(LEVEL_INFO, moduleName, message);
		}
	}

	/**
	 * 警告信息。
	 */
	public static void warn(String moduleName, String message) {
		if (AnalyticsLog.LEVEL_WARN >= level) {
			LogDispatcher.INSTANCE.log(LEVEL_WARN, moduleName, message);
		}
	}
	
	public static void debug(String moduleName, String format, Object ...args) {
		if (AnalyticsLog.LEVEL_DEBUG >= level) {
			LogDispatcher.INSTANCE.log(AnalyticsLog.LEVEL_DEBUG, moduleName, String.format(format, args));
		}
	}

	public static void error(String moduleName, String format, Object ...args) {
		if (AnalyticsLog.LEVEL_ERROR >= level) {
			LogDispatcher.INSTANCE.log(AnalyticsLog.LEVEL_ERROR, moduleName, String.format(format, args));
		}
	}

	public static void info(String moduleName, String format, Object ...args) {
		if (AnalyticsLog.LEVEL_INFO >= level) {
			LogDispatcher.INSTANCE.log(LEVEL_INFO, moduleName, String.format(format, args));
		}
	}

	public static void warn(String moduleName, String format, Object ...args) {
		if (AnalyticsLog.LEVEL_WARN >= level) {
			LogDispatcher.INSTANCE.log(LEVEL_WARN, moduleName, String.format(format, args));
		}
	}

	static class LogDispatcher implements Logger2 {
		static volatile LogDispatcher INSTANCE = new LogDispatcher();
		private LinkedNode<Logger2> sinks;

		private LogDispatcher() {
			Logger2 logcat = new LogcatLogger();
			Logger2 file = new FileLogger();
			// Logcat is the head node and the file sink is the second, so each message reaches
			// logcat before the file buffer.
			sinks = LinkedNode.of(logcat).append(file);
		}

		@Override
		public void log(int level, String tag, String message) {
			// Walks the sinks in insertion order, and each sink applies its own threshold. The
			// cached gate in AnalyticsLog therefore only removes messages that no sink would take.
			LinkedNode<Logger2> node = sinks;
			while (node != null) {
				node.value.log(level, tag, message);
				node = node.getNext();
			}
		}

		@Override
		public int getLevel() {
			// Starts at ASSERT and keeps the smallest sink threshold. For example, logcat at ERROR
			// (6) and file at WARN (5) give 5, which lets warn calls pass the front-end gate.
			int min = AnalyticsLog.LEVEL_ASSERT;
			LinkedNode<Logger2> node = sinks;
			while (node != null) {
				min = Math.min(min, node.value.getLevel());
				node = node.getNext();
			}
			return min;
		}
	}
}
