// Stand-in for the camera SDK's node framework (readable names; not served by any registry): the
// nodes a camera is built with and the server that holds them.
package com.renvozo.library.camera.nodes.observer.core;

import com.renvozo.library.camera.nodes.NodesServer;

public interface NodeObserver {

    /** Called when the node is added to a server. */
    default void bindServer(NodesServer nodesServer) {
    }

    default NodesServer getNodesServer() {
        return null;
    }
}
