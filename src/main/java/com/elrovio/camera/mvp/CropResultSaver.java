/*
 * Turns an image file into a crop result for the calling activity. The image is loaded from
 * originImagePath and encoded once at quality 100. Without a crop shape, the result is returned at
 * once, either written to originFileUri or sent inline as a bitmap, and the activity finishes.
 * With a shape, the bytes go to a private temp file that is opened in a crop activity under
 * CROP_REQUEST_CODE, so the crop result arrives through the activity's result callback. getUriPath
 * resolves a uri to a path that starts with the file separator.
 */
package com.elrovio.camera.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elrovio.util.common.BitmapBytes;
import com.elrovio.util.common.ShareIntentHelper;
import com.renvozo.library.util.Debug.Debug;

import com.renvozo.global.billing.util.AppContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropResultSaver {

    public static void saveCropResult(Activity activity, Uri originFileUri, String cropShape, String originImagePath) {

        byte[] data = null;

        Bitmap bmp = com.renvozo.library.k.e.BitmapUtils.loadBitmap(originImagePath);

        data = BitmapBytes.toBytes(bmp, 100);

        if (cropShape == null) {
            // Any exception here, including one from a null stream, sets RESULT_CANCELED and still
            // finishes the activity; on success the caller gets the uri's path as saveUri.
            if (originFileUri != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = activity.getContentResolver().openOutputStream(originFileUri);
                    outputStream.write(data);
                    outputStream.close();

                    String path = com.renvozo.library.k.g.UriUtils.getPath(AppContext.getContext(), originFileUri);
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("saveUri", path));
                    activity.finish();

                } catch (Exception e) {
                    Debug.error(e);
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            Debug.error(e)
                            ;
                        }
                    }
                }
            } else {
                // With no target uri, the bitmap itself travels in the data extra of an
                // inline-data intent.
                activity.setResult(Activity.RESULT_OK, new Intent("inline-data").putExtra("data", bmp));
                activity.finish();
            }
        } else {
            Uri fileUri;
            FileOutputStream fos = null;
            try {
                File cropFile = activity.getFileStreamPath(CameraConstants.CROP_TEMP_FILE);
                // A failed delete, such as when no temp file exists yet, only logs; MODE_PRIVATE
                // output replaces the contents anyway.
                boolean result = cropFile.delete();
                if (!result) {
                    Debug.warn("文件删除失败：" + cropFile.getAbsolutePath());
                }
                fos = activity.openFileOutput(CameraConstants.CROP_TEMP_FILE, Context.MODE_PRIVATE);
                fos.write(data);
                fos.close();
                // Every failure path returns, so fileUri is always assigned when the crop intent
                // is built. The private file goes out as the file provider's content uri.
                fileUri = ShareIntentHelper.getFileUri(activity, cropFile.getAbsolutePath());
            } catch (FileNotFoundException e) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            } catch (IOException e) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        Debug.error(e);
                    }
                }
            }
            Bundle track = new Bundle();
            // Only the exact shape circle adds circleCrop; other shapes start a plain crop.
            if ("circle".equals(cropShape)) {
                track.putString("circleCrop", "true");
            }
            // With a uri, the crop writes there through EXTRA_OUTPUT; without one, it is asked to
            // return the data.
            if (originFileUri != null) {
                track.putParcelable(MediaStore.EXTRA_OUTPUT, originFileUri);
            } else {
                track.putBoolean("return-data", true);
            }

            Intent cropIntent;
            cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setData(fileUri);
            // The read grant lets the crop activity open the content uri of this app-private file.
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.putExtras(track);
            activity.startActivityForResult(cropIntent, CameraConstants.CROP_REQUEST_CODE);

        }
    }

    /**
     * Adds a leading separator to a non-empty relative path, so storage/a.jpg becomes
     * /storage/a.jpg; null or empty paths pass through.
     */
    public static String getUriPath(Uri uri) {

        String path = com.renvozo.library.k.g.UriUtils.getPath(AppContext.getContext(), uri);
        if (!TextUtils.isEmpty(path) && !path.startsWith(File.separator)) {
            path = File.separator + path;
        }

        return path;
    }
}
