package com.renvozo.library.uxkit.widget.color;

import android.graphics.Color;

/**
 * A colour of the colour pickers, kept as its red, green and blue channels (0..255 each).
 */
public class AbsColorBean {

    private final float[] rgb;

    public AbsColorBean(float[] rgb) {
        this.rgb = rgb;
    }

    /** The opaque colour of the channels, e.g. [255, 51, 102] gives 0xFFFF3366. */
    public int getColor() {
        return Color.rgb(Math.round(rgb[0]), Math.round(rgb[1]), Math.round(rgb[2]));
    }
}
