package com.elrovio.camera.newrender.recognize;

/**
 * The field is package-private, so code in this package can also set it directly.
 */
public class FrameTextureHolder {

    com.renvozo.library.d.b.c_2.c_3 frameTexture;

    public com.renvozo.library.d.b.c_2.c_3 getFrameTexture() {
        return frameTexture;
    }

    public void setFrameTexture(com.renvozo.library.d.b.c_2.c_3 frameTexture) {
        this.frameTexture = frameTexture;
    }
}
