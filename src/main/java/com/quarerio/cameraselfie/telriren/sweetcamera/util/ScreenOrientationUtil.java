/*
 * Sorts angles into four orientation buckets in two separate ways. A float scheme checks whether
 * two angles share a bucket, and an integer-degree scheme names the bucket. The two number their
 * buckets differently, so their indices must not be mixed.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.util;

public class ScreenOrientationUtil {
    private static final String ORIENTATION_NORMAL = "Normal";
    private static final String ORIENTATION_LEFT = "Left";
    private static final String ORIENTATION_RIGHT = "Right";
    private static final String ORIENTATION_UPSIDE_DOWN = "Upsidedown";
    public static final int ANGLE_45 = 45;
    public static final int ANGLE_135 = 135;
    public static final int ANGLE_225 = 225;
    public static final int ANGLE_315 = 315;

    public static boolean isSameOrientation(float angle1, float angle2) {
        return orientationIndexFromAngle(angle1) == orientationIndexFromAngle(angle2);
    }

    private static int orientationIndexFromAngle(float angle) {
        // The bounds 45, 135, 225 and 315 are inclusive, so 45 and 135 both give 1 and 135.5 gives
        // 4. Anything below 45 or above 315, including negatives and 360, gives 3. For example,
        // isSameOrientation(10, 350) is true because both angles give 3.
        if (ANGLE_45 <= angle && angle <= ANGLE_135) {
            return 1;
        }
        if (angle >= 225.0F && angle <= 315.0F) {
            return 2;
        }
        if (angle > 135.0F && angle < 225.0F) {
            return 4;
        }
        return 3;
    }

    public static final String getOrientationName(int degrees) {
        int orientation = orientationIndexFromDegrees(degrees);
        // Index 4, and any index not listed, falls through to Right. For example, 0 degrees names
        // Normal and 270 names Left.
        switch (orientation) {
            case 1:
                return ORIENTATION_NORMAL;
            case 2:
                return ORIENTATION_LEFT;
            case 3:
                return ORIENTATION_UPSIDE_DOWN;
            default:
                return ORIENTATION_RIGHT;
        }
    }

    /**
     * Each range includes its lower end and excludes its upper end; anything outside 0..359 lands
     * in 2 ("Left"). For example, 90 gives 4 ("Right") and 180 gives 3.
     */
    private static int orientationIndexFromDegrees(int degrees) {
        int orientationReference;

        if ((degrees >= 0 && degrees < 45) || (degrees >= 315 && degrees < 360)) {
            orientationReference = 1;
        } else if (degrees >= 45 && degrees < 135) {
            orientationReference = 4;
        } else if (degrees >= 135 && degrees < 225) {
            orientationReference = 3;
        } else {
            orientationReference = 2;
        }
        return orientationReference;
    }
}
