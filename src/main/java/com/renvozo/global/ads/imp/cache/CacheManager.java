/*
 * Keeps ad media and serialized objects in a disk LRU cache that is shared by the whole process
 * and held in static fields. initialize cleans out old files and then opens the cache, trying
 * external storage before internal storage. The size limit is worked out from the space already
 * used and the free space. Stores, reads and removals are queued on one background thread, and
 * their results go back through callbacks. Every lookup uses a hash of the caller's string as the
 * cache key. Until a cache has been opened, the query methods return null or false and the store
 * methods report failure.
 */
package com.renvozo.global.ads.imp.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.FileUtils;
import com.renvozo.global.ads.util.HashUtils;
import com.renvozo.global.ads.util.IOUtils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheManager {

    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILURE = 2;
    private static final String TAG = "a";

    /**
     * This many bytes of the device's free space are held back from the cache when its size limit
     * is worked out (100 MB).
     */
    private static final long MAX_CACHE_RESERVED_BYTES = 100 * 1024 * 1024;
    /**
     * This is both the starting limit passed to DiskLruCache.open and the smallest limit accepted;
     * if a directory cannot spare 65 MB, it is rejected.
     */
    private static final long MIN_CACHE_SIZE_BYTES = 65 * 1024 * 1024;
    private static final long MAX_CACHE_SIZE_BYTES = 150 * 1024 * 1024;
    /**
     * 7 × 86,400 × 1000 = 604,800,000 ms, which is seven days. It is the age limit passed to
     * FileUtils.clearOldFiles for each cache directory.
     */
    private static final long CACHE_EXPIRY_MS = 7 * 86400 * 1000L;

    private static final String VAST_CACHE_DIR_NAME = "VAST_CACHE";
    private static final String VIDEO_DOWNLOAD_TMP_DIR_NAME = "VIDEO_DOWNLOAD_TMP";
    private static final String VAST_VIDEO_DIR_NAME = "VastVideo";
    private static final String BRAND_SPLASH_CACHE_DIR_NAME = "BRAND_SPLASH_CACHE";
    private static final String BRAND_SPLASH_CACHE_TMP_DIR_NAME = "BRAND_SPLASH_CACHE_TMP";

    private static final int APP_VERSION = 1;
    private static final int VALUE_COUNT = 1;
    private static final int STREAM_INDEX = 0;
    private static final int KEEP_ALIVE_SECONDS = 60;

    /**
     * Only openLruCache sets this, and only after a directory passes the size check. Every public
     * method tests it for null first.
     */
    private static DiskLruCache diskCache;
    /**
     * Holds the VAST_CACHE directory that was opened. getTmpDir builds its temp directory next to
     * it.
     */
    private static File cacheFile;
    private static File tmpFile;
    /**
     * There is at most one thread and the queue has no bound, so queued removes, reads and writes
     * run one at a time in the order they were submitted. The idle thread ends after 60
     * milliseconds, because the unit given is milliseconds.
     */
    private static Executor executor = new ThreadPoolExecutor(0, 1, KEEP_ALIVE_SECONDS, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory());

    public static boolean initialized = false;

    public static String getCachePath(String str) {
        if (diskCache == null) {
            return null;
        }
        // DiskLruCache keeps value index 0 of an entry in a file named key + ".0", so this path
        // points at the value file. The path is built even if no entry exists yet.
        return diskCache.getDirectory() + File.separator + hashKey(str) + ".0";
    }

    public static boolean isCached(String str) {
        if (diskCache == null) {
            return false;
        }
        boolean z;
        DiskLruCache.Snapshot snapshot = null;
        try {
            // get returns null when the entry is absent or has not been committed. A snapshot
            // holds open streams, so it is closed in finally even on a hit.
            snapshot = diskCache.get(hashKey(str));
            if (snapshot != null) {
                z = true;
            } else {
                z = false;
            }
        } catch (Exception e) {
            z = false;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return z;
    }

    public static interface StreamCallback {

        /**
         * Gets null when nothing is cached or reading fails. The stream is closed as soon as this
         * call returns, so it must be read before returning.
         */
        public void onStream(String str, InputStream inputStream);
    }

    public static interface StatusCallback {
        /**
         * i is STATUS_SUCCESS or STATUS_FAILURE.
         */
        public void onResult(String str, int i);
    }

    private static void notifyCallback(StatusCallback statusCallback, String str, int status) {
        if (statusCallback != null) {
            statusCallback.onResult(str, status);
        }
    }

    public static void remove(final String str) {
        if (diskCache == null) {
            return;
        }
        // The removal runs on the cache thread, so it happens after any reads or writes queued
        // earlier for the same key.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    diskCache.remove(hashKey(str));
                } catch (IOException e) {
                    Log.e("stacktrace_tag", "stackerror:", e);
                }
            }
        });
    }

    /**
     * 清除过期的缓存文件
     */
    private static void cleanExpiredFiles(String cacheDir) {
        // cacheDir must already end with a separator, because each directory name is appended to
        // it directly.
        FileUtils.clearOldFiles(new File(cacheDir + VAST_CACHE_DIR_NAME), CACHE_EXPIRY_MS);
        FileUtils.clearOldFiles(new File(cacheDir + VIDEO_DOWNLOAD_TMP_DIR_NAME), CACHE_EXPIRY_MS);
        FileUtils.clearOldFiles(new File(cacheDir + VAST_VIDEO_DIR_NAME), CACHE_EXPIRY_MS);
        FileUtils.clearOldFiles(new File(cacheDir + BRAND_SPLASH_CACHE_DIR_NAME), CACHE_EXPIRY_MS);
        FileUtils.clearOldFiles(new File(cacheDir + BRAND_SPLASH_CACHE_TMP_DIR_NAME), CACHE_EXPIRY_MS);
    }

    private static void cleanCacheRoots() {
        Context context = AdContext.getContext();
        if (context != null) {
            // Cleans the external files directory only while external storage is mounted. The
            // internal files directory is cleaned in every case.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File cacheDir = context.getExternalFilesDir(null);
                if (cacheDir != null) {
                    cleanExpiredFiles(cacheDir.getAbsolutePath() + File.separator);
                }
            }
            File cacheDir = context.getFilesDir();
            if (cacheDir != null) {
                cleanExpiredFiles(cacheDir.getAbsolutePath() + File.separator);
            }
        }
    }

    public static boolean initialize(Context context) {
        if (initialized) {
            return true;
        }
        if (context == null) {
            return false;
        }
        try {
            if (diskCache == null) {
                // Old files are cleaned before a cache is opened, so entries that have expired do
                // not count toward the used size measured in openLruCache.
                cleanCacheRoots();
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    return openLruCache(context.getFilesDir());
                }
                // External storage is tried first. If it cannot be opened or has too little room,
                // the internal files directory is tried next.
                return openLruCache(context.getExternalFilesDir(null)) || openLruCache(context.getFilesDir());
            }
        } catch (Exception e) {
            return false;
        }
        initialized = true;
        return true;
    }

    public static File getTmpDir() {
        if (tmpFile != null) {
            return tmpFile;
        }

        if (cacheFile == null) {
            return null;
        }

        // The directory is placed next to VAST_CACHE under the same root, for example
        // <files>/VIDEO_DOWNLOAD_TMP.
        String tmpPath =
                cacheFile.getParentFile().getAbsolutePath() + File.separator + VIDEO_DOWNLOAD_TMP_DIR_NAME;
        File dir = new File(tmpPath);
        // A plain file with the directory's name is deleted so the directory can be created. If
        // that deletion fails, null is returned.
        if (dir.isFile() && !dir.delete()) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The directory is remembered after the first call that succeeds, and later calls return
        // it without checking the disk again.
        tmpFile = dir;
        return tmpFile;
    }

    /**
     * Every public method passes its string through here, so an entry can only be found again
     * using the same original string.
     */
    private static String hashKey(String str) {
        return HashUtils.hash(str);
    }

    private static boolean openLruCache(File dirPath) {
        if (dirPath == null) {
            return false;
        }

        try {

            File vastCacheFile = new File(dirPath.getAbsolutePath() + File.separator + VAST_CACHE_DIR_NAME);
            // a plain file in the cache directory's place is removed; give up if that fails
            if (vastCacheFile.isFile()) {
                boolean isDelete = vastCacheFile.delete();
                if (!isDelete) {
                    return false;
                }
            }
            DiskLruCache diskLruCache =
                    DiskLruCache.open(vastCacheFile, APP_VERSION, VALUE_COUNT, MIN_CACHE_SIZE_BYTES);

            // The used size and the free space are measured on the cache that is actually open,
            // before its limit is changed.
            long alreadyUsedSize = diskLruCache.size();
            long usableDiskSize = FileUtils.getAvailableSize(vastCacheFile);
            AdLog.debug(TAG, "Current disk:" + vastCacheFile.getAbsolutePath());
            AdLog.debug(TAG, "Already used size = " + alreadyUsedSize / 1024 / 1024 + "M");
            AdLog.debug(TAG, "Remain free size = " + usableDiskSize / 1024 / 1024 + "M");

            // The budget is the space the cache already uses plus the free space, minus the
            // reserve. Example: 20 MB used and 200 MB free gives 20 + 200 − 100 = 120 MB, which
            // passes the 65 MB minimum and stays below 150 MB. With 10 MB used and 130 MB free,
            // the budget is 40 MB, so false is returned and initialize moves on to the next
            // directory.
            long simulateUseSize = alreadyUsedSize + usableDiskSize - MAX_CACHE_RESERVED_BYTES;
            if (simulateUseSize < MIN_CACHE_SIZE_BYTES) {
                // If the size is rejected, the cache that was just opened is not closed and the
                // static fields are left untouched.
                return false;
            }
            long lruCacheSize = Math.min(simulateUseSize, MAX_CACHE_SIZE_BYTES);
            AdLog.debug(TAG, "Finally determined lruCache size = " + lruCacheSize / 1024 / 1024 + "M");

            diskLruCache.setMaxSize(lruCacheSize);

            // The fields are set only after every check has passed, so a failed attempt leaves no
            // partly opened state behind.
            cacheFile = vastCacheFile;
            diskCache = diskLruCache;
            return true;
        } catch (Exception e) {
            AdLog.debug(TAG, "Lru initialize error:" + e.getMessage());
            return false;
        }
    }

    public static void getStream(@NonNull final String str, @NonNull final StreamCallback streamCallback) {
        if (diskCache == null) {
            // With no cache open, the callback runs at once on the caller's thread. Otherwise it
            // runs on the cache thread.
            streamCallback.onStream(str, null);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DiskLruCache.Snapshot snapshot = null;
                InputStream stream = null;
                boolean notified = false;
                try {
                    snapshot = diskCache.get(hashKey(str));
                    if (snapshot == null) {
                        // notified is set before onStream is called. If the callback itself
                        // throws, the catch block therefore does not call it a second time with
                        // null.
                        notified = true;
                        streamCallback.onStream(str, null);
                        return;
                    } else {
                        stream = snapshot.getInputStream(STREAM_INDEX);
                        notified = true;
                        streamCallback.onStream(str, stream);
                    }
                } catch (Exception e) {
                    Log.e("stacktrace_tag", "stackerror:", e);
                    if (!notified) {
                        streamCallback.onStream(str, null);
                    }
                } finally {
                    // The stream is closed before the snapshot, after the callback has returned.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            Log.e("stacktrace_tag", "stackerror:", e);
                        }
                    }
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
            }
        });
    }

    public static void putFile(final String str, final File file, final StatusCallback statusCallback) {
        // Bad arguments and a missing cache are reported synchronously. The check that the file
        // exists happens later, on the cache thread.
        if (diskCache == null || TextUtils.isEmpty(str) || file == null) {
            notifyCallback(statusCallback, str, STATUS_FAILURE);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!file.exists() || file.isDirectory()) {
                    notifyCallback(statusCallback, str, STATUS_FAILURE);
                    return;
                }

                DiskLruCache.Editor editor = null;
                OutputStream os = null;
                InputStream in = null;
                try {
                    // DiskLruCache returns a null editor while another edit is open for the same
                    // key, and that is reported as a failure.
                    editor = diskCache.edit(hashKey(str));
                    if (editor == null) {
                        notifyCallback(statusCallback, str, STATUS_FAILURE);
                        return;
                    }
                    in = new FileInputStream(file);
                    os = editor.newOutputStream(STREAM_INDEX);
                    IOUtils.copyStream(in, os);
                    // The journal is flushed before the commit. On any exception the editor is
                    // aborted, so a partly copied value never becomes readable.
                    diskCache.flush();
                    editor.commit();
                    notifyCallback(statusCallback, str, STATUS_SUCCESS);
                } catch (Exception e) {
                    if (editor != null) {
                        try {
                            editor.abort();
                        } catch (IOException ignore) {
                        }
                    }
                    notifyCallback(statusCallback, str, STATUS_FAILURE);
                } finally {
                    // Both streams are closed on every path, including an early return after a
                    // failed edit.
                    IOUtils.closeQuietly(in);
                    IOUtils.closeQuietly(os);
                }
            }
        });
    }

    public static void putObject(final String str, final Serializable serializable, final StatusCallback statusCallback) {
        if (diskCache == null || TextUtils.isEmpty(str) || serializable == null) {
            notifyCallback(statusCallback, str, STATUS_FAILURE);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DiskLruCache.Editor editor = null;
                OutputStream os = null;
                try {
                    editor = diskCache.edit(hashKey(str));
                    if (editor == null) {
                        notifyCallback(statusCallback, str, STATUS_FAILURE);
                        return;
                    }
                    os = editor.newOutputStream(STREAM_INDEX);
                    // A false result is turned into an exception so that it goes through the same
                    // abort-and-report path as other write errors.
                    if (!writeObject(serializable, os)) {
                        throw new IOException("writeObject failed");
                    }
                    diskCache.flush();
                    editor.commit();
                    notifyCallback(statusCallback, str, STATUS_SUCCESS);
                } catch (Exception e) {
                    if (editor != null) {
                        try {
                            editor.abort();
                        } catch (IOException ignore) {
                        }
                    }
                    notifyCallback(statusCallback, str, STATUS_FAILURE);
                } finally {
                    IOUtils.closeQuietly(os);
                }
            }
        });

    }

    /**
     * Serializes o with Java serialization and returns false instead of throwing. Either way, it
     * closes both its own ObjectOutputStream and the caller's outputStream, so the caller cannot
     * write to that stream afterwards.
     */
    public static boolean writeObject(Object o, OutputStream outputStream) {
        ObjectOutputStream oos = null;
        boolean isSuccess;
        try {
            oos = new ObjectOutputStream(outputStream);
            oos.writeObject(o);
            oos.flush();
            isSuccess = true;
        } catch (Exception e) {
            Log.e("stacktrace_tag", "stackerror:", e);
            isSuccess = false;
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ignore) {
            }
        }
        return isSuccess;
    }
}
