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
    private boolean collapsed;
    /** Applies the collapsed (round) or expanded corners; posted by setCollapsed, delayed by setDelay. */
    private final Runnable collapseUpdate = this::apply;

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

    /** A collapsed view is drawn fully round (radius half its shorter side). */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        view.removeCallbacks(collapseUpdate);
        view.post(collapseUpdate);
    }

    /** Delays the pending collapse/expand change by the given milliseconds. */
    public void setDelay(int delayMs) {
        view.removeCallbacks(collapseUpdate);
        view.postDelayed(collapseUpdate, delayMs);
    }

    private void apply() {
        background.setColor(backgroundColor);
        background.setCornerRadius(collapsed ? Math.min(view.getWidth(), view.getHeight()) / 2f : cornerRadius);
        view.setBackground(background);
    }
}
