// Stand-in for the camera SDK's node framework (readable names; not served by any registry): the
// camera's state callbacks to a node, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.camera.MTCamera;

public interface NodesCameraStatusObserver {

    default void onCameraOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraInfo) {
    }

    default void onCameraOpenFailed(String error) {
    }

    default void onCameraError(String error) {
    }

    default void beforeCameraStartPreview(MTCamera.CameraInfo cameraInfo) {
    }

    default void beforeAspectRatioChanged(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio) {
    }

    default void afterAspectRatioChanged(MTCamera.AspectRatio newRatio) {
    }

    /** Preview started (h), stopped (x), camera closing (e), closed (z), released (g). */
    default void h() {
    }

    default void x() {
    }

    default void e() {
    }

    default void z() {
    }

    default void g() {
    }
}
