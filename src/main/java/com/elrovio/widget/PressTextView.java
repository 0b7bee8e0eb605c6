package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that dims while pressed and when disabled.
 */
public class PressTextView extends AppCompatTextView {

    private static final float PRESSED_ALPHA = 0.5f;

    private boolean pressEffect = true;

    public PressTextView(Context context) {
        this(context, null);
    }

    public PressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
