/*
 * Stream helpers: closing any number of closeables while printing and swallowing IOException, and
 * copying one stream into another through an 8 KiB buffer.
 */
package com.zenralor.arrayone.lines.base;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
	public static final int BUFFER_SIZE = 8 * 1024;

	public static void closeQuietly(Closeable ...closeables) {
		// A null or empty argument list does nothing, and null entries are skipped.
		if (null == closeables || closeables.length == 0) {
			return;
		}
		for (Closeable closeable : closeables) {
			if (null == closeable) {
				continue;
			}
			try {
				closeable.close();
			} catch (IOException ignored) {
				ignored.printStackTrace();
			}
		}
	}

	/**
	 * Returns the number of bytes copied and closes neither stream. An IOException is rethrown
	 * unchecked through sneakyThrow.
	 */
	public static long copy(InputStream in, OutputStream out) {
		final byte[] buffer = new byte[BUFFER_SIZE];
		int bytes;
		long count = 0;
		try {
			while ((bytes = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytes);
				count += bytes;
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
		return count;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original checked exception propagates unchanged. The
		// return type only lets callers write throw.
		throw (T) thrown;
	}
}
