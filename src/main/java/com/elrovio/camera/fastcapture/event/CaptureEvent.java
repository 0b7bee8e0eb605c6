package com.elrovio.camera.fastcapture.event;

import com.elrovio.camera.fastcapture.SelfiePhotoData;

/**
 * EventBus message carrying one photo's save stage. FastCaptureSaver posts TYPE_START when a task
 * begins, then TYPE_SUCCESS or TYPE_FAILED with the same photo data.
 */
public class CaptureEvent {

    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_START = 2;
    public static final int TYPE_FAILED = 3;

    private int type;
    private SelfiePhotoData photoData;

    public CaptureEvent(int type, SelfiePhotoData photoData) {
        this.type = type;
        this.photoData = photoData;
    }

    public SelfiePhotoData getPhotoData() {
        return photoData;
    }

    public int getType() {
        return type;
    }
}
