package com.renvozo.library.ar.provider;

import com.google.ar.core.AugmentedFace;
import com.renvozo.library.camera.nodes.NodesObserver;

import java.util.List;

/**
 * Node that receives detected augmented faces. Dispatch happens only while at least one listener's
 * isFaceEnabled returns true.
 */
public interface AugmentedFacesListener extends NodesObserver {

    /**
     * augmented faces
     *
     * @param detectedFaces detected faces
     */
    void onFacesUpdated(List<AugmentedFace> detectedFaces);

    /**
     * isFaceEnabled is false not dispatch detected faces
     */
    boolean isFaceEnabled();
}
