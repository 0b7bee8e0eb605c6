package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link AutoFitTextView} that dims while pressed.
 */
public class PressAutoFitTextView extends AutoFitTextView {

    private static final float PRESSED_ALPHA = 0.5f;

    public PressAutoFitTextView(Context context) {
        this(context, null);
    }

    public PressAutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PressAutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
