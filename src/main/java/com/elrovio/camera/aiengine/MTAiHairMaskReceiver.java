package com.elrovio.camera.aiengine;

import androidx.annotation.Nullable;

import com.renvozo.mtlab.MTAiInterface.MTSegmentModule.MTSegment;

/**
 * A node that takes the hair mask of each frame.
 */
public interface MTAiHairMaskReceiver extends MTAiReceiver {

    /** Whether this node needs the hair mask now. */
    boolean hasTextureHolder();

    void onHairMaskResult(@Nullable MTSegment mask);
}
