package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Relative layout that shows a pressed state: mode 1 dims it, mode 2 shrinks it a little.
 */
public class PressRelativeLayout extends RelativeLayout {

    public static final int MODE_ALPHA = 1;
    public static final int MODE_SCALE = 2;

    private int pressMode = MODE_ALPHA;
    private boolean pressEnabled = true;

    public PressRelativeLayout(Context context) {
        this(context, null);
    }

    public PressRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPressMode(int mode) {
        this.pressMode = mode;
    }

    /** Turns the pressed effect on or off. */
    public void a(boolean enable) {
        this.pressEnabled = enable;
        if (!enable) {
            setAlpha(1f);
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (!pressEnabled) {
            return;
        }
        boolean pressed = isPressed();
        if (pressMode == MODE_SCALE) {
            setScaleX(pressed ? 0.95f : 1f);
            setScaleY(pressed ? 0.95f : 1f);
        } else {
            setAlpha(pressed ? 0.5f : 1f);
        }
    }
}
