package com.renvozo.library.k.d;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.renvozo.library.application.BaseApplication;

/**
 * Short-named resource helpers on the application's resources.
 */
public class b {

    private static Resources res() {
        return BaseApplication.getApplication().getResources();
    }

    /** String resource. */
    public static String h(int resId) {
        return res().getString(resId);
    }

    /** Dimension resource in px. */
    public static float d(int resId) {
        return res().getDimension(resId);
    }

    /** Colour resource. */
    public static int b(int resId) {
        return ResourcesCompat.getColor(res(), resId, null);
    }

    /** The display metrics. */
    public static android.util.DisplayMetrics b() {
        return res().getDisplayMetrics();
    }

    /** Drawable resource. */
    public static Drawable e(int resId) {
        return ResourcesCompat.getDrawable(res(), resId, null);
    }
}
