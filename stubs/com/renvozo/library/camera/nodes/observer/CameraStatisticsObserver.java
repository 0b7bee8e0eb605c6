// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.camera.MTCamera;

/** The steps that the statistics node times: building the camera, EGL and the screen output. */
public interface CameraStatisticsObserver extends NodesObserver {

    default void onCameraBuild(MTCamera camera, long buildTime) {
    }

    default boolean isStatisticsRequired() {
        return false;
    }

    default void setOpenErrorFilterEnabled(boolean enabled) {
    }

    default void onStartEGL() {
    }

    default void onStopEGL() {
    }

    default void onScreenOutputReceiver() {
    }
}
