// Stand-in for the camera SDK's asynchronous detector node (nodes.AbsNodesAsyncProvider; not served
// by any registry): a node that looks at each preview frame (process), hands its result to the
// other nodes (send) and then frees it (releaseNativeBean).
package com.renvozo.library.camera.nodes;

import com.renvozo.library.renderarch.arch.data.frame.DetectFrameData;
import com.renvozo.library.renderarch.arch.data.frame.RenderFrameData;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsNodesAsyncProvider implements NodesReceiver {

    private NodesServer nodesServer;

    @Override
    public void bindServer(NodesServer nodesServer) {
        this.nodesServer = nodesServer;
    }

    @Override
    public NodesServer getNodesServer() {
        return nodesServer;
    }

    public abstract String getProviderKey();

    public abstract String getName();

    /** The detector is set up (a) and torn down (E). */
    public void a() {
    }

    public void E() {
    }

    /** Releases the detector. */
    public void l() {
    }

    /** Resets the detector's state (the next frame counts as a first frame). */
    public void d() {
    }

    /** Whether any node wants this detector's result for the next frame. */
    public abstract boolean isRequiredProcess();

    /** Which frame data the detector reads (1: the bytes). */
    public abstract int requestDataForDetect();

    public abstract Object process(DetectFrameData rawData, Map<String, Object> extraData);

    public abstract void send(Object data, RenderFrameData textureInfo);

    public abstract void releaseNativeBean(Object temp);

    /** Runs one frame: detects when wanted, hands the result out and frees it. */
    public void onFrame(DetectFrameData rawData, RenderFrameData textureInfo) {
        if (!isRequiredProcess()) {
            return;
        }
        Object result = process(rawData, new HashMap<>());
        send(result, textureInfo);
        releaseNativeBean(result);
    }
}
