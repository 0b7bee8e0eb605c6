// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.camera.MTCamera;

/** The preview's aspect ratio: set, and switched from an old one. */
public interface AspectRatioObserver extends NodesObserver {

    default void onAspectRatioChanged(MTCamera.AspectRatio aspectRatio) {
    }

    default void onAspectRatioSwitched(MTCamera.AspectRatio oldAspectRatio, MTCamera.AspectRatio aspectRatio) {
    }
}
