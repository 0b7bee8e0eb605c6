// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import android.view.MotionEvent;

/** Raw touches on the camera preview; true consumes the event. */
public interface TouchObserver extends NodesObserver {

    default boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
