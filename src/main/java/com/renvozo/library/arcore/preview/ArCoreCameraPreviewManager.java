/*
 * Preview manager that gets the ArCoreCamera from session callbacks and opens it once the render
 * pipeline reports its first rendered frame. onSessionCreated stores the camera, and
 * onSessionCreateFailed and onSessionDestroyed drop it. The lazily created first-frame callback
 * calls open() only while a camera is held. Every other AR and camera-state callback is empty, so
 * those events change nothing here.
 */
package com.renvozo.library.arcore.preview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.renvozo.library.arcore.ArCoreCamera;
import com.renvozo.library.arcore.ArCoreCamera.CameraInfo;
import com.renvozo.library.ar.camera.ArCameraCallback;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.component.preview.CameraPreviewManager;
import com.renvozo.library.camera.nodes.observer.CameraStateObserver;
import com.renvozo.library.camera.util.CameraLog;
import com.renvozo.library.render.core.annotation.CallbackThread;
import com.renvozo.library.render.core.input.callback.FirstFrameRenderCallback;
import com.renvozo.library.renderarch.arch.input.camerainput.CameraRenderManager;

public class ArCoreCameraPreviewManager extends CameraPreviewManager implements ArCameraCallback, CameraStateObserver {

    /**
     * Set by onSessionCreated and cleared on a failed or destroyed session; while null, a first
     * rendered frame opens nothing.
     */
    private ArCoreCamera renderManager;
    private FirstFrameCallback firstFrameCallback;

    public ArCoreCameraPreviewManager(Factory factory) {
        super(factory);
    }

    @Override
    protected FirstFrameRenderCallback getFirstFrameRenderCallback() {
        // Created on the first request and reused afterwards, so the base class always receives
        // the same callback instance.
        if (firstFrameCallback == null) {
            firstFrameCallback = new FirstFrameCallback();
        }
        return firstFrameCallback;
    }

    @Override
    protected String getTag() {
        return "MTArCoreCameraPreviewManager";
    }

    @Override
    public void onArRenderPrepared() {

    }

    @Override
    public void onSessionReleased() {
    }

    @Override
    public void onSessionCreated(ArCoreCamera manager, Session session, CameraInfo info) {
        renderManager = manager;
    }

    @Override
    public void onTrackingStateChanged(@Nullable TrackingState last, TrackingState now) {
    }

    @Override
    public void onSessionCreateFailed(String err) {
        renderManager = null;
    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onInstallRequested() {

    }

    @Override
    public void onInstallFinished() {

    }

    @Override
    public void onUnsupportedDevice() {

    }

    @Override
    public void onSessionDestroyed() {
        renderManager = null;
    }

    @Override
    public void onCameraOpened() {

    }

    @Override
    public void onSessionPaused() {

    }

    @Override
    public void onSessionResumed() {

    }

    @Override
    public void onArRenderStopped() {

    }

    @Override
    public void onCameraPermissionDenied() {

    }

    @Override
    public void onArCoreReady() {

    }

    @Override
    public void onCameraChanged(@NonNull MTCamera.AspectRatio aspectRatio) {

    }

    @Override
    public void onCameraSwitched(@NonNull MTCamera.AspectRatio newAspectRatio, @NonNull MTCamera.AspectRatio oldAspectRatio) {

    }

    /**
     * Inner non-static class, so it reads the outer renderManager field at callback time rather
     * than a value captured when it was created.
     */
    private final class FirstFrameCallback implements FirstFrameRenderCallback {
        @CallbackThread
        @Override
        public void onFirstFrameRendered() {
            if (CameraLog.isEnabled()) {
                CameraLog.d("MTArCoreCameraPreviewManager", "FirstFrameRenderCallback onFirstFrameRendered ");
            }
            // If the first frame arrives before a session is created, or after one is destroyed,
            // the camera is not opened and this class does not retry.
            if (renderManager != null) {
                renderManager.open();
            }
        }
    }

    /**
     * Builder handed to the superclass constructor; build() wraps it in a new preview manager.
     */
    public static class Factory extends CameraPreviewManager.Builder<Factory> {

        public Factory(Object host, int type, CameraRenderManager inputDataProvider) {
            super(host, type, inputDataProvider);
        }

        @Override
        public ArCoreCameraPreviewManager build() {
            return new ArCoreCameraPreviewManager(this);
        }

    }
}
