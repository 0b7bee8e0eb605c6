package com.elrovio.widget.round;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.renvozo.library.device.DeviceUtils;

/**
 * Draws a round-cornered, solid background for its view; the Round* layouts hand it out as
 * {@code getDelegate()}.
 */
public class RoundViewDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private float cornerRadius;

    public RoundViewDelegate(View view) {
        this.view = view;
        background.setShape(GradientDrawable.RECTANGLE);
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        apply();
    }

    /** Same as {@link #setBackgroundColor(int)}. */
    public void setColor(int color) {
        setBackgroundColor(color);
    }

    /** The corner radius in dp. */
    public void setCornerRadius(int radiusDp) {
        this.cornerRadius = DeviceUtils.dipToPxFloatDefault(radiusDp);
        apply();
    }

    private void apply() {
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
    }
}
