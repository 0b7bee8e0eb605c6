package com.elrovio.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A smooth scroller whose pace is set for every list at once: the global speed is the time in
 * milliseconds to scroll one inch (the platform default is 25).
 */
public abstract class SpeedScroller extends LinearSmoothScroller {

    private static final float DEFAULT_MS_PER_INCH = 25f;
    private static volatile float globalSpeed = DEFAULT_MS_PER_INCH;

    public SpeedScroller(Context context) {
        super(context);
    }

    public static void setGlobalSpeed(float millisPerInch) {
        if (millisPerInch > 0) {
            globalSpeed = millisPerInch;
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return globalSpeed / displayMetrics.densityDpi;
    }
}
