package com.elrovio.camera.aiengine;

import androidx.annotation.Nullable;

import com.renvozo.mtlab.MTAiInterface.MTHandModule.MTHandResult;

/**
 * A node that takes the hands (gesture and pose points) of each frame.
 */
public interface MTAiHandNodesReceiver extends MTAiReceiver {

    /** Whether this node needs the hands (gesture and pose) now. */
    boolean hasHandOutput();

    void onHandResult(@Nullable MTHandResult result);
}
