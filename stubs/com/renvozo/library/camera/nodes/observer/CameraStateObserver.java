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
}
