// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.renderarch.arch.data.frame.MTSurfaceScene;

/** The render scene applied to the output surface and its display type. */
public interface MontageConfig extends NodesObserver {

    default void onSceneApplied(MTSurfaceScene scene) {
    }

    default void onDisplayTypeChanged(int type) {
    }

    default void onMontageNativePtrChanged(String montageNativePtr) {
    }

    /** The path the video is recorded to changed. */
    default void onVideoPathChanged(String newPath) {
    }
}
