package com.elrovio.camera.newrender.recognize;

/**
 * Mutable holder for one frame info object. It is null until setFrameInfo is called.
 */
public class FrameInfoHolder {

    private com.renvozo.library.d.b.f_2.b frameInfo;

    public void setFrameInfo(com.renvozo.library.d.b.f_2.b frameInfo) {
        this.frameInfo = frameInfo;
    }

    public com.renvozo.library.d.b.f_2.b getFrameInfo() {
        return frameInfo;
    }

}
