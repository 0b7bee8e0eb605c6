// Stand-in for the camera library's asynchronous detector node base (obfuscated o.a; the camera SDK
// is not served by any registry): a node of the camera's NodesServer that looks at preview frames
// (a(frame, extra)), hands its result on (a(result, info)) and frees it (a(result)); the same node
// as nodes.AbsNodesAsyncProvider under the library's short names.
package com.renvozo.library.camera.o;

import com.renvozo.library.renderarch.arch.data.b.c_2;
import com.renvozo.library.renderarch.arch.data.b.h_2;

import java.util.Map;

public abstract class a implements b {

    /** The key the detector's result is kept under. */
    public abstract String n();

    public abstract String getName();

    /** Looks at one frame; the result goes to a(result, info) and then to a(result). */
    public abstract Object a(c_2 frame, Map<String, Object> extra);

    /** Hands the frame's result to the other nodes. */
    public abstract void a(Object result, h_2 info);

    /** Frees the frame's result. */
    public abstract void a(Object result);

    /** Which frame data the detector reads. */
    public abstract int P();

    /** Whether the detector wants the next frame. */
    public abstract boolean t();
}
