/*
 * Previews a chosen feedback picture and produces the file that will be sent. onCreate reads the
 * source path and origin, then ImageCompressTask runs on the thread pool. If either side is larger
 * than maxSize, the task first saves a scaled full-quality copy and points originalPath at it. It
 * then writes a smaller JPEG at quality 70 to compressedPath and shows it. The send button copies
 * the original or the compressed file, chosen by the checkbox, to a timestamped file in sendDir
 * and returns that path. Back and the left button either ask the caller to reopen the album or
 * just close. The directory constants are shared with OnePlus2Activity.
 */
package com.zenralor.sweetphoto.plusone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil;
import com.renvozo.library.k.g.FileUtils;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.library.util.ui.activity.BaseFragmentActivity;

import app.toast.ToastUtils;
import e.i.v.locale.ThrottleGuard;
import lib.core.ui.widget.dialog.ProgressDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class OnePlus3Activity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * EXTRA_RESELECT_FROM_ALBUM is read by OnePlus2Activity to choose between reopening the album
     * picker and forwarding this result.
     */
    public static final String EXTRA_ORI_PATH = "ori_path";
    public static final String EXTRA_SEND_PATH = "send_path";
    public static final String EXTRA_RESELECT_FROM_ALBUM = "need_to_reselect_from_album";

    /**
     * Computed once when the class loads; each following directory nests inside the one before,
     * ending in appDir/.temp/.feedback/.tmpsend.
     */
    private static final String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String appDir = externalDir + "/.BEAUTYPLUS";
    public static final String tempDir = appDir + "/.temp";
    public static final String feedbackDir = tempDir + "/.feedback";
    public static final String sendDir = feedbackDir + "/.tmpsend";

    /**
     * The longest side, in pixels, allowed for the kept original; it also goes into that copy's
     * file name, as in ORG_2500X_<millis>.feedback.
     */
    private final int maxSize = 2500;

    private ImageView selectedImage;
    private CheckBox originalCheckBox;
    private Button leftButton;
    private Button sendButton;

    /**
     * Set only after the task has written its own scaled copy, so onDestroy deletes that copy and
     * not the file the user picked.
     */
    private boolean originalSaved = false;
    private String originalPath = null;
    /**
     * A fixed name, so each run overwrites the previous compressed picture.
     */
    private String compressedPath = appDir + "/compressed.feedback";
    private String photoFrom = null;

    private void handleBack() {
        // The literal equals OnePlus2Activity.PHOTO_FROM_ALBUM. For camera photos, finish() with
        // no result set gives the caller RESULT_CANCELED, which closes it too.
        if ("photo_from_album".equals(photoFrom)) {
            reselectFromAlbum();
        } else {
            finish();
        }
    }

    private void reselectFromAlbum() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESELECT_FROM_ALBUM, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void sendPicture() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESELECT_FROM_ALBUM, false);

        File dir = new File(sendDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The current time in milliseconds gives each sent copy its own name, such as
        // sendDir/<millis>.feedback.
        String outputPath = sendDir + "/" + System.currentTimeMillis() + ".feedback";
        File outputFile = new File(outputPath);
        if (outputFile.exists()) {
            FileUtils.mkdirs(outputFile);
        }

        try {
            // originalPath may already point at the task's scaled copy rather than the picked
            // file.
            if (originalCheckBox.isChecked()) {
                Debug.info("Test", "====>copy original picture ：" + originalPath);
                FileUtils.copy((new File(originalPath)), new File(outputPath));
            } else {
                Debug.info("Test", "====>copy compress picture ：" + compressedPath);
                FileUtils.copy(new File(compressedPath), new File(outputPath));
            }
        } catch (Exception e) {
            Debug.error(e);
        }

        intent.putExtra(EXTRA_SEND_PATH, outputPath);
        intent.putExtra(OnePlus2Activity.PHOTO_FROM, photoFrom);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initViews() {
        leftButton = findViewById(R.id.btn_left);
        leftButton.setOnClickListener(this);
        sendButton = findViewById(R.id.btn_send_pic);
        sendButton.setOnClickListener(this);
        originalCheckBox = findViewById(R.id.cbtn_orig_pic);
        // The checkbox starts ticked on Wi-Fi; otherwise it keeps its layout default.
        if (NetUtil.isWifiConnected(this)) {
            originalCheckBox.setChecked(true);
        }
    }

    /**
     * Decodes a sample sized to the screen for display. A missing file shows a toast before
     * closing; a failed decode closes the activity silently.
     */
    private void showPicture(String path) {
        File file = new File(path);
        if (file.exists()) {
            selectedImage = findViewById(R.id.img_pic_selected);
            Point screenSize = getScreenSize(this);
            Bitmap bitmap = decodeSampledBitmap(file.getAbsolutePath(), screenSize.x, screenSize.y);
            if (bitmap != null) {
                selectedImage.setImageBitmap(bitmap);
            } else {
                finish();
            }
        } else {
            ToastUtils.showCentered(getString(R.string.picture_read_fail));
            finish();
        }
    }

    /**
     * Decoding bounds only reads the size without loading pixels. An unreadable file leaves both
     * sizes at -1, so it counts as not oversized.
     */
    private boolean isOversized(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > maxSize || options.outHeight > maxSize;
    }

    @Override
    public void onClick(View v) {
        if (ThrottleGuard.isCalledWithin(300)) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_left) {
            handleBack();
        } else if (id == R.id.btn_send_pic) {
            sendPicture();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_image_preview);
        originalPath = getIntent().getStringExtra(EXTRA_ORI_PATH);
        photoFrom = getIntent().getStringExtra(OnePlus2Activity.PHOTO_FROM);
        initViews();
        // The task's constructor shows a progress dialog, so it must be created on the main thread
        // after the content view is set.
        new ImageCompressTask(originalPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy() {
        // Deletes only the copy made by the task, then clears the flag.
        if (originalSaved) {
            FileUtils.delete(originalPath);
            originalSaved = false;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routing the back key through handleBack lets album pictures reopen the picker; returning
        // true consumes the key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns the display's width and height in pixels as a Point.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w_screen = metrics.widthPixels;
        int h_screen = metrics.heightPixels;
        return new Point(w_screen, h_screen);
    }

    /**
     * The sample size compares only the longer side with its matching target. Example: 4000x3000
     * against 1080x1920 gives scale (int)(4000/1080)=3, and the decoder rounds inSampleSize down
     * to a power of two, so it decodes at 2000x1500.
     */
    public static Bitmap decodeSampledBitmap(String filePath, float width, float height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;

        int scale = 1;
        if (options.outWidth >= options.outHeight && options.outWidth > width) {
            scale = (int) (options.outWidth / width);
        } else if (options.outWidth < options.outHeight && options.outHeight > height) {
            scale = (int) (options.outHeight / height);
        }

        // A failed bounds decode gives sizes of -1, which can make scale zero or negative; this
        // resets it to 1.
        if (scale <= 0) {
            scale = 1;
        }

        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        try {
            ExifInterface exif = new ExifInterface(filePath);
            // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degrees; any other value,
            // including a missing tag read as 0, leaves the bitmap as decoded.
            int orientation = exif.getAttributeInt("Orientation", 0);
            int degree = 0;

            switch (orientation) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
                    break;
            }

            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                return rotatedBitmap;
            }
        } catch (IOException e) {
            Debug.debug(e);
        }

        return bitmap;
    }

    /**
     * Uses the path given to its constructor and ignores execute parameters. It returns true only
     * when the compressed file was written.
     */
    private class ImageCompressTask extends AsyncTask<String, Integer, Boolean> {
        String filePath;
        ProgressDialogFragment progressDialog;

        ImageCompressTask(String path) {
            progressDialog = ProgressDialogFragment.newInstance(getString(R.string.loadingpic));
            filePath = path;
            progressDialog.show(getSupportFragmentManager(), "CommonProgressDialogFragment");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Stage one runs only for oversized pictures and replaces the source with a scaled
            // copy of at most maxSize per side.
            if (isOversized(filePath)) {
                Bitmap tempBitmap = com.renvozo.library.k.e.BitmapUtils.loadBitmap(filePath, maxSize, maxSize);
                if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(tempBitmap)) {
                    return false;
                } else {
                    // The bitmap from loadBitmap can still exceed maxSize, so it is scaled again
                    // and checked again.
                    if (tempBitmap.getWidth() > maxSize || tempBitmap.getHeight() > maxSize) {
                        tempBitmap = com.renvozo.library.k.e.BitmapUtils.scale(tempBitmap, (float) maxSize, (float) maxSize, true, true);
                        if (!com.renvozo.library.k.e.BitmapUtils.isAvailable(tempBitmap)) {
                            return false;
                        }
                    }

                    try {
                        File dir = new File(feedbackDir);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        // Repointing originalPath makes sendPicture copy this scaled file when the
                        // checkbox is ticked, and makes onDestroy delete it.
                        originalPath = feedbackDir + "/ORG_" + maxSize + "X_" + System.currentTimeMillis() + ".feedback";
                        File file = new File(originalPath);
                        // An existing file is reused; if createNewFile returns false the stage
                        // fails.
                        if (file.exists() || file.createNewFile()) {
                            FileOutputStream fos = new FileOutputStream(file);
                            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            // Stage two then reads the smaller copy instead of the oversized
                            // source.
                            filePath = originalPath;
                            originalSaved = true;
                            com.renvozo.library.k.e.BitmapUtils.recycle(tempBitmap);
                        } else {
                            return false;
                        }
                    } catch (FileNotFoundException e) {
                        Debug.error(e);
                        return false;
                    } catch (IOException e) {
                        Debug.error(e);
                        return false;
                    }
                }
            }

            Log.d("dev", "压缩图最长1280 begin---------");
            // Stage two requests a bitmap bounded by 1280x1280 and saves it as JPEG quality 70,
            // compared with quality 100 for the kept original.
            Bitmap resultBitmap = com.renvozo.library.k.e.BitmapUtils.loadBitmap(filePath, 1280, 1280);
            if (com.renvozo.library.k.e.BitmapUtils.isAvailable(resultBitmap)) {
                try {
                    File dir = new File(appDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    File file = new File(compressedPath);
                    if (file.exists() || file.createNewFile()) {
                        FileOutputStream fos = new FileOutputStream(file);
                        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                        fos.flush();
                        fos.close();
                        com.renvozo.library.k.e.BitmapUtils.recycle(resultBitmap);
                        return true;
                    } else {
                        return false;
                    }
                } catch (FileNotFoundException e) {
                    Debug.debug(e);
                    return false;
                } catch (IOException e) {
                    Debug.debug(e);
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // dismiss can throw once the activity's state has been saved; the error is logged so
            // the result below is still handled.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Debug.debug(e);
            }

            // Success shows the compressed file, not the original, in the preview.
            if (success) {
                showPicture(compressedPath);
            } else {
                ToastUtils.showCentered(getString(R.string.picture_read_fail));
                finish();
            }
        }
    }
}
