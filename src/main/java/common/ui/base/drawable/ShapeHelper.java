package common.ui.base.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * Solid shapes built in code.
 */
public class ShapeHelper {

    /** A shape (GradientDrawable.RECTANGLE, OVAL, ...) filled with the colour. */
    public static GradientDrawable createShape(int shape, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        return drawable;
    }
}
