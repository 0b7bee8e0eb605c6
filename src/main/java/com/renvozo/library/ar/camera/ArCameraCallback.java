package com.renvozo.library.ar.camera;

import androidx.annotation.NonNull;

import com.renvozo.library.ar.callback.ArSessionCallback;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.nodes.observer.ar.ArNodesObserver;

/**
 * Joins the session lifecycle callbacks with AR node observation, and adds camera change and
 * switch events.
 */
public interface ArCameraCallback extends ArSessionCallback, ArNodesObserver {
    void onCameraChanged(@NonNull MTCamera.CameraInfo cameraInfo);

    void onCameraSwitched(@NonNull MTCamera.CameraInfo oldCameraInfo, @NonNull MTCamera.CameraInfo newCameraInfo);
}
