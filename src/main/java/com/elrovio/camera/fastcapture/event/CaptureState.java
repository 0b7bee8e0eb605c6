package com.elrovio.camera.fastcapture.event;

/**
 * Immutable holder for one of three capture state codes, idle, running or finished, fixed at
 * construction.
 */
public class CaptureState {

    public static final int STATE_IDLE = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_FINISHED = 3;

    private int state;

    public CaptureState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
