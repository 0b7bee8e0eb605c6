package com.telriren.cropper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.elrovio.camera.aiengine.MTAiHandNodesReceiver;
import com.elrovio.camera.ar.tracking.FaceLiftProcessor;
import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.elrovio.util.BitmapSaver;
import com.elrovio.util.TaskExecutor;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.mtlab.MTAiInterface.MTHandModule.MTHand;
import com.renvozo.mtlab.MTAiInterface.MTHandModule.MTHandResult;

/**
 * View model of the group photo with auto timer (TelriRen6Activity): the simple camera plus the
 * group head scale, face tracking, the hand gesture that starts the countdown and saving.
 */
public class AutoCameraViewModel extends SimpleCameraViewModel {

    /** One face report of FaceTrackingProcessor, in preview pixels. */
    public static class FaceInfo {
        public int faceCount;
        public RectF faceRect;
        public float scale;
        public float faceDegree;
        public int orientation;
    }

    private final MutableLiveData<FaceInfo> faceEvent = new MutableLiveData<>();
    private final MutableLiveData<RectF> gestureEvent = new MutableLiveData<>();
    private final MutableLiveData<String> saveEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> autoFocusEvent = new MutableLiveData<>();
    private final MutableLiveData<Float> effectEvent = new MutableLiveData<>();

    private FaceLiftProcessor headScaleProcessor;
    private FaceTrackingProcessor faceTracker;
    private final HandGestureReceiver gestureReceiver = new HandGestureReceiver();

    private boolean processing;
    private boolean segmentPrepared;
    private boolean interactionEnabled = true;
    private boolean compactLayout = true;
    private int screenLight;

    public AutoCameraViewModel(@NonNull Application application) {
        super(application);
    }

    /** The group head scale rides on the makeup renderer; the face tracker follows its face. */
    @Override
    protected void onConfigureComponents() {
        headScaleProcessor = new FaceLiftProcessor(0).setFixFaceId(true).setGroupfieEnabled(true);
        makeupController.addModule(headScaleProcessor);
        faceTracker = new FaceTrackingProcessor(headScaleProcessor);
        faceTracker.setCallback((count, faceRect, sc, faceDegree, camDegree) -> {
            FaceInfo info = new FaceInfo();
            info.faceCount = count;
            info.faceRect = faceRect == null ? null : new RectF(faceRect);
            info.scale = sc;
            info.faceDegree = faceDegree;
            info.orientation = camDegree;
            faceEvent.postValue(info);
        });
    }

    @Override
    protected void configureExtras(MTCamera.e_2 builder) {
        builder.a(faceTracker);
        builder.a(gestureReceiver);
        builder.a(new LiveDataGestureListener(autoFocusEvent));
    }

    /** Hand gestures are looked for only once the human segment model is in place. */
    public void prepareSegment() {
        segmentPrepared = isSegmentModelReady();
    }

    public boolean isSegmentModelReady() {
        return ImageSegmentExecutor.isHumanReady();
    }

    public boolean isCapturing() {
        return processing || Boolean.TRUE.equals(getCaptureInProgress().getValue())
                || Boolean.TRUE.equals(getTimeLapseActive().getValue());
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    /** Gestures are ignored while another screen (the shortcut popup) has the user's attention. */
    public void setInteractionEnabled(boolean enabled) {
        interactionEnabled = enabled;
    }

    public void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
    }

    public boolean isCompactLayout() {
        return compactLayout;
    }

    public int getExposure() {
        return getExposureCompensation();
    }

    public int getMaxExposure() {
        return getMaxZoom();
    }

    public int getMinExposure() {
        return getMinZoom();
    }

    public boolean isExposureSupported() {
        return isFaceExportReady();
    }

    /** progress runs from 0 at the minimum exposure; returns the exposure set. */
    public int setExposureProgress(int progress) {
        return adjustExposure(progress);
    }

    public boolean isFrontCamera() {
        return isFrontFacing();
    }

    public String getCameraFacing() {
        return isFrontFacing() ? "FRONT_FACING" : "BACK_FACING";
    }

    public void setScreenLight(int screenLight) {
        this.screenLight = screenLight;
    }

    /** On: the front camera's flash button switched the screen light on (SimpleCameraViewModel.switchFlashMode). */
    public boolean isScreenLightOn() {
        return isMirrored();
    }

    public MutableLiveData<Boolean> getCameraReadyEvent() {
        return getCameraReady();
    }

    /** Once the camera runs, the stored head scale is applied again and tracking starts. */
    public void onCameraReady() {
        if (faceTracker != null) {
            faceTracker.setEnabled(true);
        }
        effectEvent.setValue(AutoCameraPrefs.getHeadScaleProgress() / 100f);
    }

    public MutableLiveData<PreviewFrame> getCaptureResult() {
        return getFrameData();
    }

    /** Writes the captured picture to the camera folder off the main thread, then posts its path. */
    public void savePicture(PreviewFrame frame) {
        final Bitmap bitmap = frame.getSecondBitmap() != null ? frame.getSecondBitmap() : frame.getFirstBitmap();
        final String path = PathUtil.DCIM_CAMERA_DIR_SLASH + "group_" + System.currentTimeMillis() + ".jpg";
        TaskExecutor.postSlow("AutoCameraSave", () -> {
            boolean saved = BitmapSaver.saveBitmap(bitmap, 0, path, Bitmap.CompressFormat.JPEG, true);
            saveEvent.postValue(saved ? path : null);
        });
    }

    public MutableLiveData<String> getSaveEvent() {
        return saveEvent;
    }

    public MutableLiveData<RectF> getGestureEvent() {
        return gestureEvent;
    }

    /** The capture ring's progress (0..100) is the head scale of the group. */
    public void setZoomProgress(int progress) {
        applyEffect(progress / 100f);
    }

    public MutableLiveData<FaceInfo> getFaceEvent() {
        return faceEvent;
    }

    public MutableLiveData<Boolean> getAutoFocusEvent() {
        return autoFocusEvent;
    }

    public MutableLiveData<Float> getEffectEvent() {
        return effectEvent;
    }

    public void applyEffect(Float headScale) {
        if (headScaleProcessor != null && headScale != null) {
            headScaleProcessor.setIntensity(Math.max(0f, Math.min(1f, headScale)));
        }
    }

    /** Posts the bounds (0..1) of the first hand that shows a gesture. */
    private class HandGestureReceiver implements MTAiHandNodesReceiver, com.renvozo.library.camera.o.CameraNode {
        @Override
        public boolean hasHandOutput() {
            return segmentPrepared && interactionEnabled && !isCapturing();
        }

        @Override
        public void onHandResult(@Nullable MTHandResult result) {
            if (result == null || result.hands == null || !hasHandOutput()) {
                return;
            }
            for (MTHand hand : result.hands) {
                if (hand != null && hand.gesture != 0 && hand.handBounds != null) {
                    gestureEvent.postValue(new RectF(hand.handBounds));
                    return;
                }
            }
        }
    }
}
