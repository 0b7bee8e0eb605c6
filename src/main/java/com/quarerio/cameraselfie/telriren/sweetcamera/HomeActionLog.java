package com.quarerio.cameraselfie.telriren.sweetcamera;

/**
 * Records what the user does on the home screen, so that a crash report lists the last actions.
 */
public class HomeActionLog {

    public static void record(String action) {
        CrashInfoCollector.getInstance().addLogEvent(action);
    }
}
