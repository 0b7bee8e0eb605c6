/*
 * Registers media files with the system media store and checks free space in a directory. Images
 * are added through a content-resolver insert followed by a media-scanner broadcast. Videos are
 * inserted with their duration and optional resolution. Every method catches its own exceptions
 * and signals failure through a null Uri or a false result.
 */
package com.elrovio.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;

/**
 * 和媒体文件的Store相关的操作
 */

public class MediaStoreUtil {

    private static final String TAG = "l1";

    /**
     * 向系统相册添加一张图片
     */
    public static void addToGallery(String path) {
        // The row is inserted first and the scanner broadcast follows; both use the application
        // context from AppContext.
        insertImage(path, AppContext.getContext());
        scanFile(path, AppContext.getContext());
    }

    /**
     * Returns the new row's Uri, or null if the insert throws.
     */
    public static Uri insertImage(String path, Context context) {
        Uri uri = null;
        try {
            // Takes the text after the last '/'; a path with no '/' gives lastIndexOf −1 + 1 = 0,
            // so the whole path becomes the name.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.TITLE, fileName);
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            // The same MIME type is stored whatever the file's actual format.
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.Images.Media.DATA, path);
            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        } catch (Exception e) {
            Debug.error(e);
        }
        return uri;
    }

    public static void scanFile(String path, Context context) {
        try {
            Uri uri = Uri.parse("file://" + path);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    /**
     * 将一个视频文件插入到视频表中
     *
     * @param path     文件路径
     * @param duration 视频的时长
     */
    public static Uri insertVideo(String path, int duration, int[] wh, Context context) {
        // Returns null on any failure, with SQLite errors logged separately from others.
        try {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Video.Media.TITLE, fileName);
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            contentValues.put(MediaStore.Video.Media.DATA, path);
            contentValues.put(MediaStore.Video.Media.DURATION, duration);
            // Resolution is written only when both dimensions are present. For example, {1920,
            // 1080} gives "1920x1080".
            if (wh != null && wh.length >= 2) {
                contentValues.put(MediaStore.Video.Media.RESOLUTION, wh[0] + "x" + wh[1]);
            }

            contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

        } catch (SQLiteException e) {
            Log.e(TAG, ">>>>insertMedia error SQLiteException");
            Log.w(TAG, e);
        } catch (Exception e) {
            Log.e(TAG, ">>>>insertMedia error Exception");
            Log.w(TAG, e);
        }
        return null;
    }

    public static boolean hasEnoughSpace(String path, int estimatesMb) {

        File root = new File(path);
        // A missing directory is created first; if it cannot be created, the answer is false.
        if (!root.exists() && !root.mkdirs()) {
            return false;
        }

        // 可用空间，单位KB
        long availMemory = -1;
        try {
            StatFs sf = new StatFs(root.getPath());
            long blockSize = sf.getBlockSize(); //block的size
            long blockCount = sf.getBlockCount(); //block的数目
            long availCount = sf.getAvailableBlocks(); //可使用的block的数目

            // Available bytes converted to KB. For example, 4096-byte blocks × 1000 free = 4000
            // KB.
            availMemory = blockSize * availCount / 1024;
            Log.i(TAG, "block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:" + blockSize * blockCount / 1024 + "KB");
            Log.i(TAG, "可用的block数目：:" + availCount + ",剩余空间:" + availMemory + "KB");
        } catch (Exception e) {

            Log.i(TAG, "SD卡不可用");
            Log.w(TAG, e);

        }

        // Compares in KB and needs strictly more space than requested. The threshold is computed
        // in int arithmetic, so 100 MB means more than 102400 KB.
        return availMemory > estimatesMb * 1024;
    }
}
