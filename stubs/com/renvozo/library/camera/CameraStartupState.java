// Stand-in for the camera SDK's startup state (not served by any registry): whether a camera was
// opened before in this process (the first open is a cold start).
package com.renvozo.library.camera;

public class CameraStartupState {

    private static final CameraStartupState INSTANCE = new CameraStartupState();

    private boolean started;

    public static CameraStartupState getInstance() {
        return INSTANCE;
    }

    /** False the first time it is asked in a process, true afterwards. */
    public synchronized boolean hasStartedBefore() {
        boolean before = started;
        started = true;
        return before;
    }
}
