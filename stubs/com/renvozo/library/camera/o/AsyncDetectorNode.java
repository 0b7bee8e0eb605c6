// Stand-in for the camera library's asynchronous detector node base (obfuscated o.a, named
// AsyncDetectorNode here; the camera SDK is not served by any registry): a node of the camera's
// NodesServer that looks at preview frames (process), hands its result on (send) and frees it
// (releaseNativeBean); the same node as nodes.AbsNodesAsyncProvider.
package com.renvozo.library.camera.o;

import com.renvozo.library.renderarch.arch.data.b.EffectFrame;
import com.renvozo.library.renderarch.arch.data.b.RenderInfo;

import java.util.Map;

public abstract class AsyncDetectorNode implements CameraNode {

    /** The key the detector's result is kept under. */
    public abstract String getProviderKey();

    public abstract String getName();

    /** Looks at one frame; the result goes to send and then to releaseNativeBean. */
    public abstract Object process(EffectFrame frame, Map<String, Object> extra);

    /** Hands the frame's result to the other nodes. */
    public abstract void send(Object result, RenderInfo info);

    /** Frees the frame's result. */
    public abstract void releaseNativeBean(Object result);

    /** Which frame data the detector reads. */
    public abstract int requestDataForDetect();

    /** Whether the detector wants the next frame. */
    public abstract boolean isRequiredProcess();
}
