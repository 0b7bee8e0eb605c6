/*
 * Holds the asset paths of two model files under "segment/", a lazily created singleton, and an
 * SDK level check.
 */
package com.elrovio.camera.mvp.helper;

import android.os.Build;

public class SegmentModelHolder {
    private final static String primaryModelName = "rhb2.0.6..16_1d13.manis";
    private final static String secondaryModelName = "rh1.0.5..16_ca6f.manis";
    public final static String primaryModelPath = "segment/" + primaryModelName;
    public final static String secondaryModelPath = "segment/" + secondaryModelName;

    private static volatile SegmentModelHolder instance;
    private final Object lock = new Object();

    /**
     * Double-checked locking on a volatile field: at most one instance is created even when
     * threads race on the first call.
     */
    public static SegmentModelHolder getInstance() {
        if (instance == null) {
            synchronized(SegmentModelHolder.class) {
                if (instance == null) {
                    instance = new SegmentModelHolder();
                }
            }
        }
        return instance;
    }

    /**
     * True on API level 19 and above.
     */
    public static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT > 18;
    }
}
