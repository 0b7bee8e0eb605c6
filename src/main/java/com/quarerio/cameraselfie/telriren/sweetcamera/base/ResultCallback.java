/*
 * Single-method callback that receives a successful result of type T.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.base;

public interface ResultCallback<T> {
    void onSuccess(T result);
}
