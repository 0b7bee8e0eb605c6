package com.elrovio.camera.aiengine;

/**
 * A node that needs the neck (necklace) points detected.
 */
public interface MTAiNecklaceNodesReceiver extends MTAiReceiver {

    /** Whether this node needs the neck points now. */
    boolean hasNeckData();
}
