package com.elrovio.camera.param;

import android.util.SparseArray;

/**
 * Face-lift slider values keyed by the kernel's slider flag (the camera code of a beauty type). A
 * set that holds a single value is of type 1: applying it stops at the first slider it sets.
 */
public class FaceLiftParams {

    private final SparseArray<Float> values = new SparseArray<>();

    public void setValue(int flag, float value) {
        values.put(flag, value);
    }

    /** The value for this slider flag, null when none is set. */
    public Float getValue(int flag) {
        return values.get(flag);
    }

    /** 1 for a set of a single value, 0 for a set of many (or none). */
    public int getType() {
        return values.size() == 1 ? 1 : 0;
    }
}
