package com.renvozo.library.k.d;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.renvozo.library.application.BaseApplication;

/**
 * Resource helpers on the application's resources.
 */
public class ResourceUtils {

    private static Resources res() {
        return BaseApplication.getApplication().getResources();
    }

    /** String resource. */
    public static String getString(int resId) {
        return res().getString(resId);
    }

    /** Dimension resource in px. */
    public static float getDimension(int resId) {
        return res().getDimension(resId);
    }

    /** Colour resource. */
    public static int getColor(int resId) {
        return ResourcesCompat.getColor(res(), resId, null);
    }

    /** The display metrics. */
    public static android.util.DisplayMetrics getDisplayMetrics() {
        return res().getDisplayMetrics();
    }

    /** Drawable resource. */
    public static Drawable getDrawable(int resId) {
        return ResourcesCompat.getDrawable(res(), resId, null);
    }
}
