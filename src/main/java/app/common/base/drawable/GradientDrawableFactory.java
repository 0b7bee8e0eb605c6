package app.common.base.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded solid-colour backgrounds.
 */
public final class GradientDrawableFactory {

    private GradientDrawableFactory() {
    }

    /**
     * @param radius corner radius in pixels
     */
    public static GradientDrawable createDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
