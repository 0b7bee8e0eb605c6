package com.elrovio.util.common;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;

/**
 * Small numeric helpers: colour and value interpolation, float and rect comparison, fitting
 * rects, geometry of touch points, and lenient number parsing. The several names for one helper
 * are the names the callers use.
 */
public class ColorUtils {

    private static final float EPSILON = 1e-4f;

    // ---- colours ----

    /** The colour fraction of the way from start to end, channel by channel (alpha too). */
    public static int blendColor(int start, int end, float fraction) {
        fraction = Math.max(0f, Math.min(1f, fraction));
        int a = (int) (Color.alpha(start) + (Color.alpha(end) - Color.alpha(start)) * fraction);
        int r = (int) (Color.red(start) + (Color.red(end) - Color.red(start)) * fraction);
        int g = (int) (Color.green(start) + (Color.green(end) - Color.green(start)) * fraction);
        int b = (int) (Color.blue(start) + (Color.blue(end) - Color.blue(start)) * fraction);
        return Color.argb(a, r, g, b);
    }

    public static int blend(int start, int end, float fraction) {
        return blendColor(start, end, fraction);
    }

    public static int blendWith(int start, int end, float fraction) {
        return blendColor(start, end, fraction);
    }

    public static int blendColors(int start, int end, float fraction) {
        return blendColor(start, end, fraction);
    }

    public static int mix(int start, int end, float fraction) {
        return blendColor(start, end, fraction);
    }

    public static int mixColor(int start, int end, float fraction) {
        return blendColor(start, end, fraction);
    }

    // ---- values ----

    public static int evaluate(int start, int end, float fraction) {
        return (int) (start + (end - start) * fraction);
    }

    public static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean floatEquals(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean isEqual(float a, float b) {
        return floatEquals(a, b);
    }

    public static boolean rectEquals(RectF a, RectF b) {
        if (a == null || b == null) {
            return a == b;
        }
        return floatEquals(a.left, b.left) && floatEquals(a.top, b.top)
                && floatEquals(a.right, b.right) && floatEquals(a.bottom, b.bottom);
    }

    // ---- rects ----

    /**
     * The largest rect of width:height aspect that fits inside bounds, centred in it.
     */
    public static RectF fitCenterRect(RectF bounds, int width, int height) {
        RectF result = new RectF(bounds);
        if (width <= 0 || height <= 0 || bounds.width() <= 0 || bounds.height() <= 0) {
            return result;
        }
        float scale = Math.min(bounds.width() / width, bounds.height() / height);
        float w = width * scale;
        float h = height * scale;
        result.set(bounds.centerX() - w / 2f, bounds.centerY() - h / 2f, bounds.centerX() + w / 2f, bounds.centerY() + h / 2f);
        return result;
    }

    public static RectF scaleRectToFit(RectF bounds, int width, int height) {
        return fitCenterRect(bounds, width, height);
    }

    /** Where a width x height picture sits, fitted and centred, in a viewWidth x viewHeight view. */
    public static RectF fitRect(int viewWidth, int viewHeight, int width, int height) {
        return fitCenterRect(new RectF(0, 0, viewWidth, viewHeight), width, height);
    }

    /** The matrix that fits an image of the first size, centred, into the second size. */
    public static Matrix createFitMatrix(float imageWidth, float imageHeight, float targetWidth, float targetHeight) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, imageWidth, imageHeight), new RectF(0, 0, targetWidth, targetHeight),
                Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    /** Scales the rect's coordinates in place. */
    public static void scale(RectF rect, float scaleX, float scaleY) {
        rect.set(rect.left * scaleX, rect.top * scaleY, rect.right * scaleX, rect.bottom * scaleY);
    }

    /** Turns fractions of a size into coordinates of that size, in place. */
    public static void scaleRect(RectF rect, float width, float height) {
        scale(rect, width, height);
    }

    /**
     * Rotates the rect, in place, with the width x height box it lies in, clockwise by a quarter
     * turn multiple (0, 90, 180 or 270 degrees).
     */
    public static void rotate(RectF rect, float width, float height, int degrees) {
        float l = rect.left, t = rect.top, r = rect.right, b = rect.bottom;
        switch (((degrees % 360) + 360) % 360) {
            case 90:
                rect.set(height - b, l, height - t, r);
                break;
            case 180:
                rect.set(width - r, height - b, width - l, height - t);
                break;
            case 270:
                rect.set(t, width - r, b, width - l);
                break;
            default:
                break;
        }
    }

    // ---- points ----

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * The angle in degrees, clockwise on screen, that turns the line centre-to-start onto the line
     * centre-to-end.
     */
    public static float angle(float startX, float startY, float endX, float endY, float centerX, float centerY) {
        double a1 = Math.atan2(startY - centerY, startX - centerX);
        double a2 = Math.atan2(endY - centerY, endX - centerX);
        return (float) Math.toDegrees(a2 - a1);
    }

    public static float rotationAngle(float startX, float startY, float endX, float endY, float centerX, float centerY) {
        return angle(startX, startY, endX, endY, centerX, centerY);
    }

    // ---- numbers ----

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The number, or 0 when the text is not one. */
    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int toInt(String value) {
        return parseInt(value, 0);
    }

    public static int toIntOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    /** Whether the text is a whole number. */
    public static boolean isValid(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
