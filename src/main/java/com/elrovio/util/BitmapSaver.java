/*
 * Writes bitmaps to a given path as image files, through MteImageLoader for NativeBitmap and
 * BitmapUtils for Bitmap. Each save method first makes sure the folder named by
 * PathUtil.DCIM_CAMERA_DIR_SLASH exists, which need not be the folder of the path passed in. A
 * save returns false without writing when the bitmap is null or recycled or that folder can't be
 * made. After a good write, the Bitmap and callback paths set the EXIF orientation, write again if
 * the file has gone, and may add the file to the system gallery.
 */
package com.elrovio.util;

import android.graphics.Bitmap;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.renvozo.core.imageloader.MteImageLoader;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.library.util.io.FileUtils;

import java.io.File;

public class BitmapSaver {

    public interface SaveCallback {
        void onSuccess(String filePath);
    }

    public static boolean saveNativeBitmap(NativeBitmap nativeBitmap, String path) {
        boolean dirReady = true;
        boolean result = false;
        if (nativeBitmap != null && !nativeBitmap.isRecycled()) {
            File folder = new File(PathUtil.DCIM_CAMERA_DIR_SLASH);
            if (!folder.exists()) {
                dirReady = folder.mkdirs();
            }

            if (dirReady) {
                // A NativeBitmap is written here at full quality 100, with no EXIF change and no
                // gallery entry.
                result = MteImageLoader.saveImageToDisk(nativeBitmap, path, 100);
            }
        }
        return result;
    }

    public static boolean saveJpeg(Bitmap bitmap, int orientation, String path) {
        return saveBitmap(bitmap, orientation, path, Bitmap.CompressFormat.JPEG, false);
    }

    public static boolean saveJpegRecorded(Bitmap bitmap, int orientation, String path) {
        return saveBitmap(bitmap, orientation, path, Bitmap.CompressFormat.JPEG, true);
    }

    /**
     * isRecord only decides whether a saved file is added to the gallery; saveJpeg passes false
     * and saveJpegRecorded passes true.
     */
    public static boolean saveBitmap(Bitmap bitmap, int orientation, String path, Bitmap.CompressFormat format, boolean isRecord) {
        boolean dirReady = true;
        boolean result = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            File folder = new File(PathUtil.DCIM_CAMERA_DIR_SLASH);
            if (!folder.exists()) {
                dirReady = folder.mkdirs();
            }

            if (dirReady) {
                result = BitmapUtils.saveBitmap(bitmap, path, format);
            }

            if (result) {
                //保存完图片后，需要保存图片的旋转信息
                ExifUtils.setOrientation(path, orientation);
                // The file is checked again after the orientation is written; if it is gone, the
                // bitmap is written once more and that second result becomes the return value.
                if (!FileUtils.isFileExist(path)) {
                    result = BitmapUtils.saveBitmap(bitmap, path, format);
                }
                //将图片插入到系统图库
                if (isRecord) {
                    MediaStoreUtil.addToGallery(path);
                }
            }
        }

        return result;
    }

    /**
     * 同步保存图片到本地
     */
    public static boolean saveNativeBitmapWithCallback(NativeBitmap nativeBitmap, String savePath, SaveCallback saveCallback, String mFrom) {
        boolean dirReady = true;
        boolean result = false;
        if (nativeBitmap != null && !nativeBitmap.isRecycled()) {
            File folder = new File(PathUtil.DCIM_CAMERA_DIR_SLASH);
            if (!folder.exists()) {
                dirReady = folder.mkdirs();
            }

            // Quality drops to 95 when either side is at least 1920: 1920x1080 saves at 95,
            // 1080x1080 at 100.
            int quality = nativeBitmap.getWidth() >= 1920 || nativeBitmap.getHeight() >= 1920?95:100;
            if (dirReady) {
                result = MteImageLoader.saveImageToDisk(nativeBitmap, savePath, quality);
            }

            if (result) {
                ExifUtils.setOrientation(savePath, 0);
                if (!FileUtils.isFileExist(savePath)) {
                    result = MteImageLoader.saveImageToDisk(nativeBitmap, savePath, quality);
                }
                if (result) {
                    MediaStoreUtil.addToGallery(savePath);
                    // The callback runs on the calling thread, only when the final write
                    // succeeded, and after the gallery insert.
                    if (saveCallback != null) {
                        saveCallback.onSuccess(savePath);
                    }
                }
            }
        }

        return result;
    }
}
