/*
 * Holds one HitPoseBatch under the name frameTexture. The field is package-private, so code in
 * this package can also read or write it directly. It is null until set.
 */
package com.elrovio.camera.newrender.recognize;

public class FrameTextureHolder {

    com.renvozo.library.ar.provider.ArCoreInfoHitTestProvider.HitPoseBatch frameTexture;

    public com.renvozo.library.ar.provider.ArCoreInfoHitTestProvider.HitPoseBatch getFrameTexture() {
        return frameTexture;
    }

    public void setFrameTexture(com.renvozo.library.ar.provider.ArCoreInfoHitTestProvider.HitPoseBatch frameTexture) {
        this.frameTexture = frameTexture;
    }
}
