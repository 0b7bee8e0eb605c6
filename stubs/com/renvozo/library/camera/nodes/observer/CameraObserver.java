// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.camera.MTCamera;

/** Opening, previewing, switching and closing of the camera. */
public interface CameraObserver extends NodesObserver {

    default void onCameraOpened(MTCamera camera, MTCamera.CameraInfo info) {
    }

    default void onCameraOpenSuccess(MTCamera camera, MTCamera.CameraInfo info) {
    }

    default void onCameraInfoChanged(MTCamera.CameraInfo info) {
    }

    default void onCameraInfoUpdated(MTCamera.CameraInfo info) {
    }

    default void onCameraError(MTCamera.CameraError error) {
    }

    default void onCameraOpenFailed(String error) {
    }

    default void onCameraError(String error) {
    }

    default void onCameraDisconnected() {
    }

    default void beforeCameraStartPreview() {
    }

    default void afterCameraStartPreview() {
    }

    default void onFirstFrameAvailable() {
    }

    default void beforeCameraStopPreview() {
    }

    default void afterCameraStopPreview() {
    }

    default void beforeAspectRatioChanged(MTCamera.AspectRatio ratio) {
    }

    default void afterAspectRatioChanged(MTCamera.AspectRatio oldRatio, MTCamera.AspectRatio newRatio) {
    }

    default void beforeSwitchCamera() {
    }

    default void afterSwitchCamera() {
    }

    default void beforeCameraClose() {
    }

    default void onCameraClosed() {
    }

    default void beforeCloseCamera() {
    }

    default void afterCloseCamera() {
    }
}
