/*
 * Single-method callback that signals an operation has finished.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.callback;

public interface Callback2 {
    void onDone();
}
