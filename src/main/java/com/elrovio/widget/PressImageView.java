package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that dims while pressed.
 */
public class PressImageView extends AppCompatImageView {

    private static final float PRESSED_ALPHA = 0.5f;

    private boolean pressEffect = true;

    public PressImageView(Context context) {
        this(context, null);
    }

    public PressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPressEffectEnable(boolean enable) {
        setPressEffect(enable);
    }

    public void setPressEffect(boolean enable) {
        this.pressEffect = enable;
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (pressEffect) {
            setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
        }
    }
}
