/*
 * Saves a bitmap as a JPEG in a snapshot folder under external storage and reports the file path.
 * The request holds the bitmap only weakly. This task recycles the bitmap on every path where it
 * is still reachable, whether or not saving succeeds, so callers must not use it afterwards.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.task.work;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.quarerio.cameraselfie.telriren.sweetcamera.base.usecase.UseCase;
import com.renvozo.library.util.Debug.Debug;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class SnapshotSaveTask extends UseCase<SnapshotSaveTask.SnapshotRequest, SnapshotSaveTask.SnapshotResult> {
    private static final String SNAPSHOT_DIR = "/BPSnapshot/";
    private static final String JPG_SUFFIX = ".jpg";

    @Override
    protected void run(SnapshotRequest request) {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + SNAPSHOT_DIR);
        // mkdir creates only the last path segment. If the folder is missing and cannot be
        // created, the task ends with no callback.
        if (!dir.exists() && !dir.mkdir()) {
            if (request.getBitmap().get() != null) {
                request.getBitmap().get().recycle();
            }
            return;
        }

        Bitmap bitmap = request.getBitmap().get();

        // The weak reference may already be cleared. In that case nothing is written and no
        // callback fires.
        if (bitmap == null) {
            return;
        }

        // The file is named by the current milliseconds, so two saves in the same millisecond
        // share one file name.
        File file = new File(dir, System.currentTimeMillis() + JPG_SUFFIX);

        FileOutputStream fileOutputStream = null;
        String filePath = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // JPEG quality is 20 on a 0 to 100 scale. filePath is set only after flush and close
            // succeed, so any exception leaves it null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            filePath = file.getPath();
        } catch (FileNotFoundException e) {
            Debug.error(e);
        } catch (IOException e) {
            Debug.error(e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Debug.error(e);
                }
            }
            bitmap.recycle();
        }

        // Only a successful write reaches onSuccess. Failures are logged, and the callback never
        // hears of them.
        if (!TextUtils.isEmpty(filePath)) {
            getCallback().onSuccess(new SnapshotResult(filePath));
        }
    }

    public static class SnapshotRequest implements UseCase.UseCaseRequest {

        /**
         * Weak, so the request alone does not keep the bitmap alive.
         */
        private WeakReference<Bitmap> bitmap;

        public SnapshotRequest(Bitmap bitmap) {
            this.bitmap = new WeakReference<>(bitmap);
        }

        public WeakReference<Bitmap> getBitmap() {
            return bitmap;
        }
    }

    public static class SnapshotResult implements UseCase.UseCaseResponse {

        private String path;

        public SnapshotResult(String path) {
            this.path = path;
        }

        public String getPath2() {
            return path;
        }
    }

}
