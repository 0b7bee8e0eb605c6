/*
 * Gathers helpers for an album screen: unit normalisation for timestamps, newest-first sorting of
 * CAImageInfo lists, localized date labels, background checks that an image file decodes and has a
 * usable aspect ratio, and a storage-permission flow. Each image check rejects an empty path at
 * once on the calling thread. Otherwise it runs on a TaskExecutor worker and posts its result
 * through a callback to the main thread, first showing a ConfirmDialog when the image is damaged
 * or too elongated. Result codes and date modes are int constants that lint checks through IntDef
 * annotations. StoragePermissionHelper needs requestPermission first, and then the host Activity
 * must pass its permission result to onRequestPermissionsResult.
 */
package com.telriren.overlay.album;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.elrovio.cloudalbum.bean.CAImageInfo;
import com.elrovio.util.AppTools;
import com.elrovio.util.GooglePlayChecker;
import com.elrovio.util.LanguageUtils;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.PermissionUtil;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.elrovio.util.common.BitmapBytes;
import com.elrovio.widget.dialog.pager.ConfirmDialog;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.k.e.BitmapUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AlbumImageUtils {

    /**
     * Treats any value at or below ten billion as seconds and scales it to milliseconds; larger
     * values are taken as milliseconds already, e.g. 1_600_000_000 becomes 1_600_000_000_000 while
     * 1_600_000_000_000 is returned unchanged.
     */
    public static long toMillis(long date) {
        return date <= 10_000_000_000L ? date * 1000L : date;
    }

    /**
     * Inverse of toMillis with the same threshold: values above ten billion are divided by 1000,
     * and integer division drops the remainder, so 1_600_000_000_999 gives 1_600_000_000; smaller
     * values are returned as they are.
     */
    public static long toSeconds(long date) {
        return date > 10_000_000_000L ? date / 1000L : date;
    }

    /**
     * Sorts the given list in place, newest date first; a null or empty list is left untouched.
     */
    public static void sortByDateDesc(List<CAImageInfo> localImages) {
        if (localImages == null || localImages.isEmpty()) {
            return;
        }
        Collections.sort(localImages, (cImageInfo, t1) -> {
            // Ties call compareTo on the image paths, so both paths must be non-null whenever two
            // dates match; an equal date and an equal path compare as 0.
            if (cImageInfo.getImageDate() == t1.getImageDate()) {
                //日期一致按名称倒序
                return -cImageInfo.getImagePath().compareTo(t1.getImagePath());
            } else {
                // Later dates sort before earlier ones; the longs are compared rather than
                // subtracted, so a large gap cannot overflow the int result.
                return cImageInfo.getImageDate() > t1.getImageDate() ? -1 : 1;
            }
        });
    }

    /**
     * Builds a label for a millisecond timestamp. MODE_SHORT yields relative words for recent
     * dates and a full date otherwise; every other mode yields a month name, with the year added
     * only for dates in another year and never for MODE_YEAR.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatImageDate(Context context, @DateMode int sep, long date) {
        if (sep == MODE_SHORT){
            // Both day checks compare against the current clock; yesterday is tested by moving now
            // back 86,400,000 ms, one day.
            if (AppTools.isSameDay(System.currentTimeMillis(), date)) {
                return context.getString(R.string.my_work_date_today);
            } else if (AppTools.isSameDay(System.currentTimeMillis() - 86_400_000, date)) {
                return context.getString(R.string.my_work_date_yesterday);
            } else {
                // The limit is 604,800,000 ms, seven days, which still fits in int arithmetic; a
                // future timestamp gives a negative difference and so also takes the weekday
                // branch.
                if (System.currentTimeMillis() - date < 7 * 24 * 3600 * 1000) {
                    //7天内，返回星期几
                    return  new SimpleDateFormat("EEEE").format(date);
                } else{
                    String string;
                    // Vietnamese gets a hand-built label from separate day and month fields, e.g.
                    // day 05 of month 03 gives "Ngày 05tháng 03"; other languages use the pattern
                    // held in the my_work_date_format resource.
                    if (LanguageUtils.isVietnamese(context)) {
                        String dateFormatMonth = "MM";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatMonth);
                        String month = dateFormat.format(date);
                        dateFormatMonth = "dd";
                        dateFormat = new SimpleDateFormat(dateFormatMonth);
                        string = "Ngày " + dateFormat.format(date) + "th" + "áng " + month;
                    } else {
                        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.my_work_date_format));
                        string = dateFormat.format(date);
                    }
                    return string;
                }
            }
        } else {//当年内不显示
            // MODE_FULL and MODE_MONTH behave alike here: a date in the current year gives the
            // month name alone, and a date from another year adds the four-digit year; MODE_YEAR
            // drops the year in every case.
            Calendar current = Calendar.getInstance();//当前时间
            Calendar target = Calendar.getInstance();
            target.setTimeInMillis(date);
            if (target.get(Calendar.YEAR) == current.get(Calendar.YEAR)||sep == MODE_YEAR) {
                return new SimpleDateFormat("MMMM").format(date);
            }  else {
                return new SimpleDateFormat("MMMM yyyy").format(date);
            }
        }
    }

    /**
     * Decodes the image at imagePath off the main thread, runs face detection on it and reports a
     * ResultCode together with the face data and the decoded bitmap's width and height.
     */
    public static void detectFaceAsync(Activity activity, String imagePath, @NonNull ImageCheckCallback callback) {
        // An empty or null path is reported as damaged straight away on the calling thread, with
        // no dialog.
        if (TextUtils.isEmpty(imagePath)) {
            callback.onImageChecked(RESULT_DAMAGED, imagePath, null, 0, 0);
            return;
        }
        TaskExecutor.submitFast(new TimedTask("AlbumEditImageTask") {
            @Override
            public void execute() {
                // 检测原图长宽是否合法
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode reads the header dimensions without allocating pixels; a
                // size of 0 or -1 in either direction, or a cancelled decode, means the file
                // cannot be read as an image.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                if (options.mCancel || options.outWidth == 0 || options.outHeight == 0 || options.outWidth == -1 || options.outHeight == -1) {
                    MainThreadHelper.runOnMain(() -> {
                        // The damaged-image dialog is skipped when ConfirmDialog reports the
                        // activity unusable, but the callback still fires.
                        if (!ConfirmDialog.isUnavailable(activity)) {
                            ConfirmDialog.show16(activity.getString(R.string.toast_image_damaged_please_choose_again), activity.getString(R.string.ok));
                        }
                        callback.onImageChecked(RESULT_DAMAGED, imagePath, null, 0, 0);
                    });
                    return;
                }
                // A full decode catches files whose header parses but whose pixels do not; a null
                // bitmap is treated the same as a bad header.
                Bitmap origin = BitmapBytes.loadBitmap(activity, imagePath, false);
                if (origin == null) {
                    MainThreadHelper.runOnMain(() -> {
                        if (!ConfirmDialog.isUnavailable(activity)) {
                            ConfirmDialog.show16(activity.getString(R.string.toast_image_damaged_please_choose_again), activity.getString(R.string.ok));
                        }
                        callback.onImageChecked(RESULT_DAMAGED, imagePath, null, 0, 0);
                    });
                    return;
                }
                // The reported card size comes from the loaded bitmap, while the aspect check
                // below uses the header dimensions from the bounds decode.
                int cardWidth = origin.getWidth();
                int cardHeight = origin.getHeight();
                // Face detection runs before the aspect check, so both the OK and the too-big
                // outcomes carry the same face data, or null when BitmapUtils.isAvailable rejects the bitmap.
                FaceData faceData = BitmapUtils.isAvailable(origin) ? FaceDetector.getInstance().detectFaceData(origin) : null;
                double aspectRatio = (double) options.outWidth / (double) options.outHeight;
                // Accepted ratios run from 2/7 (about 0.286) to 3.5 inclusive, e.g. 4000x1000
                // gives 4.0 and is rejected, while 1000x3000 gives 0.333 and passes.
                if (aspectRatio > 3.5 || aspectRatio < (double) 2 / (double) 7) {
                    MainThreadHelper.runOnMain(() -> {
                        // RESULT_ASPECT_TOO_BIG is sent as soon as the dialog is shown, and
                        // pressing OK sends a second call with RESULT_OK, so a caller may receive
                        // two results for one image.
                        ConfirmDialog.show8(
                                activity.getString(R.string.toast_image_aspect_ratio_too_big),
                                activity.getString(R.string.ok), dialog -> {
                                    callback.onImageChecked(RESULT_OK, imagePath, faceData, cardWidth, cardHeight);
                                    dialog.dismiss();
                                },
                                activity.getString(com.renvozo.shortcut.R.string.cancel));
                        callback.onImageChecked(RESULT_ASPECT_TOO_BIG, imagePath, faceData, cardWidth, cardHeight);
                    });
                } else {
                    MainThreadHelper.runOnMain(() -> callback.onImageChecked(RESULT_OK, imagePath, faceData, cardWidth, cardHeight));
                }
            }
        });
    }



    /**
     * Receives detectFaceAsync results; for damaged images faceData is null and both card sizes
     * are 0.
     */
    public interface ImageCheckCallback {
        void onImageChecked(@ResultCode int result, String imagePath, FaceData faceData, int cardWidth, int cardHeight);
    }

    /**
     * Makes the same header and aspect checks as detectFaceAsync but loads no pixels and detects
     * no faces, so only the bounds decode reads the file; the too-big case likewise reports at
     * once and then again with RESULT_OK if OK is pressed.
     */
    public static void validateImageAspect(Activity activity, String imagePath, @NonNull ImageValidateCallback callback) {
        if (TextUtils.isEmpty(imagePath)) {
            callback.onImageValidated(RESULT_DAMAGED, imagePath);
            return;
        }
        TaskExecutor.submitFast(new TimedTask("AlbumEditImageTask") {
            @Override
            public void execute() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                if (options.mCancel || options.outWidth == 0 || options.outHeight == 0 || options.outWidth == -1 || options.outHeight == -1) {
                    MainThreadHelper.runOnMain(() -> {
                        if (!ConfirmDialog.isUnavailable(activity)) {
                            ConfirmDialog.show16(activity.getString(R.string.toast_image_damaged_please_choose_again), activity.getString(R.string.ok));
                        }
                        callback.onImageValidated(RESULT_DAMAGED, imagePath);
                    });
                    return;
                }
                double aspectRatio = (double) options.outWidth / (double) options.outHeight;
                if (aspectRatio > 3.5 || aspectRatio < (double) 2 / (double) 7) {
                    MainThreadHelper.runOnMain(() -> {
                        ConfirmDialog.show8(
                                activity.getString(R.string.toast_image_aspect_ratio_too_big),
                                activity.getString(R.string.ok), dialog -> {
                                    callback.onImageValidated(RESULT_OK, imagePath);
                                    dialog.dismiss();
                                },
                                activity.getString(com.renvozo.shortcut.R.string.cancel));
                        callback.onImageValidated(RESULT_ASPECT_TOO_BIG, imagePath);
                    });
                } else {
                    MainThreadHelper.runOnMain(() -> callback.onImageValidated(RESULT_OK, imagePath));
                }
            }
        });
    }

    /**
     * 验证图片宽高合法性 + 解码可用性
     */
    public static void validateImageDecodable(Activity activity, String imagePath, @NonNull ImageValidateCallback callback) {
        // An empty path short-circuits to RESULT_DAMAGED on the calling thread.
        if (TextUtils.isEmpty(imagePath)) {
            callback.onImageValidated(RESULT_DAMAGED, imagePath);
            return;
        }
        TaskExecutor.submitFast(new TimedTask("AlbumEditImageTask") {
            @Override
            public void execute() {
                // 第一步：解码宽高验证
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                // Both steps always run, so the full decode below happens even when the header
                // check has already failed; either failure alone makes the result damaged.
                boolean sizeValid = !options.mCancel && options.outWidth != 0 && options.outHeight != 0 && options.outWidth != -1 && options.outHeight != -1;

                // 第二步：真实解码验证
                Bitmap bitmap = BitmapUtils.loadBitmap(imagePath);
                // A bitmap counts as decodable only if it exists, is not recycled and has positive
                // width and height; there is no aspect check, so this method never reports
                // RESULT_ASPECT_TOO_BIG.
                boolean decodable = bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;

                if (!decodable || !sizeValid) {
                    MainThreadHelper.runOnMain(() -> {
                        if (!ConfirmDialog.isUnavailable(activity)) {
                            ConfirmDialog.show16(activity.getString(R.string.toast_image_damaged_please_choose_again), activity.getString(R.string.ok));
                        }
                        callback.onImageValidated(RESULT_DAMAGED, imagePath);
                    });
                } else {
                    MainThreadHelper.runOnMain(() -> callback.onImageValidated(RESULT_OK, imagePath));
                }
            }
        });
    }

    /**
     * Receives results from validateImageAspect and validateImageDecodable, on the main thread
     * except in the empty-path case.
     */
    public interface ImageValidateCallback {
        void onImageValidated(@ResultCode int result, String imagePath);
    }

    @IntDef({RESULT_OK, RESULT_ASPECT_TOO_BIG, RESULT_DAMAGED})
    @Retention(RetentionPolicy.SOURCE)
    @interface ResultCode {
    }

    public static final int RESULT_OK = 0;
    public static final int RESULT_ASPECT_TOO_BIG = 1;
    public static final int RESULT_DAMAGED = 2;

    @IntDef({MODE_FULL, MODE_SHORT, MODE_MONTH, MODE_YEAR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateMode {

    }

    public static final int MODE_FULL = 0;
    public static final int MODE_SHORT = 1;
    public static final int MODE_MONTH = 2;
    public static final int MODE_YEAR = 3;

    // 工具类：统一处理存储读写权限申请的完整生命周期
    public static class StoragePermissionHelper {

        /**
         * The helper is bound to one Activity and one success action; the request path only
         * completes once the host forwards its permission result to onRequestPermissionsResult.
         */
        private Activity activity;
        private Runnable onGranted; // 权限获取成功后执行
        /**
         * Set by each requestPermission call and read when the result arrives, so it selects the
         * denial dialogs for the most recent request.
         */
        private boolean showRationale;

        public StoragePermissionHelper(Activity activity, @NonNull Runnable onGranted) {
            this.activity = activity;
            this.onGranted = onGranted;
        }

        /**
         * @param showRationale 权限被拒绝后，关闭提示Dialog时是否结束当前Activity
         */
        public void requestPermission(boolean showRationale) {
            this.showRationale = showRationale;
            // If storage is already granted, onGranted runs synchronously; otherwise the system
            // dialog is requested with request code 1, and onGranted waits for the forwarded
            // result.
            if (PermissionUtil.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                onGranted.run();
            }
        }

        /**
         * requestCode is not checked, so the host should forward only this helper's results; an
         * empty grantResults array, as from a cancelled request, counts as a denial.
         */
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onGranted.run();
            } else if (!GooglePlayChecker.isGooglePlayAvailable(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (showRationale) {
                    ConfirmDialog.showCameraAlbumDenied(activity, dialogInterface -> {
                        if (activity!= null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    });
                } else {
                    ConfirmDialog.showCameraAlbumRedirect(activity);
                }
            } else {
                // 权限已被用户拒绝
                for (int i = 0; i < permissions.length; i++) {
                    // The first branch covers each entry that was granted or for which the system
                    // would still show a rationale; the else branch catches storage denied with no
                    // rationale left, which opens the settings prompt.
                    if (!(grantResults[i] == PackageManager.PERMISSION_DENIED &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]))) {
                        if (showRationale) {
                            ConfirmDialog.showPermissionRequest(activity,
                                    1,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, dialogInterface -> {
                                        if (activity!= null && !activity.isFinishing()) {
                                            activity.finish();
                                        }
                                    });
                        } else {
                            ConfirmDialog.showCameraPermissionDenied(activity,
                                    1,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        }
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) &&
                            grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ConfirmDialog.showSettingsPrompt(activity);
                    }
                }
            }
        }
    }
}
