/*
 * Node observer receiving hit-test pose batches. isHitTestEnabled decides whether
 * ArCoreInfoHitTestProvider computes and dispatches them.
 */
package com.renvozo.library.ar.provider;

import com.renvozo.library.camera.nodes.NodesObserver;

public interface ArCoreHitTestListener extends NodesObserver {
    void onHitTestResult(ArCoreInfoHitTestProvider.HitPoseBatch data);

    boolean isHitTestEnabled();
}
