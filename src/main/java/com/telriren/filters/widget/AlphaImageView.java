/*
 * Image view that dims itself while pressed by switching its alpha between two configurable values
 * whenever the pressed state is dispatched.
 */
package com.telriren.filters.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlphaImageView extends ImageView {

    private float normalAlpha = 1f;
    /**
     * Defaults: fully opaque normally, half transparent while pressed.
     */
    private float pressedAlpha = 0.5f;

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * This constructor's superclass form exists only from API level 21.
     */
    @TargetApi(21)
    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Runs on every pressed-state change, so a new value from the setters below takes effect
        // at the next press or release, not immediately.
        setAlpha(pressed ? pressedAlpha : normalAlpha);
    }

    public void setNormalAlpha(float normalAlpha) {
        this.normalAlpha = normalAlpha;
    }

    public void setPressedAlpha(float pressedAlpha) {
        this.pressedAlpha = pressedAlpha;
    }
}
