// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

/** Taking a picture. */
public interface CaptureObserver extends NodesObserver {

    default void beforeTakePicture() {
    }
}
