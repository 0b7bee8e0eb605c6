/*
 * Static file and stream helpers: write or read a whole text file, serialize one object to or from
 * a stream, prune a directory's stale entries, and query external storage state and free space.
 * Failures are caught inside each method and reported through the return value (null, false or 0)
 * instead of being thrown.
 */
package com.renvozo.global.ads.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class FileUtils {
	/**
	 * Returns the absolute path of the written file, or null for an empty path or content or when
	 * the write fails; content is encoded with the platform default charset and replaces any
	 * existing file.
	 */
	public static String writeStringToFile(String path, String content) {
		if (TextUtils.isEmpty(path) || TextUtils.isEmpty(content)) {
			return null;
		}
		File file = new File(path);

		// FileOutputStream opened without append truncates the file anyway, so a failed delete
		// does not stop the overwrite.
		if (file.exists()) {
			final boolean deleteOk = file.delete();
			if (!deleteOk) {
				file = new File(path);
			}

		}

		FileOutputStream fileOutputStream = null;
		String fileString = null;
		try {
			fileOutputStream = new FileOutputStream(file);

			fileOutputStream.write(content.getBytes());
			fileOutputStream.flush();

			fileString = file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return fileString;
	}

	/**
	 * Closes both the ObjectOutputStream and the caller's stream, so outputStream cannot be
	 * reused; returns true only if writeObject and flush completed.
	 */
	public static boolean writeObjectToStream(Object src, OutputStream outputStream) {
		ObjectOutputStream objectOutputStream = null;
		boolean written = false;
		try {
			objectOutputStream = new ObjectOutputStream(outputStream);
			objectOutputStream.writeObject(src);
			objectOutputStream.flush();
			written = true;
		} catch (Exception e) {
			Log.e("stacktrace_tag", "stackerror:", e);
		} finally {
			try {
				if (objectOutputStream != null) {
					objectOutputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (Exception e) {
				;
			}
		}
		return written;

	}

	/**
	 * Returns the deserialized object, or null on any failure, and closes the caller's stream
	 * before returning.
	 */
	public static Object readObjectFromStream(InputStream inputStream) {
		ObjectInputStream objectInputStream = null;
		Object object = null;
		try {
			objectInputStream = new ObjectInputStream(inputStream);
			object = objectInputStream.readObject();
		} catch (Exception e) {
			Log.e("stacktrace_tag", "stackerror:", e);
		} finally {
			try {
				if (objectInputStream != null) {
					objectInputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {

			}
		}
		return object;
	}

	public static boolean isFileExists(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return false;
		}
		File file = new File(filePath);
		return file.exists() && !file.isDirectory();
	}

	/**
	 * Deletes direct children of a directory whose last-modified time is more than maxAge
	 * milliseconds old, without descending; a plain file or missing path is left alone. With
	 * maxAge 60000, a child modified 90 seconds ago is deleted.
	 */
	public static void clearOldFiles(File file, long maxAge) {
		if (file == null || !file.exists()) {
			return;
		}

		if (file.isFile()) {

			return;
		}

		File[] childFiles = file.listFiles();
		if (childFiles == null)
			return;

		long curTime = System.currentTimeMillis();
		for (File f : childFiles) {
			if (curTime - f.lastModified() > maxAge) {
				f.delete();
			}
		}
	}

	public static String readFileToString(File file) {
		if (file == null || !file.exists() || file.isDirectory()) {
			return null;
		}
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(file);
			final long fileSize = file.length();

			// Longer files cannot fit one byte array, so they yield null; an empty file also falls
			// through to null.
			if (fileSize > Integer.MAX_VALUE) {
				return null;
			}

			if (fileSize > 0) {
				byte[] buffer = new byte[(int) fileSize];
				int offset = fi.read(buffer);
				return new String(buffer, 0, offset);
			}
		} catch (Exception e) {
			Log.e("stacktrace_tag", "stackerror:", e);
		} finally {
			IOUtils.closeQuietly(fi);
		}
		return null;
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes give
	 * 4096000; 0 is returned if StatFs fails.
	 */
	public static long getAvailableSize(File path) {
		long availableSize = 0;
		try {
			StatFs statfs = new StatFs(path.getAbsolutePath());
			long size;
			long nBlocks;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				try {
					size = statfs.getBlockSizeLong();
					nBlocks = statfs.getAvailableBlocksLong();
				} catch (NoSuchMethodError e) {
					size = statfs.getBlockSize();
					nBlocks = statfs.getAvailableBlocks();
				}
			} else {
				size = statfs.getBlockSize();
				nBlocks = statfs.getAvailableBlocks();
			}

			availableSize = nBlocks * size;
		} catch (Exception e) {
			Log.e("stacktrace_tag", "stackerror:", e);
		}
		return availableSize;
	}
}
