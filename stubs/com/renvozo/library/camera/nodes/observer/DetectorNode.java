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
}
