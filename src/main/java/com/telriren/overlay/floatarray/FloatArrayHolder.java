/*
 * Wraps a float array and reads from it with a fallback of 0.
 */
package com.telriren.overlay.floatarray;

public class FloatArrayHolder {

    private float[] values;

    public FloatArrayHolder(float[] values) {
        this.values = values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public float[] getValues() {
        return values;
    }

    /**
     * Only the upper bound is checked, so index must not be negative.
     */
    public float getValue(int index) {
        if (values == null || index >= values.length) {
            return 0;
        }
        return values[index];
    }
}
