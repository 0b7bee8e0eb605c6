// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.camera.MTCamera;

/** The camera device's status and settings. */
public interface CameraStatusObserver extends NodesObserver {

    default void beforeCameraOpen(MTCamera camera, long timestampInNs) {
    }

    default void onCameraOpenSuccess(MTCamera camera, MTCamera.CameraInfo info) {
    }

    default void onCameraInfoChanged(MTCamera.CameraInfo info) {
    }

    default void beforeAspectRatioChanged(MTCamera.AspectRatio ratio) {
    }

    default void afterAspectRatioChanged(MTCamera.AspectRatio oldRatio, MTCamera.AspectRatio newRatio) {
    }

    default void onZoomChanged(float zoomValue) {
    }

    default void onExposureChanged(int progress) {
    }

    default void onFlashModeChanged(String mode) {
    }

    default void onFocusModeChanged(String mode) {
    }

    default void onFirstFrameAvailable() {
    }

    default void onCameraClosed() {
    }

    default void onCameraPermissionDenied() {
    }

    default void onCameraDisabled() {
    }
}
