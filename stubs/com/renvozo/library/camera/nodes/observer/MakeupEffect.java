// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.camera.MTCamera;

/** A node told of the camera's state through a listener. */
public interface MakeupEffect extends NodesObserver {

    default void setStateListener(MTCamera.StateListener listener) {
    }
}
