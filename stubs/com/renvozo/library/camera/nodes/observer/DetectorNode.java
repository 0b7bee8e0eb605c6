// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.camera.MTCamera;

/** A detector that takes preview frames (its tag names it). */
public interface DetectorNode extends NodesObserver {

    default String getDetectorTag() {
        return null;
    }

    default boolean isRequiredProcessTexture() {
        return false;
    }

    default void onPreviewConfigInit(MTCamera.PreviewConfig config) {
    }

    default void onPreviewConfigChanged(MTCamera.PreviewConfig oldConfig, MTCamera.PreviewConfig newConfig) {
    }

    /** Looks at a rendered frame on the render thread; what it found, or null. */
    default Object detect(com.renvozo.library.renderarch.arch.data.frame.RenderFrameData frameData) {
        return null;
    }

    /** The detection results of a frame, as the camera hands them to every detector node. */
    default void onDetectData(com.renvozo.library.renderarch.arch.data.frame.DetectionData detectionData) {
    }

    /** The GL context goes: GL objects the node made must be dropped. */
    default void onReleaseGLResource() {
    }
}
