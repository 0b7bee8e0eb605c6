/*
 * Render partner for ARCore that drives its ArCoreInput and the ArCoreCamera from manual prepare
 * and stop calls. The camera may not exist yet when one of these calls arrives, so each call
 * either acts on the camera at once or records a pending flag. onSessionCreated then replays the
 * pending action, and a pending stop wins over a pending prepare. It exposes no nodes server,
 * ignores binding, and leaves every other AR callback empty.
 */
package com.renvozo.library.arcore.render.partner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.renvozo.library.arcore.ArCoreCamera;
import com.renvozo.library.arcore.ArCoreCamera.CameraInfo;
import com.renvozo.library.ar.camera.ArCameraCallback;
import com.renvozo.library.arcore.render.core.ArCoreInput;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.util.CameraLog;
import com.renvozo.library.render.core.RenderPartner;
import com.renvozo.library.render.core.engine.RenderEngine;
import com.renvozo.library.renderarch.arch.input.camerainput.CameraRenderManager;

public class ArCoreRenderPartnerLifecycleManager extends RenderPartner implements ArCameraCallback {
    private ArCoreCamera renderer;
    /**
     * Set when stop is requested before a camera exists; cleared by prepare or by the replay in
     * onSessionCreated.
     */
    private boolean stopPending;
    /**
     * Set when prepare is requested before a camera exists; cleared by stop or by the replay in
     * onSessionCreated.
     */
    private boolean preparePending;

    public ArCoreRenderPartnerLifecycleManager(RenderEngine root, CameraRenderManager cameraInputDataProvider, boolean needRunOnGlThread) {
        // Builds the partner around a new ArCoreInput bound to the engine's lifecycle provider.
        super(root, cameraInputDataProvider, needRunOnGlThread, new ArCoreInput(root.getLifecycleProvider(), 2));
    }


    @Override
    public NodesServer getNodesServer() {
        return null;
    }

    @Override
    public void bindServer(NodesServer server) {
    }


    @Override
    public void onArRenderPrepared() {

    }

    @Override
    public void onSessionReleased() {

    }

    @Override
    public void onSessionCreated(ArCoreCamera manager, Session session, CameraInfo info) {
        renderer = manager;
        // A pending stop closes the camera, otherwise a pending prepare pauses it; each manual
        // call clears the other flag, so at most one flag is set here.
        if (stopPending) {
            if (renderer != null) {
                renderer.close();
            }
            stopPending = false;
        } else if (preparePending) {
            if (renderer != null) {
                renderer.pause();
            }
            preparePending = false;
        }
    }

    @Override
    public void onTrackingStateChanged(@Nullable TrackingState last, TrackingState now) {

    }

    @Override
    public void onSessionCreateFailed(String err) {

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

    public void prepareWithCameraManual() {
        if (CameraLog.isEnabled()) {
            CameraLog.d("MTArCoreCameraRenderPartnerLifecycleManager", "prepareWithCameraManual");
        }
        // Pausing the camera is the camera side of prepare; with no camera yet, it is deferred to
        // onSessionCreated.
        if (renderer != null) {
            renderer.pause();
            preparePending = false;
        } else {
            preparePending = true;
        }
        stopPending = false;
        // The input is prepared and readiness is announced whether the camera step ran or was
        // deferred.
        renderInput.prepare();
        notifyPrepared();
    }

    public void stopWithCameraManual() {
        if (CameraLog.isEnabled()) {
            CameraLog.d("MTArCoreCameraRenderPartnerLifecycleManager", "stopWithCameraManual");
        }
        // The input stops and listeners are notified before the camera closes, the reverse of the
        // order in prepare.
        renderInput.stop();
        notifyStopped();
        if (renderer != null) {
            renderer.close();
        } else {
            stopPending = true;
        }
        preparePending = false;
    }
}
