// Stand-in for the vendor image-effect core library (com.renvozo.core.processor, native, not served by any registry; no .so here).
// The 3D relighting engine is native and not available: init fails, so the relight effect stays off.
package com.renvozo.core.processor;

import android.graphics.Bitmap;

public class Light3DProcessor {
    private static Light3DProcessor sInstance;

    public static synchronized Light3DProcessor instance() {
        if (sInstance == null) {
            sInstance = new Light3DProcessor();
        }
        return sInstance;
    }

    public boolean light3dInit() {
        return false;
    }

    public boolean light3dSetPath(String modelPath, String shaderDir) {
        return false;
    }

    public boolean light3dSetBodyMask(Bitmap mask) {
        return false;
    }

    public boolean light3dSetPicture(int inputTexture, int outputTexture, int width, int height, long nativeBitmap, int orientation) {
        return false;
    }

    public void light3dChangeNumber(float a, float b, float c) {
    }

    public void light3dChangeLightPos(float x, float y) {
    }

    public void light3dChangeMixParam(float progress) {
    }

    public void light3dDrawLight() {
    }

    public void light3dRelease() {
    }
}
