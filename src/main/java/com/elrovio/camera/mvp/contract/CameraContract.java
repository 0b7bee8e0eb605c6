/*
 * Declares, as nested interfaces with no behavior, the contract between a camera presenter, the
 * camera view it drives, and a callback interface through which view events flow back to a host.
 * CameraView inherits LifecycleCallbacks, so an implementation must also take lifecycle and
 * permission-result calls, and SelfieContract builds on CameraPresenter and CameraViewCallback.
 * Asynchronous results come back through small callback interfaces nested in CameraView. Each is
 * passed into the method that starts the work, such as startRecord, captureFrame,
 * requestFaceBitmap, applyMakeup and requestPreviewFrame. Nothing here fixes call order or
 * threading; that rests with the implementations.
 */
package com.elrovio.camera.mvp.contract;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovio.camera.BeautyConfigHelper;
import com.elrovio.camera.VideoSessionManager;
import com.elrovio.camera.datas.BeautyDefaultConfigVaule;
import com.elrovio.camera.lookwheel.StyleInfo;
import dialog.BasePresenter;
import com.elrovio.camera.mvp.CameraParamsModel;
import com.elrovio.camera.mvp.helper.CountdownView;
import com.elrovio.camera.param.MakeupParam;
import com.google.ar.core.TrackingState;
import com.renvozo.core.types.FaceData;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.zenralor.sweetphoto.bean.Filter;

import java.util.HashMap;
import java.util.List;

/**
 * Holder only: its sole members are the three nested interfaces.
 */
public class CameraContract {

    /**
     * Presenter-side queries and state updates; since it extends BasePresenter, an implementation
     * also owes whatever that interface declares.
     */
    public interface CameraPresenter extends BasePresenter {

        void resetCamera();

        boolean isFrontCamera();

        CameraParamsModel getCameraParamsModel();

        int getCameraState();

        boolean checkOpened(int isOpened);

        void updateState(int state);

        boolean isCameraReady();

        String getCurrentPath();

        /**
         * Takes the same Bundle an Android component gets in its own onSaveInstanceState, so
         * presenter state can be written there before recreation.
         */
        void onSaveInstanceState(Bundle outState);

        List<VideoSessionManager.VideoClip> getVideoClips();

        boolean isCapturing();

        void updateArFaceRects(List<RectF> arScaleNewFaceRects, RectF arScaleFaceRect);

        boolean isRecording();

        /**
         * Delivers a list of VideoSessionManager.VideoClip objects; SelfiePresenter.loadVideoClips
         * takes it as its parameter.
         */
        interface FilterListCallback {
            void onResult(List<VideoSessionManager.VideoClip> clips);
        }
    }

    /**
     * View side of the contract; because it extends LifecycleCallbacks, an implementation must
     * also handle the create-to-destroy calls and permission results.
     */
    public interface CameraView extends LifecycleCallbacks {
        void onCameraOpened();

        void openCamera();

        void takePicture();

        void pausePreview();

        void stopPreview();

        void resumePreview();

        void closeCamera();

        void stopRecord();

        boolean isFlashOn();

        boolean isCameraOpened();

        void replaceFilter(String toBeDeleteFilterId, String newFilterId);

        boolean isMirrorOn();

        void setOverlayVisible(boolean show);

        void startPreview();

        void switchCamera();

        void cancelRecord();

        void setHugeMode(boolean isHuge);

        boolean isPreviewing();

        /**
         * The BeautyTypeIndex annotation marks which int values beautyType is meant to take; the
         * same index is used by SelfiePresenter.resetBeauty and setBeautyDefault.
         */
        void setBeautyValue(@BeautyConfigHelper.BeautyTypeIndex int beautyType, int beautyValue, boolean useSpecial);

        void setStickBackground(@IntRange(from = 0, to = 100) int stickBg);

        void setAutoBeauty(boolean useFullBlur, int autoBeautyLevel);

        /**
         * Takes the same five boolean flags, in the same order, as requestPreviewFrame; the two
         * differ only in the callback that receives the result.
         */
        void requestFaceBitmap(boolean useFullBlur, boolean show, boolean useAutoBlur, boolean useMaskConfig, boolean useFullAutoBlur, FaceCallback callback);

        boolean handleTouchEvent(MotionEvent event);

        void setZoomScale(float scale);

        void pauseRecord();

        void setNotCapture(boolean isNotCapture);

        void setFaceRect(Rect faceRect);

        void setMirrorOn(boolean isOn);

        void setSoundOn(boolean isOn);

        boolean isMakeupEnabled();

        void applyMakeups(HashMap<Integer, MakeupParam> makeups, Runnable done);

        Rect getPreviewRect();

        void setFreeze(boolean isFreeze);

        void setNotRecord(boolean isNotRecord);

        void setSavePath(String path);

        void onTrackingStateChanged(@Nullable TrackingState oldState, TrackingState newState);

        void applyFilter(Filter filter);

        long getRecordDuration();

        boolean isVideoRecording();

        boolean isFaceTracking();

        int getCameraId();

        boolean isStylePreview();

        void setProgress(float progress);

        void restart(boolean isReStart);

        /**
         * Takes four MakeupParam values, an Integer-keyed map and a separate face-shape param; the
         * outcome arrives through ShutterCallback as either done or an int error code.
         */
        void applyMakeup(MakeupParam makeup_M, MakeupParam makeup_C, MakeupParam makeup_A, MakeupParam makeup_B, HashMap<Integer, MakeupParam> arFaceMakeupMap, MakeupParam faceShapePartsParam, String customPath, boolean resizeRect, ShutterCallback callback);

        boolean isArEnabled();

        void setGuideHidden(boolean hideGuide);

        int getOrientation();

        /**
         * startRecord and captureFrame both report through VideoCallback, whose start,
         * progress(time) and finish methods split the operation into stages.
         */
        void startRecord(String filterId, boolean useCamera, boolean isVideo, VideoCallback callback);

        void captureFrame(int width, int height, int fillColor, String suffix, boolean hideEyesIcon, boolean canDrawSweetRect, VideoCallback callback);

        void showFaceRect(boolean show);

        void setPaused(boolean paused);

        void setMaterialIds(List<String> materialIds);

        void setBeautyBackground(int bg, int beautytype);

        void setBackgroundEnabled(boolean bg);

        boolean supportsStickType(int stickType);

        void setPreviewScale(float scale);

        void setFlashEnabled(boolean enable);

        void applyStyle(StyleInfo style);

        void previewStyle(StyleInfo styleInfo);

        void setFocusArea(Point center, android.graphics.Rect leftRightRect);

        void setRecordTime(long time);

        void applyBeautyConfig(BeautyDefaultConfigVaule configVaule);

        void setStyleCallback(StyleCallback callback);

        void refreshPreview();

        void releaseCamera();

        /**
         * Reports zoom both as a progress value and as a raw value, each an int.
         */
        interface ZoomCallback {
            void onZoomProgress(int progress);

            void onZoomRaw(int raw);
        }

        boolean isPaused();

        interface FlashCallback {
            void onFlashChanged(boolean status);
        }

        /**
         * The type installed by setStyleCallback here and by SelfiePresenter.setStyleCallback; it
         * reports a style, a material id, a long and a name.
         */
        interface StyleCallback {
            void onStyleApplied(int style, int materialId, long screenOff, String name);
        }

        interface VideoCallback {
            void onVideoFinish();

            void onVideoProgress(long time);

            void onVideoStart();
        }

        /**
         * Hands back two bitmaps, one from the camera and one scaled, with FaceData and an
         * MTFaceResult.
         */
        interface FaceCallback {
            void onFaceBitmap(Bitmap cameraFaceBitmap, Bitmap scaledFaceBitmap, int btn_ANI, boolean _100frame, FaceData faceData, MTFaceResult scaleMTFaceResult);
        }

        boolean isFaceDetected();

        String getCurrentFilterId();

        void showTip(String content);

        void setArTopicId(int arTopicId);

        List<String> getMaterialIds();

        void setMode(int mode);

        void setModeEnabled(int mode, boolean enable);

        void updateLabels(String first, String second);

        void updateConfig(String first, String second, String third, String fourth, String fifth, String sixth, String seventh);

        void requestPreviewFrame(boolean useFullBlur, boolean show, boolean useAutoBlur, boolean useMaskConfig, boolean useFullAutoBlur, PreviewFrameCallback callback);

        boolean containsMaterial(String materialId);

        int getPreviewRatio();

        @Override
        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

        void resumeRecord();

        /**
         * Ends applyMakeup either with onShutterDone or with onShutterError carrying an int code.
         */
        interface ShutterCallback {
            void onShutterDone();

            void onShutterError(int code);
        }

        /**
         * Passes a byte buffer with its width and height, together with a face rectangle, a bitmap
         * and an orientation int.
         */
        interface PreviewFrameCallback {
            void onPreviewFrame(byte[] data, int width, int height, RectF faceRect, Bitmap bitmap, int orientation);
        }
    }

    /**
     * Events from the camera layer to its host: capture, open and close, preview, recording, face
     * tracking and save milestones, plus requests such as countdown, toasts and the focus view;
     * SelfieContract.SelfieView extends it.
     */
    public interface CameraViewCallback {

        void onCaptureStart();

        void onCaptureEnd();

        void onCameraError();

        void onRatioChanged(int ratio);

        void onCameraOpened();

        void onCameraClosed();

        void onPreviewStarted();

        void onPreviewStopped();

        void onRecordStart();

        void onRecordStop();

        void onFaceDetected();

        void onFaceLost();

        void onSwitchCamera();

        void onFlashChanged();

        void onFocus();

        void onFilterChanged(String filterid);

        void onPictureTaken();

        void onSaveStart();

        void onTouch(MotionEvent event);

        void onSaveEnd();

        void onOpenStateChanged(int openState);

        void onCameraIdChanged(int cameraId);

        void onRowViewHeightChanged(int rowViewHeight);

        void onPreviewSizeChanged(int w, int h);

        void onResolutionChanged(int fenbianlv);

        /**
         * The CountdownCallback passed here is the type whose onCountdownFinish CountdownView.run
         * calls once its count reaches 0.
         */
        void startCountdown(int seconds, CountdownView.CountdownCallback callback);

        void setTouchEnabled(boolean enable);

        void showToast(String text);

        void showFocusView(boolean show, int width, int height, boolean animate);

        void onPictureReady(android.graphics.Bitmap bitmap);


        void onSweetBitmapReady(android.graphics.Bitmap sweetBmp);

        void setRecording(boolean recording);

        void setArVisible(boolean visible);
    }
}
