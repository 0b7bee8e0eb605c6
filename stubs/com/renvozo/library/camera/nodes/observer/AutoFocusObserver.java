// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.camera.MTCamera;

/** The camera's auto focus runs. */
public interface AutoFocusObserver extends NodesObserver {

    default void onCameraAutoFocusStart(MTCamera camera) {
    }

    default void onCameraAutoFocusSuccess(MTCamera camera) {
    }

    default void onCameraAutoFocusFailed(MTCamera camera) {
    }

    default void onCameraAutoFocusCanceled(MTCamera camera) {
    }
}
