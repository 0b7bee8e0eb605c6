/*
 * Post-processes a captured selfie and saves it with a watermark. process stores the photo data
 * and, when a special filter or acne cleanup applies, runs that work on a background task. When
 * the task finishes, it hands the screenshot bitmap to the callback on the main thread;
 * setCallback delivers at once if nothing is pending. isBusy draws the watermark, saves the photo
 * plus a backup copy, and records the watermark entity so that isReady can tell whether the saved
 * image still matches. create swaps in a single static instance, and release hands it out once.
 */
package com.elrovio.camera.beauty;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.BitmapSaveUtils;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.fastcapture.SelfiePhotoData;
import com.elrovio.camera.fastcapture.support.FilterRenderer;
import com.elrovio.camera.support.FilterStates;
import com.elrovio.comic.entity.WaterEntity;
import com.elrovio.statistics.FaceStatistics;
import com.elrovio.util.LocationUtils;
import com.elrovio.util.MainThreadHelper;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.k.e.BitmapUtils;
import com.renvozo.mtlab.beautyplus.imageproc.MeituFleckCleaner;

import ai.body.AiEngineSegmentUtils;
import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;

import java.util.ArrayList;

public class SelfiePhotoProcessor implements BeautyState {
    private static SelfiePhotoProcessor instance;
    private SelfiePhotoData photoData;
    private FilterRenderer filterProcessor;
    private BitmapCallback callback;
    private boolean processed = false;
    /**
     * True while a background task started by process is pending; setCallback reads it to decide
     * whether to deliver the bitmap right away.
     */
    private volatile boolean processing = false;
    private WaterEntity lastWaterEntity;
    private String backupPath;

    /**
     * Mutates the screenshot bitmap in place. Runs only with face data and when BitmapUtils.isAvailable returns true.
     */
    private void cleanFleck(SelfiePhotoData data) {

        if (data == null || data.getFaceData() == null) {
            return;
        }
        if (BitmapUtils.isAvailable(data.getScreenShotBitmap())) {
            // The skin mask is computed from the same screenshot and passed alongside it to the
            // cleaner call.
            Bitmap skinBitmap = AiEngineSegmentUtils.INSTANCE.detectSkin(data.getScreenShotBitmap());
            FaceData faceData = data.getFaceData();
            if (faceData == null){
                return;
            }
            final int faceCount = faceData.getFaceCount();
            // 每张脸310个关键点，按x、y依次存放
            float interPointArray[] = new float[310 * faceCount * 2];
            // The array holds 620 floats per face, so face 1, landmark 3 lands at 1*620 + 3*2 =
            // 626 for x and 627 for y. If no landmarks are found, the array stays zero-filled and
            // the cleaner still runs.
            InterPoint interPoint = SelfieEffectUtils.detectFacePoints(data.getScreenShotBitmap(), faceData);
            if (interPoint != null) {
                for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {
                    final ArrayList<PointF> pointFArrayList = interPoint.getLandmarks(faceIndex, InterPoint.PointType.TYPE_310);
                    // A missing list for any face ends the whole method, so the cleaner is skipped
                    // even for faces already copied; each returned list must hold at least 310
                    // points.
                    if (pointFArrayList == null) {
                        return;
                    }
                    for (int i = 0; i < 310; i++) {
                        interPointArray[faceIndex * 310 * 2 + i * 2] = pointFArrayList.get(i).x;
                        interPointArray[faceIndex * 310 * 2 + i * 2 + 1] = pointFArrayList.get(i).y;
                    }

                }
            }
            MeituFleckCleaner.a(data.getScreenShotBitmap(), skinBitmap, faceCount, interPointArray, LocationUtils.getRegionCode(AppContext.getContext()));
        }

    }

    /**
     * Always builds a fresh processor and stores it as the shared instance, dropping any previous
     * one without releasing it.
     */
    public static SelfiePhotoProcessor create() {
        if (instance != null) {
            instance = null;
        }
        instance = new SelfiePhotoProcessor();
        return instance;
    }

    /**
     * Hands out the current instance and clears the slot, so a second call returns null until
     * create runs again.
     */
    public static SelfiePhotoProcessor release() {
        SelfiePhotoProcessor v = instance;
        instance = null;
        return v;
    }

    private boolean needsFoodFilter() {
        return photoData != null
                && !photoData.isLastClickAr()
                && FilterStates.isSpecialId(photoData.getFilterId());
    }

    
    /**
     * Returns whether the main save succeeded; photoData must already be set. The corner AR mark
     * is drawn directly into the screenshot when the region requires it, an AR material is set,
     * its group fails ArMaterialUtils.isIpGroup and it needs a mark. Otherwise applyWatermark
     * returns a copy or the original bitmap.
     */
    @Override
    public boolean isBusy() {
        Bitmap shot;
        if (LocationUtils.isArWatermarkRegion() && photoData.getArMaterialLongId() > 0 && !ArMaterialUtils.isIpGroup(photoData.getArMaterialGroup())
                && photoData.isArNeedWaterMark()) {
            shot = WatermarkUtils.drawCornerWatermark(photoData.getScreenShotBitmap());
        } else {
            shot = WatermarkUtils.applyWatermark(photoData.getScreenShotBitmap(),
                    photoData.getWaterEntity(), photoData.getArMaterialLongId() > 0, photoData.isArNeedWaterMark());
        }
        ScreenShotSaver loader = new ScreenShotSaver();
        boolean result = loader.savePhoto(photoData, shot);
        // The backup is written whatever the main save returned, but its path is recorded only
        // when that write succeeds.
        backupPath = PathUtil.getBackupImagePath();
        boolean backupSaved = BitmapSaveUtils.saveBitmap(shot, backupPath,false);
        if (backupSaved) {
            photoData.setBackUpPath(backupPath);
        }
        if (result) {
            // Remembering the entity used for this save lets isReady detect a later change made
            // through setWaterEntity.
            processed = true;
            lastWaterEntity = photoData.getWaterEntity();
            FaceStatistics.detectFaceInfo(shot);
        }
        return result;
    }
    

    /**
     * The conditions are read from the photoData field while the filter works on the argument's
     * bitmap; process passes the same object for both.
     */
    private void applyFoodFilter(SelfiePhotoData photoData) {

        if (filterProcessor == null) {
            filterProcessor = new FilterRenderer();
        }
        if (this.photoData != null
                && FilterStates.isSpecialId(this.photoData.getFilterId())
                && !this.photoData.isLastClickAr()) {
            filterProcessor.applyFilter(photoData.getScreenShotBitmap(), FilterStates.getModeForId(this.photoData.getFilterId()), this.photoData.getFilterId());
        }
    }

    /**
     * Picks one of three paths: special filter then cleanup, cleanup alone when acne removal is on
     * and the AR material group is not 6, or no work. With no work, processing is cleared at once
     * and no callback is sent from here.
     */
    public void process(SelfiePhotoData data) {
        this.photoData = data;
        if (needsFoodFilter()) {
            processing = true;
            TaskExecutor.submitFast(new TimedTask("ProcessFoodFilterTask") {
                @Override
                public void execute() {
                    SelfiePhotoData photoData = data;
                    if (photoData != null) {
                        applyFoodFilter(photoData);
                        cleanFleck(data);
                        MainThreadHelper.runOnMain(() -> {
                            notifyCallback(data.getScreenShotBitmap());
                            processing = false;
                        });
                    } else {
                        processing = false;
                    }
                }
            });
        } else if (CameraConfig2.isAcneSpotEnabled(BaseApplication.getApplication()) && photoData.getArMaterialGroup() != 6) {

            processing = true;
            TaskExecutor.submitFast(new TimedTask("processRemoveBeverageAcne") {
                @Override
                public void execute() {
                    SelfiePhotoData photoData = data;
                    if (photoData != null) {
                        cleanFleck(data);
                        MainThreadHelper.runOnMain(() -> {
                            notifyCallback(data.getScreenShotBitmap());
                            processing = false;
                        });
                    } else {
                        processing = false;
                    }
                }
            });
        } else {
            processing = false;
        }
    }

    public SelfiePhotoData getPhotoData() {
        return photoData;
    }

    /**
     * Changing the entity after a save makes isReady false until isBusy saves again.
     */
    public void setWaterEntity(WaterEntity entity) {
        photoData.setWaterEntity(entity);
    }

    /**
     * True only after a successful save whose watermark entity still matches the current one under
     * WaterEntity.isSame.
     */
    @Override
    public boolean isReady() {
        return processed && WaterEntity.isSame(photoData.getWaterEntity(), lastWaterEntity);
    }

    private void notifyCallback(Bitmap result) {
        if (callback != null) {
            callback.onBitmapReady(result);
        }
    }

    /**
     * A callback set while work is pending waits for the background task. A callback set before a
     * process call that had no work is not invoked by that call.
     */
    public void setCallback(BitmapCallback callback) {
        this.callback = callback;
        if (!processing && photoData != null) {
            callback.onBitmapReady(photoData.getScreenShotBitmap());
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Called from setCallback on the caller's thread, or on the main thread once background
     * processing ends.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
