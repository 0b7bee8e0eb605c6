/*
 * Observer told which ArCoreCamera a session has been bound to.
 */
package com.renvozo.library.ar.camera;

import com.renvozo.library.arcore.ArCoreCamera;
import com.renvozo.library.camera.nodes.observer.ar.ArNodesObserver;

public interface ArCameraListener extends ArNodesObserver {
    void onSessionBound(ArCoreCamera arCoreCamera);
}
