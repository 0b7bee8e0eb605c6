package com.elrovio.camera.aiengine;

import androidx.annotation.Nullable;

import com.renvozo.mtlab.MTAiInterface.MTSegmentModule.MTSegment;

/**
 * A node that takes the half-body mask of each frame.
 */
public interface MTAiBodyMaskReceiver extends MTAiReceiver {

    /** Whether this node needs the body mask now. */
    boolean hasRenderTarget();

    void onBodyMaskResult(@Nullable MTSegment mask);
}
