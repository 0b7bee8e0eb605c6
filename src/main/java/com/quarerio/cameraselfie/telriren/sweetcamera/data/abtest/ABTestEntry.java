package com.quarerio.cameraselfie.telriren.sweetcamera.data.abtest;

/**
 * One experiment this install takes part in, as the A/B testing platform reports it.
 */
public class ABTestEntry {
    private int code;
    private int state;
    private int count;

    public int getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public int getCount() {
        return count;
    }
}
