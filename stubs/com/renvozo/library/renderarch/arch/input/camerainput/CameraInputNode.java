// Stand-in for the render engine's camera input node (not served by any registry): the node that
// feeds camera frames to the renderer; a requested scene is applied at once and told to the nodes
// that take scenes.
package com.renvozo.library.renderarch.arch.input.camerainput;

import com.renvozo.library.camera.nodes.NodesServer;
import com.renvozo.library.camera.nodes.observer.MontageConfig;
import com.renvozo.library.camera.nodes.observer.core.NodeObserver;
import com.renvozo.library.renderarch.arch.data.frame.MTSurfaceScene;

public class CameraInputNode implements NodeObserver {

    private NodesServer nodesServer;

    @Override
    public void bindServer(NodesServer nodesServer) {
        this.nodesServer = nodesServer;
    }

    @Override
    public NodesServer getNodesServer() {
        return nodesServer;
    }

    public void requestScene(MTSurfaceScene scene) {
        if (nodesServer == null) {
            return;
        }
        for (NodeObserver node : nodesServer.getNodes()) {
            if (node instanceof MontageConfig) {
                ((MontageConfig) node).onSceneApplied(scene);
            }
        }
    }
}
