/*
 * Holds the latest SessionFrameInfo passed to setFrameInfo. The setter replaces the held value,
 * and getFrameInfo returns null until a value has been set.
 */
package com.elrovio.camera.newrender.recognize;

public class FrameInfoHolder {

    private com.renvozo.library.ar.provider.ArCoreInfoListener.SessionFrameInfo frameInfo;

    public void setFrameInfo(com.renvozo.library.ar.provider.ArCoreInfoListener.SessionFrameInfo frameInfo) {
        this.frameInfo = frameInfo;
    }

    public com.renvozo.library.ar.provider.ArCoreInfoListener.SessionFrameInfo getFrameInfo() {
        return frameInfo;
    }

}
