/*
 * Contract for camera render nodes: it joins several camera callback interfaces and adds a config
 * callback, a pause-mode callback and getHook, which supplies the step drawn in the render chain.
 */
package com.elrovio.camera.render;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.elrovio.camera.aiengine.FaceResultListener;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.o.i.ContainerLifecycleNode;
import com.renvozo.library.camera.o.i.OrientationNode;
import com.renvozo.library.camera.o.i.t;
import com.renvozo.library.camera.o.i.w;

public interface RenderHook extends w, OrientationNode, FaceResultListener, t, ContainerLifecycleNode {
    void a(@NonNull MTCamera.c_2 config);
    void d(@Mode int mode);

    /**
     * d(mode) is annotated to accept only these two values.
     */
    @IntDef({Mode.ACTIVE, Mode.PAUSED})
    @interface Mode {
        int ACTIVE = 0;
        int PAUSED = 1;
    }

    com.renvozo.library.j.a.m.RendererList.RenderStep getHook();
}
