// Stand-in for the camera SDK's node observers (readable names; not served by any registry): the
// callbacks a camera node may take, each defaulting to nothing.
package com.renvozo.library.camera.nodes.observer;

import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData;

/** A node that looks at each rendered frame. */
public interface FrameProcessObserver extends NodesObserver {

    default boolean isFrameDataRequired() {
        return false;
    }

    default Object processFrame(RenderFrameData frameData) {
        return null;
    }
}
