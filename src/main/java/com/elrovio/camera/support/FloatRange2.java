/*
 * Stores a start and end float and maps a fraction linearly between them, with a clamped variant
 * that speeds the fraction up and stops at the end value.
 */
package com.elrovio.camera.support;

/**
 * Float数据的初始值和结束值范围，在插值便捷求法中使用，比如：
 * 用于属性动画插值器中
 */
public class FloatRange2 {
    public float startValue;
    public float endValue;

    public float interpolate(float fraction) {
        // With start 10 and end 20, fraction 0.25 gives 12.5; fractions outside 0 to 1
        // extrapolate.
        return startValue + (endValue - startValue) * fraction;
    }
    public void setRange(float start, float end) {
        this.startValue = start;
        this.endValue = end;
    }

    @Override
    public String toString() {
        return "XAnimatorCaculateValuer{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                '}';
    }

    public float interpolateClamped(float fraction, float threshold) {
        // Scales the fraction by threshold and caps it at 1, so threshold 2 reaches the end value
        // at fraction 0.5; there is no lower cap.
        fraction = fraction * threshold;
        if (fraction >= 1) {
            fraction = 1;
        }
        return interpolate(fraction);
    }

    public void swap() {
        float temp = startValue;
        startValue = endValue;
        endValue = temp;
    }
}
