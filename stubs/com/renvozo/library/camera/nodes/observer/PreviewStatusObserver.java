// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

/** Starting and stopping of the preview and the frame captures around it. */
public interface PreviewStatusObserver extends NodesObserver {

    default void beforeCameraStartPreview() {
    }

    default void afterCameraStartPreview() {
    }

    default void beforeCameraStopPreview() {
    }

    default void afterCameraStopPreview() {
    }

    default void beforeCaptureFrame() {
    }

    default void afterCaptureFrame() {
    }
}
