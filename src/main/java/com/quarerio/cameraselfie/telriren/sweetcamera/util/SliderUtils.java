package com.quarerio.cameraselfie.telriren.sweetcamera.util;

/**
 * What kind of slider a beauty index (BeautyConfigHelper.BeautyTypeIndex) is. The indices the
 * camera handles are 0 slim, 1 chin, 2 eyes, 3 nose, 4 skin smoothing, 8 soft hair, 10 mouth,
 * 11 forehead, 12 skin tone, 13 head size, 14 one-tap reshape, 15 acne, 16 laugh lines, 17 eye
 * bags, 18 bright eyes and 19 white teeth.
 */
public class SliderUtils {

    /**
     * Chin, mouth and forehead go both ways from the middle; the camera turns mouth and forehead
     * round (100 - value), and their default is 0.
     */
    public static boolean isBidirectional(int index) {
        return index == 1 || index == 10 || index == 11;
    }

    /**
     * Acne removal is a switch: on at 100, off otherwise.
     */
    public static boolean isToggleType(int index) {
        return index == 15;
    }

    /**
     * Indices that no slider of the camera drives.
     */
    public static boolean isUnsupported(int index) {
        return index < 0 || index == 5 || index == 6 || index == 7 || index == 9 || index > 19;
    }

    /**
     * The face-shape sliders, which the AR face-lift effect applies.
     */
    public static boolean isFaceLiftType(int index) {
        return index == 0 || index == 1 || index == 2 || index == 3 || index == 10 || index == 11 || index == 13;
    }
}
