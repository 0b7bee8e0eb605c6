/*
 * Negative status constants; STATUS_MINUS_ONE is an int, the other three are long.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.constants;

public interface StatusCodes {
    long STATUS_MINUS_TWO = -2L;
    int STATUS_MINUS_ONE = -1;
    long STATUS_MINUS_THREE = -3L;
    long STATUS_MINUS_SIX = -6L;
}
