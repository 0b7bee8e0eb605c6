package com.quarerio.cameraselfie.telriren.sweetcamera.data;

/**
 * A week's count of launches (or saves), stored as JSON, and whether the event it leads to has
 * been reported.
 */
public class LaunchRecord {
    public long timestamp;
    public int count;
    public boolean reported;
}
