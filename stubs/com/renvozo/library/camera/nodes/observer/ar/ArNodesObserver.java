// Stand-in for the camera SDK's AR node observer (readable half; not served by any registry): the
// ARCore session and install events an AR node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer.ar;

import com.google.ar.core.Session;
import com.renvozo.library.arcore.ArCoreCamera;

public interface ArNodesObserver {

    /** ARCore is installed and supported; the session can be made. */
    default void onArCoreReady() {
    }

    default void onInstallRequested() {
    }

    default void onInstallFinished() {
    }

    default void onUnsupportedDevice() {
    }

    default void onCameraPermissionDenied() {
    }

    default void onSessionCreated(ArCoreCamera camera, Session session, ArCoreCamera.CameraInfo info) {
    }

    default void onSessionCreateFailed(String error) {
    }

    default void onArCoreCameraOpened(ArCoreCamera camera, Session session, ArCoreCamera.CameraInfo info) {
    }

    default void onCameraOpened() {
    }

    default void onTrackingStateChanged(com.google.ar.core.TrackingState last, com.google.ar.core.TrackingState now) {
    }

    default void onSessionResumed() {
    }

    default void onSessionPaused() {
    }

    default void onSessionReleased() {
    }

    default void onSessionDestroyed() {
    }

    default void onCameraClosed() {
    }

    /** The AR renderer is ready to draw / has stopped. */
    default void onArRenderPrepared() {
    }

    default void onArRenderStopped() {
    }
}
