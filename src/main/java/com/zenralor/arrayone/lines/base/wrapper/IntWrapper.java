package com.zenralor.arrayone.lines.base.wrapper;

/**
 * Immutable holder of an int value.
 */

public class IntWrapper {
    /**
     * Final and public, so it is read directly; there is no setter.
     */
    public final int value;
  
    public IntWrapper(int value) {
        this.value = value;
    }
}
