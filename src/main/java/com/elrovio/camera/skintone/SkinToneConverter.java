package com.elrovio.camera.skintone;

/**
 * Turns a skin-tone (beauty type 12) strength, in percent, into the value of its slider (0..100).
 */
public class SkinToneConverter {

    public static int toSliderValue(int alphaPercent) {
        return Math.max(0, Math.min(100, alphaPercent));
    }
}
