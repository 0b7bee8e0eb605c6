package com.elrovio.camera.skin;

/**
 * Turns a skin-light alpha, given in percent, into the level of the beauty slider (0..100).
 */
public class SkinAlphaConverter {

    public static int convert(int alphaPercent) {
        return Math.max(0, Math.min(100, alphaPercent));
    }
}
