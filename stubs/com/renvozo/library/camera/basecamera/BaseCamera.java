// Stand-in for the camera SDK's base camera (readable half; not served by any registry): the device
// camera that StateCamera drives through its states, and the callbacks it reports to.
package com.renvozo.library.camera.basecamera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.settings.CameraSettings;

public interface BaseCamera {

    /** Where the device camera is in its life. */
    enum CameraStatus {
        IDLE, OPENING, OPENED, PREVIEWING, CAPTURING, CLOSING, RELEASED
    }

    /** Told when the shutter fires. */
    interface ShutterListener {
    }

    /** Told of a captured picture. */
    interface CaptureListener {
    }

    interface OpenListener {
        void onBaseCameraIdle();
        void onBaseCameraPrepared(BaseCamera baseCamera);
        void onBaseCameraOpened(BaseCamera baseCamera, MTCamera.CameraInfo cameraInfo);
        void onBaseCameraChanged(BaseCamera baseCamera);
        void onBaseCameraReleased(BaseCamera baseCamera);
        void onBaseCameraReady(BaseCamera baseCamera);
        void onBaseCameraStopped(BaseCamera baseCamera);
        void onBaseCameraFocused(BaseCamera baseCamera);
    }

    interface PreviewListener {
        void onPreviewStarting();
        void onPreviewResumed();
        void onInternalStartPreviewError(String errorMsg);
    }

    interface FocusListener {
        void onFocusFinished();
        void onFocusStarted();
        void onFocusAborted();
        void onFocusSuccess();
    }

    interface ErrorListener {
        void onBaseCameraError(BaseCamera baseCamera, String errorCode);
        void onBaseCameraMessage(String message);
        void onBaseCameraWarning(String message);
    }

    void stopPreview();

    void setZoom(int zoom);

    void setFocusAndMeteringAreas(int screenX, int screenY, Rect displaySize, int focusSize, int meteringSize, boolean multi);

    void setFocusAndMeteringAreasEx(int screenX, int screenY, Rect displaySize, int focusSize, int meteringSize, boolean autoFocusAfterSet, boolean multi);

    void takePicture(int orientation, boolean stillCapture, boolean immediately);

    void setPreviewTexture(SurfaceTexture surfaceTexture);

    void setPreviewDisplay(SurfaceHolder holder);

    void setDisplayRotation(int orientation);

    void setDeviceOrientation(int orientation);

    void onStateEvent(MTCamera.StateEvent event);

    void onCameraEvent(MTCamera.CameraEvent event);

    void onSurfaceEvent(MTCamera.SurfaceEvent event);

    void addOpenListener(OpenListener listener);

    void removeOpenListener(OpenListener listener);

    void addPreviewListener(PreviewListener listener);

    void removePreviewListener(PreviewListener listener);

    void addFocusListener(FocusListener listener);

    void removeFocusListener(FocusListener listener);

    void addShutterListener(ShutterListener listener);

    boolean addCaptureListener(CaptureListener listener);

    void removeCaptureListener(CaptureListener listener);

    void addErrorListener(ErrorListener listener);

    void removeErrorListener(ErrorListener listener);

    boolean isBaseCameraReady();

    void closeCamera();

    BaseCamera.CameraStatus getCameraStatus();

    void openCameraById(String cameraId);

    void openCameraWithTimeout(String cameraId, long timeout);

    String getCameraId();

    String getCameraName();

    boolean isMeteringSupported();

    Camera.Parameters getParameters();

    void startPreview();

    int getSensorOrientation();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    boolean isVideoRecording();

    boolean isOpened();

    boolean isSwitchingCamera();

    void release();

    void handleInternalError(String errorCode);

    void restoreOpenedState();

    void tryStopPreview();

    Handler getHandler();

    CameraSettings getCameraSettings();

    void closePreviewCallbackWithBuffer();
}
