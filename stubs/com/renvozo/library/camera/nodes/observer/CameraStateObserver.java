// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.camera.MTCamera;

/** The camera's state (opening, previewing, closed, ...). */
public interface CameraStateObserver extends NodesObserver, MTCamera.StateListener {

    @Override
    default void onStateChanged(MTCamera.CameraState state) {
    }

    default void onCameraStateChanged(MTCamera camera, MTCamera.CameraState state) {
    }

    default void onCameraOpenSuccess(MTCamera camera, MTCamera.CameraInfo info) {
    }

    default void onCameraOpenFailed(String error) {
    }

    default void onCameraError(String error) {
    }

    default void onCameraInfoChanged(MTCamera.CameraInfo info) {
    }

    default void onCameraParamsApplied(MTCamera camera, MTCamera.CameraParams params) {
    }

    default void beforeCameraStartPreview(MTCamera camera) {
    }

    default void afterCameraStartPreview(MTCamera camera) {
    }

    default void onCameraStartPreview() {
    }

    default void onFirstFrameAvailable() {
    }

    default void beforeCameraStopPreview(MTCamera camera) {
    }

    default void afterCameraStopPreview() {
    }

    default void onCameraStopPreview() {
    }

    default void onPictureAspectRatio(MTCamera.AspectRatio ratio) {
    }

    default void beforeAspectRatioChanged(MTCamera.AspectRatio oldRatio, MTCamera.AspectRatio newRatio, boolean isSizeChanged, boolean isRatioChanged) {
    }

    default void afterAspectRatioChanged(MTCamera.AspectRatio oldRatio, MTCamera.AspectRatio newRatio) {
    }

    default void beforeSwitchCamera() {
    }

    default void afterSwitchCamera() {
    }

    default void afterCameraClose() {
    }

    default void beforeCameraRelease() {
    }

    default void afterCameraRelease() {
    }

    default void onNodesServerChanged(com.renvozo.library.camera.nodes.NodesServer server) {
    }

    /** The name of the camera event under way (for statistics). */
    default void onEventName(String eventName) {
    }

    default void onEventTag(String tag) {
    }

    /** A new frame was drawn. */
    default void onFrameUpdate() {
    }

    /** The frame data the renderer works on changed. */
    default void onRenderDataChanged(com.renvozo.library.renderarch.arch.data.b.RenderFrame renderData) {
    }

    /** A disabled node takes no frames. */
    default boolean isDisabled() {
        return false;
    }

    /** Whether the node holds an animal detection result. */
    default boolean hasAnimalResult() {
        return false;
    }
}
