package com.elrovio.statistics;

import android.util.Log;

import java.util.Map;

/**
 * Echoes every reported event to the log once Companion.init() switched it on (the app does at
 * start), so testers can watch what the app reports.
 */
public class FirebaseTestEventOutputController {
    public static final FirebaseTestEventOutputController INSTANCE = new FirebaseTestEventOutputController();
    public static final Companion Companion = new Companion();
    private static final String TAG = "FirebaseTestEvent";

    private volatile boolean enabled;

    public void outputEvent(String eventTag, Map<String, String> eventMap) {
        if (enabled) {
            Log.i(TAG, eventTag + " " + (eventMap == null ? "{}" : eventMap.toString()));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public void init() {
            INSTANCE.enabled = true;
        }
    }
}
