package com.elrovio.camera.aiengine;

import androidx.annotation.Nullable;

import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.MTDL3DResult;

/**
 * A node that takes the 3D face model (DL3D) of each frame.
 */
public interface MTAiDL3DNodesReceiver extends MTAiReceiver {

    /** Whether this node needs the 3D face model now. */
    boolean hasModel3D();

    void onDL3DResult(@Nullable MTDL3DResult result);
}
