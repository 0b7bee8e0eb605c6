package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link PressTextView} that can draw a dark halo round its text, to stay readable on a photo.
 */
public class PressStrokeTextView extends PressTextView {

    private static final int STROKE_COLOR = 0x66000000;

    public PressStrokeTextView(Context context) {
        this(context, null);
    }

    public PressStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PressStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStroke(true);
    }

    public void setStroke(boolean stroke) {
        if (stroke) {
            setShadowLayer(getResources().getDisplayMetrics().density * 1.5f, 0, 0, STROKE_COLOR);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
    }
}
