/*
 * Formats log lines into a shared static list and writes them in batches to the log file supplied
 * by GidContext. Once twenty lines have built up, they are drained and a write task is posted to
 * ThreadDispatcher. An idle handler drains whatever remains each time the dispatcher's queue goes
 * idle. Draining happens under the list's lock, while the file writing happens outside it.
 */
package com.zenralor.arrayone.lines.base;

import android.os.MessageQueue;
import android.text.format.DateFormat;

import com.zenralor.arrayone.lines.base.file.FileHelper;
import com.zenralor.arrayone.lines.base.task.ThreadDispatcher;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Log writing to file.
 *
 * Time format: yyMMdd HH:mm:ss
 * Log format: timestamp [level][tag] message
 *
 */
class FileLogger implements Logger2 {
	private static final String LINE_FORMAT = "%s [%s][%s] %s";
	private static final int BATCH_SIZE = 20;
	/**
	 * Threshold set through AnalyticsLog.setLevels. Lines below it are dropped before any
	 * formatting.
	 */
	static int minLevel = AnalyticsLog.LEVEL_ERROR;

	// Flushes whatever is buffered when the queue goes idle.
	private final class FlushIdleHandler implements MessageQueue.IdleHandler {
		@Override
		public boolean queueIdle() {
			String[] toWrite = null;
			synchronized (PendingLines.pending) {
				if (PendingLines.pending.size() > 0) {
					toWrite = drainBuffer(PendingLines.pending);
				}
			}
			if (null != toWrite) {
				flushLines(toWrite);
			}
			// Returning true keeps the handler registered, so it drains again on every idle.
			return true;
		}
	}

	FileLogger() {
		ThreadDispatcher.addIdleHandler(new FlushIdleHandler());
	}

	@Override
	public void log(int level, String tag, String message) {
		if (level < minLevel) {
			return;
		}

		// The level is printed as its integer, so an error line reads like "<timestamp> [6][Tag]
		// message".
		String logLine = String.format(LINE_FORMAT, PendingLines.timestamp(), level, tag, message);
		String[] toWrite = null;
		synchronized (PendingLines.pending) {
			PendingLines.pending.add(logLine);
			// On reaching twenty lines, the buffer is copied and cleared inside the lock. The
			// write is then posted so the file I/O happens outside the lock.
			if (PendingLines.pending.size() >= BATCH_SIZE) {
				toWrite = drainBuffer(PendingLines.pending);
			}
		}
		if (null != toWrite) {
			ThreadDispatcher.getInstance().post(new FlushTask(toWrite));
		}
	}

	/**
	 * The caller must hold the list's lock. Returns the lines in insertion order and leaves the
	 * list empty.
	 */
	private String[] drainBuffer(List<String> input) {
		String[] toWrite = new String[input.size()];
		input.toArray(toWrite);
		input.clear();
		return toWrite;
	}

	private void flushLines(String[] lines) {
		final FileHelper file = GidContext.getInstance().getLogFile();
		// Without external storage there is no log file, and the already-drained lines are
		// discarded.
		if (null == file) {
			return;
		}

		final PrintWriter writer = file.openWriter();
		if (null == writer) {
			return;
		}

		try {
			for (String line : lines) {
				writer.print(line);
				writer.println();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(writer);
		}
	}

	@Override
	public int getLevel() {
		return minLevel;
	}

	private static final class PendingLines {
		/**
		 * A single Calendar reused by every call; it is set to the current time before each
		 * formatting.
		 */
		private static Calendar calendar = Calendar.getInstance();
		static final List<String> pending = new ArrayList<>(20);

		static String timestamp() {
			calendar.setTimeInMillis(System.currentTimeMillis());
			return DateFormat.format("yyMMdd HH:mm:ss", calendar).toString();
		}
	}

	private class FlushTask implements Runnable {
		final String[] lines;

		FlushTask(String[] lines) {
			this.lines = lines;
		}

		@Override
		public void run() {
			flushLines(lines);
		}
	}
}
