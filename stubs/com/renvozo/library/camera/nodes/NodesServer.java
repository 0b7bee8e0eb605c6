// Stand-in for the camera SDK's node framework (readable names; not served by any registry): the
// nodes a camera is built with and the server that holds them (the library's o.g_2 under its readable name).
package com.renvozo.library.camera.nodes;

import com.renvozo.library.camera.nodes.observer.core.NodeObserver;

import java.util.ArrayList;

public class NodesServer extends com.renvozo.library.camera.o.CameraNodesServer {

    private final ArrayList<NodeObserver> nodes = new ArrayList<>();

    /** Adds a node once and tells it its server. */
    public void addNode(NodeObserver node) {
        if (node == null || nodes.contains(node)) {
            return;
        }
        nodes.add(node);
        node.bindServer(this);
    }

    /** The nodes, as the node type the caller works with (every node of a camera is one). */
    @SuppressWarnings("unchecked")
    public <T extends NodeObserver> ArrayList<T> getNodes() {
        return (ArrayList<T>) nodes;
    }

    /** The nodes, as the detectors walk them when they hand out results. */
    public ArrayList<NodeObserver> g() {
        return nodes;
    }
}
