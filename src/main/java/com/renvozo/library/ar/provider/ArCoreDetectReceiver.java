/*
 * Node observer receiving view and projection matrices. isDetectEnabled decides whether
 * ArCoreDetectProvider dispatches.
 */
package com.renvozo.library.ar.provider;

import com.renvozo.library.camera.nodes.NodesObserver;

public interface ArCoreDetectReceiver extends NodesObserver {
    void onDetectResult(float[] viewMatrix, float[] projectionMatrix);

    boolean isDetectEnabled();
}
