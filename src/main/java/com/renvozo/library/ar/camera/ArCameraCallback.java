/*
 * Observer for aspect-ratio changes of the AR camera. Both callbacks default to no-ops, so
 * implementers override only what they need.
 */
package com.renvozo.library.ar.camera;

import androidx.annotation.NonNull;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.nodes.observer.ar.ArNodesObserver;

public interface ArCameraCallback extends ArNodesObserver {
    default void onCameraChanged(@NonNull MTCamera.AspectRatio aspectRatio) {
    }

    default void onCameraSwitched(@NonNull MTCamera.AspectRatio newAspectRatio, @NonNull MTCamera.AspectRatio oldAspectRatio) {
    }
}
