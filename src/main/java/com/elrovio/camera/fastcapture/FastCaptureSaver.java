/*
 * Saves captured selfies off the UI thread. save picks the AR screenshot path when an AR material
 * id is set, and otherwise the GL effect path, but only when both GL bitmaps are usable. The work
 * is queued on a single-thread executor, so saves run one at a time in submission order. Each task
 * posts a start event on EventBus, filters and watermarks the bitmap, may clean flecks, writes the
 * file, bumps the saved-picture counters and posts success or failure with the same photo data.
 * The shared FilterRenderer is created lazily and is used only from that worker thread.
 */
package com.elrovio.camera.fastcapture;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceDetector;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.elrovio.camera.ArMaterialHelper;
import com.elrovio.camera.beauty.ScreenShotSaver;
import com.elrovio.camera.beauty.SelfieEffectUtils;
import com.elrovio.camera.beauty.WatermarkUtils;
import com.elrovio.camera.fastcapture.event.CaptureEvent;
import com.elrovio.camera.fastcapture.support.FilterRenderer;
import com.elrovio.camera.support.FilterStates;
import com.elrovio.statistics.FaceStatistics;
import com.elrovio.util.BitmapSaver;
import com.elrovio.util.LocationUtils;
import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.library.graphics.bitmap.BitmapUtils;
import com.renvozo.mtlab.beautyplus.imageproc.MeituFleckCleaner;

import ai.body.AiEngineSegmentUtils;
import app.beauty.prefs.CameraConfig2;
import com.renvozo.global.billing.util.AppContext;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 快速拍照保存
 */
public class FastCaptureSaver {

    private static FastCaptureSaver instance = null;

    public static FastCaptureSaver getInstance() {
        if (instance == null) {
            instance = new FastCaptureSaver();
        }
        return instance;
    }

    private ThreadPoolExecutor executor;

    private volatile boolean working = false;

    private final int maxPendingTasks = 5; // 最大容纳的保存任务

    private FastCaptureSaver() {
        // One core and one max thread with an unbounded queue: tasks never run in parallel and the
        // queue never rejects a submission by size, so the only limit is the check in
        // canAcceptTask.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public boolean canAcceptTask() {
        // Counts tasks submitted minus tasks completed, including the one running. With 7
        // submitted and 3 done there are 4, which is below 5, so another is accepted; a fifth
        // outstanding task makes this false.
        return executor != null && executor.getTaskCount() - executor.getCompletedTaskCount() < maxPendingTasks;
    }

    public boolean isBusy() {
        // True only while the worker is executing a save, not while tasks merely wait in the
        // queue.
        return executor != null && executor.getActiveCount() > 0;
    }

    private FilterRenderer filterRenderer;

    //主流程
    public void save(final SelfiePhotoData data) {
        // A positive AR material id always takes precedence. Without one, save queues nothing and
        // posts no event unless both the original and the effect GL bitmaps are available.
        if (data.getArMaterialLongId() > 0) { // 先考虑ar
            saveScreenShotAsync(data);
        } else {
            if (BitmapUtils.isAvailable(data.getGlOriBitmap())
                    && BitmapUtils.isAvailable(data.getGlEffectBitmap())) {
                saveGlEffectAsync(data);
            }
        }
    }

    private void discard(SelfiePhotoData data) {
    }

    private void saveScreenShotAsync(SelfiePhotoData data) {
        executor.execute(() -> {
            EventBus.getDefault().post(new CaptureEvent(CaptureEvent.TYPE_START, data));
            EventBus.getDefault().post(new CaptureEvent(CaptureEvent.TYPE_START, data));
            applyFilter(data, data.getScreenShotBitmap());
            // 加水印
            if (LocationUtils.isCornerWatermarkRegion() && !ArMaterialHelper.isIpGroupNumber(data.getArMaterialGroup()) && data.isArNeedWaterMark()) {
                data.setScreenShotBitmap(WatermarkUtils.drawCornerWatermark(data.getScreenShotBitmap()));
            } else {
                data.setScreenShotBitmap(WatermarkUtils.applyWatermark(data.getScreenShotBitmap(), data.getWaterEntity(), false, false));
            }
            cleanFlecks(data.getScreenShotBitmap());
            // The counters and face statistics run only after the file is written. The counters
            // are skipped while the referral is shown, and group number 6 is tallied in the
            // montage count instead of the general one.
            if (new ScreenShotSaver().savePhoto(data, data.getScreenShotBitmap())) {
                if (!CameraConfig2.isShowReferral()) {
                    if (data.getArEntityGroupNumber() == 6) {
                        CameraConfig2.setPictureSaveCountMontage(CameraConfig2.getPictureSaveCountMontage() + 1);
                    } else {
                        CameraConfig2.setPictureSaveCount(CameraConfig2.getPictureSaveCount() + 1);
                    }
                }
                FaceStatistics.detectFaceInfo(data.getScreenShotBitmap());
                EventBus.getDefault().post(new CaptureEvent(CaptureEvent.TYPE_SUCCESS, data));
            } else {
                EventBus.getDefault().post(new CaptureEvent(CaptureEvent.TYPE_FAILED, data));
            }
        });
    }

    private void saveGlEffectAsync(SelfiePhotoData data) {
        executor.execute(() -> {
            EventBus.getDefault().post(new CaptureEvent(CaptureEvent.TYPE_START, data));
            EventBus.getDefault().post(new CaptureEvent(CaptureEvent.TYPE_START, data));
            // The original is written as a JPEG before watermarking and filtering, so it carries
            // neither.
            if (data.ismNeedSaveOriginal()) {
                BitmapSaver.saveJpegRecorded(data.getGlOriBitmap(), 0, PathUtil.createOrgImagePath());
            }

            data.setGlEffectBitmap(WatermarkUtils.applyWatermark(data.getGlEffectBitmap(), data.getWaterEntity(), false, false));

            // Unlike the AR path, the watermark is applied before the filter here, so the filter
            // also runs over the watermark.
            applyFilter(data, data.getGlEffectBitmap());

            if (BitmapSaver.saveBitmap(data.getGlEffectBitmap(), 0, PathUtil.createSaveImagePath(), Bitmap.CompressFormat.JPEG, true)) {
                if (!CameraConfig2.isShowReferral()) {
                    if (data.getArEntityGroupNumber() == 6) {
                        CameraConfig2.setPictureSaveCountMontage(CameraConfig2.getPictureSaveCountMontage() + 1);
                    } else {
                        CameraConfig2.setPictureSaveCount(CameraConfig2.getPictureSaveCount() + 1);
                    }
                }
                FaceStatistics.detectFaceInfo(data.getGlEffectBitmap());
                EventBus.getDefault().post(new CaptureEvent(CaptureEvent.TYPE_SUCCESS, data));
            } else {
                EventBus.getDefault().post(new CaptureEvent(CaptureEvent.TYPE_FAILED, data));
            }
        });
    }

    private void applyFilter(SelfiePhotoData data, Bitmap bitmap) {
        if (data != null) {
            // The renderer is built only for special filter ids on a usable bitmap and is then
            // reused across tasks; fleck cleaning still runs for any non-null data.
            if (FilterStates.isSpecialId(data.getFilterId()) && BitmapUtils.isAvailable(bitmap)) {
                if (filterRenderer == null) {
                    filterRenderer = new FilterRenderer();
                }
                filterRenderer.applyFilter(bitmap, FilterStates.getModeForId(data.getFilterId()), data.getFilterId());
            }
            cleanFlecks(bitmap);
        }
    }

    // 去斑

    private void cleanFlecks(Bitmap bitmap) {
        // Does nothing unless the bitmap is usable, the fleck-clean setting is on and a face is
        // detected.
        if (BitmapUtils.isAvailable(bitmap) && CameraConfig2.isFleckCleanEnabled(BaseApplication.getApplication())) {
            FaceData faceData = FaceDetector.getInstance().detectFaceData(bitmap);
            if (faceData != null) {
                Bitmap mHsMask = AiEngineSegmentUtils.INSTANCE.detectSkin(bitmap);
                int faceCount = faceData.getFaceCount();
                // Landmarks are packed as x,y pairs at 310 points per face. For face 1, point 2,
                // the index is 1*620 + 2*2 = 624, and 2 faces need 1240 floats. Faces without
                // landmarks leave their slots at zero.
                float[] floatArrayPoints = new float[faceCount * 310 * 2];
                InterPoint points = SelfieEffectUtils.detectFacePoints(bitmap, faceData);
                ArrayList<PointF> pointFList = null;
                if (points != null) {
                    for (int i =0;i < faceCount;++i) {
                        pointFList = points.getLandmarks(i, InterPoint.PointType.TYPE_310);
                        if(pointFList!=null) {
                            for (int j = 0; j < 310; ++j) {
                                int pointIndex = i * 310 * 2 + j * 2;
                                floatArrayPoints[pointIndex] = pointFList.get(j).x;
                                floatArrayPoints[pointIndex + 1] = pointFList.get(j).y;
                            }
                        }
                    }
                }
                // The packed array is passed even when no landmarks were found, in which case it
                // is all zeros.
                MeituFleckCleaner.a(bitmap, mHsMask, faceCount, floatArrayPoints, LocationUtils.getFleckCleanerOption(AppContext.getContext()));
            }
        }
    }

}
