// Stand-in for the camera SDK's node framework (readable names; not served by any registry): the
// nodes a camera is built with and the server that holds them.
package com.renvozo.library.camera.nodes;

/** A node that receives the other nodes' results. */
public interface NodesReceiver extends NodesObserver {

    /** The node's name in logs and statistics. */
    default String getName() {
        return getClass().getSimpleName();
    }

    /** The key the server keeps the node under. */
    default String getNodeKey() {
        return getName();
    }
}
