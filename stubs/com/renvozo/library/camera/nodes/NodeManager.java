// Stand-in for the camera SDK's node framework (readable names; not served by any registry): the
// nodes a camera is built with and the server that holds them.
package com.renvozo.library.camera.nodes;

import com.renvozo.library.camera.nodes.observer.core.NodeObserver;

import java.util.ArrayList;

/** The nodes of one camera, under a tag ("ARCORE", "NORMAL"). */
public class NodeManager {

    public static class Builder {
        public NodeManager build(String tag) {
            return new NodeManager(tag);
        }
    }

    private final String tag;
    private final NodesServer server = new NodesServer();

    private NodeManager(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void addNode(NodeObserver node) {
        server.addNode(node);
    }

    public ArrayList<NodeObserver> getNodes() {
        return server.getNodes();
    }

    public NodesServer getServer() {
        return server;
    }

    /** The nodes, as the features of an AR camera see them. */
    public <T extends NodeObserver> ArrayList<T> getFeatures() {
        return server.getNodes();
    }
}
