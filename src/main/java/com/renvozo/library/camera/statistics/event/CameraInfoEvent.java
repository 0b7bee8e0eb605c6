package com.renvozo.library.camera.statistics.event;

/**
 * What the statistics know about the opened camera: the camera API in use (1 or 2), set when the
 * camera opens.
 */
public class CameraInfoEvent {

    private volatile int cameraApi;

    public void setCameraApi(int cameraApi) {
        this.cameraApi = cameraApi;
    }
}
