/*
 * Manages Glide's image cache: it clears Glide's disk and memory caches, deletes the cache folder,
 * and reports the folder's size as readable text. The size and delete paths both go through
 * getGlideCacheDir, which prefers a glide_disk_cache folder under external app storage and falls
 * back to the internal cache directory. Failures are caught and either printed or ignored, never
 * thrown to callers.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.util;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 清除所有缓存。
     */
    public static void clearAllCache(Context context) {
        // The disk clear may be queued to a background task, so it can still be running while the
        // direct file deletion below proceeds. The memory clear only acts when called on the main
        // thread.
        clearGlideDiskCache(context);
        clearGlideMemory(context);
        try {
            // If getGlideCacheDir returns null, getAbsolutePath throws and the empty catch absorbs
            // it, so nothing is deleted.
            deleteRecursively(getGlideCacheDir(context).getAbsolutePath(), true);
        } catch (Exception ex) {

        }
    }

    /**
     * 清除glide disk缓存。在主线程调用时，交由后台任务执行。
     */
    public static void clearGlideDiskCache(Context context) {
        try {
            // Glide's clearDiskCache must not run on the main thread. On the main thread it is
            // handed to TaskExecutor; on any other thread it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper())
                TaskExecutor.submitSlow(new TimedTask("cache") {
                    @Override
                    public void execute() {
                        Glide.get(context).clearDiskCache();
                    }
                });
            else
                Glide.get(context).clearDiskCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除glide 内存缓存，仅在主线程中执行。
     */
    public static void clearGlideMemory(Context context) {
        try {
            // Glide's clearMemory must run on the main thread, so when called from any other
            // thread this method does nothing.
            if (Looper.myLooper() == Looper.getMainLooper())
                Glide.get(context).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取Glide造成的缓存大小
     */
    public static String getGlideCacheSize(Context context) {
        try {
            // A null, missing or unlistable folder sums to 0 and is formatted as "0.00KB". The
            // empty string is returned only if an exception escapes here.
            long cacheSize = getDirectorySize(getGlideCacheDir(context));
            return formatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取glide的资源路径
     */
    public static File getGlideCacheDir(Context context) {
        // getExternalDir tries to create the folder, so the external path is used whenever it
        // exists afterwards. Otherwise a path under getCacheDir is returned without being created,
        // and null is returned only if getCacheDir gives null.
        File dir = getExternalDir("glide_disk_cache");
        if (dir != null && dir.exists())
            return dir;
        else {
            File cacheDir = context.getCacheDir();
            if (cacheDir == null) {
                return null;
            }
            return new File(cacheDir, "glide_disk_cache");
        }
    }

    private static File getExternalDir(String name) {
        // Uses the global app context, not the caller's. When that context is missing or
        // getExternalFilesDir gives null, a path is built by hand under external storage. The
        // result is never null, but mkdirs may fail and leave the folder missing.
        Context context = AppContext.getContext();
        File externalDir = context == null ? null : context.getExternalFilesDir(name);
        if (externalDir == null)
            externalDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.quarerio.cameraselfie.telriren.sweetcamera/" + "files" + File.separator + name);
        if (!externalDir.exists())
            externalDir.mkdirs();
        return externalDir;
    }

    /**
     * 取得文件夹大小
     */
    private static long getDirectorySize(File dir) {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error; the resulting
            // exception is caught and the sum so far is returned, so a missing folder gives 0.
            // Subfolders are summed recursively.
            for (File f : dir.listFiles()) {
                size += f.isDirectory() ? getDirectorySize(f) : f.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除path的文件。
     */
    private static void deleteRecursively(String path, boolean self) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File f = new File(path);
                // This first delete removes a plain file or an already-empty folder; a non-empty
                // folder survives it, and its children are removed next.
                f.delete();
                if (f.isDirectory()) {
                    File[] chiks = f.listFiles();
                    for (File c : chiks) {
                        deleteRecursively(c.getAbsolutePath(), true);
                    }
                }

                // With self true, the entry is deleted again after its children. For example, a
                // folder holding one file fails the first delete, loses the file in the loop, then
                // has zero entries and is deleted here.
                if (self) {
                    if (!f.isDirectory()) {
                        f.delete();
                    } else if (f.listFiles().length == 0) {
                        f.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 转换文件大小
     */
    private static String formatSize(double fileS) {
        // The byte count is divided by 1024 until it is under 1024 and rounded half-up to two
        // places. 1536 bytes gives 1.5, printed "1.50KB"; 5242880 bytes gives 5120 KB, then 5.0,
        // printed "5.00MB". Amounts below 1024 bytes still print as KB, so 512 bytes gives
        // "0.50KB".
        fileS = fileS / 1024;
        if (fileS < 1024) {
            return (new BigDecimal(Double.toString(fileS)).
                    setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()) + "KB";
        } else {
            fileS = fileS / 1024;
            if (fileS < 1024) {
                return (new BigDecimal(Double.toString(fileS)).
                        setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()) + "MB";
            } else {
                fileS = fileS / 1024;
                if (fileS < 1024) {
                    return (new BigDecimal(Double.toString(fileS)).
                            setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()) + "GB";
                } else {
                    fileS = fileS / 1024;
                    return (new BigDecimal(fileS).
                            setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()) + "TB";
                }
            }
        }
    }
}
