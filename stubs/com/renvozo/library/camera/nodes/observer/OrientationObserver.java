// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

/** The device orientation, in degrees. */
public interface OrientationObserver extends NodesObserver {

    default void onOrientationChanged(int orientation) {
    }
}
