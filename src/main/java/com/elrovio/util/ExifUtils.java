/*
 * Reads and rewrites EXIF metadata of image files through AndroidX ExifInterface. Each method
 * opens the file by path on every call, and no state is kept between calls. Write methods change
 * one or more tags and then call saveAttributes, which writes the metadata back into the same
 * file. Exceptions that are caught are only logged, so callers get no error signal, and readers
 * return null, an empty string or 0 instead.
 */
package com.elrovio.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.renvozo.library.util.Debug.Debug;

import java.io.IOException;

public class ExifUtils {
    /**
     * Tag name passed to getAttribute when logging the software entry.
     */
    public static final String EXIF_SOFTWARE_TAG = "Software";
    public static final String SOFTWARE_NAME = "BeautyPlus Android";


    public static final String LOG_TAG = "EXIF";

    /**
     * 写入拍照设备信息，并将方向重置为正常
     *
     * @param fileUri 文件路径
     */
    public static void setDeviceInfo(String fileUri) {
        try {

            ExifInterface exifInterface = new ExifInterface(fileUri);
            // Make and model come from the running device's build properties. Orientation 1
            // (normal) is written so that viewers apply no rotation to the stored pixels.
            exifInterface.setAttribute(ExifInterface.TAG_MAKE, Build.MANUFACTURER.toString());
            exifInterface.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL.toString());
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
            exifInterface.saveAttributes();
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
            Log.d(LOG_TAG, "");
        }
    }


    /**
     * Swaps each orientation with its partner: 1↔2, 3↔4, 5↔8 and 6↔7, and undefined (0) also goes
     * to 2. Calling it twice restores the original value, except that 0 comes back as 1. A missing
     * tag reads as -1, matches no case and is written back as -1.
     */
    public static void transposeOrientation(String fileUri) {
        try {

            ExifInterface exif = new ExifInterface(fileUri);
            int exifOrientation =
                    exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, -1);
            int orientationUpdated = exifOrientation;
            Log.d("", "exif:" + exifOrientation);
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    orientationUpdated = ExifInterface.ORIENTATION_NORMAL;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientationUpdated = ExifInterface.ORIENTATION_FLIP_VERTICAL;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    orientationUpdated = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    orientationUpdated = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                case ExifInterface.ORIENTATION_NORMAL:
                    orientationUpdated = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientationUpdated = ExifInterface.ORIENTATION_TRANSVERSE;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientationUpdated = ExifInterface.ORIENTATION_TRANSPOSE;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    orientationUpdated = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
            }
            Log.d("", "after exif:" + orientationUpdated);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientationUpdated));
            exif.saveAttributes();
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
            Log.d(LOG_TAG, "");
        }
    }

    /**
     * Writes any tag by name as a string. Only IOException is caught here, so other exceptions
     * from ExifInterface reach the caller.
     */
    public static void setAttribute(String fileUri, String attributeName, String value) {
        try {

            ExifInterface exif = new ExifInterface(fileUri);
            exif.setAttribute(attributeName, value);
            exif.saveAttributes();
        } catch (IOException e) {
            Log.w(LOG_TAG, e);
            Log.d(LOG_TAG, "");
        }
    }

    public static void logExifInfo(String fileUri) {
        try {

            ExifInterface exif = new ExifInterface(fileUri);
            Log.i("",
                    "make:" + exif.getAttribute(ExifInterface.TAG_MAKE) +
                            "model:" +
                            exif.getAttribute(ExifInterface.TAG_MODEL)+
                            "software:" +
                            exif.getAttribute(EXIF_SOFTWARE_TAG)+
                            "orientation:" +
                            exif.getAttribute(ExifInterface.TAG_ORIENTATION)+
                            "flash:" +
                            exif.getAttribute(ExifInterface.TAG_FLASH)
                    );
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
            Log.d(LOG_TAG, "");
        }
    }

    /**
     * Converts the int with Integer.toString (6 becomes "6") and delegates to setAttribute, so it
     * shares that method's error handling.
     */
    public static void setIntAttribute(String path, String attributeName, int value) {
        setAttribute(path, attributeName, Integer.toString(value));
    }

    public static void setImageDescription(String path, String description) {
        try {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, description);
            exif.saveAttributes();
        } catch (IOException e) {
            Log.e(LOG_TAG, "cannot set exif", e);
        }
    }

    /**
     * An empty or null path returns null without opening anything. A read failure and a file
     * without the tag also give null.
     */
    public static String getImageDescription(String path) {
        if (TextUtils.isEmpty(path)) return null;

        try {
            ExifInterface exif = new ExifInterface(path);
            return exif.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION);
        } catch (Exception e) {
            Debug.error(e);
            Log.e(LOG_TAG, "cannot read file source exif", e);
        }
        return null;
    }

    /**
     * 写入图片来源
     */
    public static void setFileSource(String path, String fileSource) {
        // Nothing is written when either argument is empty, so this method cannot clear an
        // existing file source tag.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileSource)) {
            return;
        }

        try {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_FILE_SOURCE, fileSource);
            exif.saveAttributes();
        } catch (IOException e) {
            Log.e(LOG_TAG, "cannot set file source exif", e);
        }
    }

    /**
     * 获取图片来源
     */
    public static String getFileSource(String path) {

        // Unlike getImageDescription, an empty path or a read failure yields an empty string. A
        // readable file lacking the tag still yields null from getAttribute.
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        try{
            ExifInterface exif = new ExifInterface(path);
            return exif.getAttribute(ExifInterface.TAG_FILE_SOURCE);

        }catch (Exception e){
            Debug.error(e);
            Log.e(LOG_TAG,"cannot read file source exif",e);
        }
        return "";
    }

    /**
     * 获取存储的图片的旋转信息
     */
    public static int getRotationDegrees(String path) {
        // Only pure rotations are reported: 6 gives 90, 3 gives 180 and 8 gives 270. Normal and
        // mirrored orientations, a missing tag and an unreadable file all give 0.
        ExifInterface exifInterface = null;
        int angle = 0;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            Log.e(LOG_TAG, "cannot read exif", e);
        }
        if (exifInterface != null) {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        angle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        angle = 270;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        angle = 180;
                        break;
                    default:
                        break;
                }
            }
        }
        return angle;
    }

    /**
     * Opens and saves without changing any tag, so the file's metadata is rewritten in the form
     * ExifInterface produces.
     */
    public static void resaveAttributes(String pathTemp) {
        try {

            ExifInterface exifInterface = new ExifInterface(pathTemp);
            exifInterface.saveAttributes();
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
            Log.d(LOG_TAG, "");
        }
    }

    /**
     * The value is written unchecked, so callers must pass a valid EXIF orientation code from 1 to
     * 8.
     */
    public static void setOrientation(String outputFilePath, int orientationValue) {
        try {

            ExifInterface exifInterface = new ExifInterface(outputFilePath);
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(orientationValue));
            exifInterface.saveAttributes();
        } catch (IOException e) {
            Log.e(LOG_TAG, "cannot set exif", e);
        }
    }
}
