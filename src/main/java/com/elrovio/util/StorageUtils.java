/*
 * Static checks and paths for external storage: whether it is mounted, how many megabytes are
 * free, and where app directories and temp files live. Space checks all go through getFreeSpaceMb,
 * which returns -1 when storage is unmounted or the query fails, so hasFreeSpaceMb then fails for
 * any non-negative limit. checkStorageAvailable adds a toast naming the failing reason and guards
 * the editor launch in ActivityNavigator.
 */
package com.elrovio.util;

import android.os.Environment;
import android.os.StatFs;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.k.g.FileUtils;
import com.renvozo.library.util.Debug.Debug;

import app.toast.ToastUtils;

import java.io.File;

public class StorageUtils {

    /**
     * The check needs more than 25 MB; exactly 25 fails because hasFreeSpaceMb compares strictly.
     */
    private static final int MIN_SPACE_MB = 25;

    /**
     * Resolved once at class load; APP_DIR and TEMP_DIR are built from it.
     */
    private static final String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String APP_DIR = EXTERNAL_ROOT + "/BeautyPlus";
    public static final String TEMP_DIR = APP_DIR + "/.temp";

    public static boolean checkStorageAvailable() {
        if (!isSdCardMounted()) {
            ToastUtils.showShortRes2(R.string.sdcard_unable);
            return false;
        } else if (!hasFreeSpaceMb(MIN_SPACE_MB)) {
            ToastUtils.showShortRes2(R.string.sdcard_space_insufficient);
            return false;
        }

        return true;
    }

    public static boolean killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        return true;
    }

    private static boolean isStorageInfoAvailable() {
        // Zero free megabytes still counts as available information; only the -1 result does not.
        return getFreeSpaceMb() >= 0;
    }

    public static String getUriTempFilePath() {
        File dir = FileUtils.mkdirs(TEMP_DIR);
        // Null when FileUtils.mkdirs yields no directory; callers must handle a null path.
        if (dir != null) {
            return dir.getAbsolutePath() + "/uri.tmp";
        }
        return null;
    }

    public static String getTestFilePath() {
        return  EXTERNAL_ROOT + "/test.txt";
    }

    public static boolean isStorageLow() {
        // Uses a 10 MB threshold, lower than checkStorageAvailable's 25, and returns the negation
        // of isSdCardMountedWithSpace(10).
        if (!isSdCardMounted()) {
            return true;
        } else if (!hasFreeSpaceMb(10)) {
            return true;
        }
        return false;
    }

    public static boolean hasMinSpace() {
        // Skips the mount check, but getFreeSpaceMb already yields -1 when unmounted, so an
        // unmounted card gives false here too.
        return hasFreeSpaceMb(10);
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasStorageInfo() {
        return isStorageInfoAvailable();
    }

    public static long getFreeSpaceMb() {
        long result = -1;

        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File storageDir = Environment.getExternalStorageDirectory();
                StatFs stats = new StatFs(storageDir.getPath());
                long blockSize = stats.getBlockSizeLong();
                long availBlocks = stats.getAvailableBlocksLong();
                // Example: 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes,
                // which integer division turns into 3906 MB; the product is computed in long.
                result = availBlocks * blockSize / 1024 / 1024;
                if (AppTools.isLegacyMode()) {
                    Debug.error("剩余内存", "-sum-->" + result);
                }
            }
        } catch (Exception exception) {
            // Any failure from StatFs is logged and leaves the result at -1.
            Debug.error(exception);
        }

        return result;
    }

    public static boolean hasFreeSpaceMb(int limit) {
        return getFreeSpaceMb() > (long) limit;
    }

    public static String ensureDirectory(String root) {
        String rootsdString = root;
        // Every branch returns the given root; when storage is not mounted or mkdirs fails,
        // nothing is created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(rootsdString);
            if (!dir.exists()) {
                if (dir.mkdirs()) {
                    createFileIfMissing(root);
                    return root;
                }
            } else {
                createFileIfMissing(root);
            }
        }

        return rootsdString;
    }

    private static void createFileIfMissing(String dirPath) {
        try {
            File file = new File(dirPath);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception exception) {
            // Errors are logged, not thrown.
            Debug.error(exception);
        }

    }

    public static boolean isSdCardMountedWithSpace(int minSpaceMb) {
        if (!isSdCardMounted()) {
            return false;
        } else {
            if (!hasFreeSpaceMb(minSpaceMb)) {
                return false;
            }
            return true;
        }
    }

    public static void ensureDirectoryExists(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

    }
}
