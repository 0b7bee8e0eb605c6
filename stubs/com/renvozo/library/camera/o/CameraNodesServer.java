// Stand-in for the camera library's NodesServer (o.g_2, named CameraNodesServer here; not served
// by any registry): the list of nodes one camera was built with. Adding a node tells it its
// server.
package com.renvozo.library.camera.o;

import java.util.ArrayList;

public class CameraNodesServer {

    private final ArrayList<Object> nodes = new ArrayList<>();

    /** What the nodes of this camera share with the other camera's server (its node list). */
    private Object shared = nodes;

    public void add(Object node) {
        if (node == null || nodes.contains(node)) {
            return;
        }
        nodes.add(node);
        if (node instanceof CameraNode) {
            ((CameraNode) node).a(this);
        }
    }

    /** Every node, in the order added. */
    public ArrayList<Object> getNodeList() {
        return nodes;
    }

    public Object getShared() {
        return shared;
    }

    public void setShared(Object shared) {
        this.shared = shared;
    }
}
