// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

/** A node reset when a camera is built (for example before an AR session starts). */
public interface ResetObserver extends NodesObserver {

    default void reset(Object camera, long timestamp) {
    }
}
