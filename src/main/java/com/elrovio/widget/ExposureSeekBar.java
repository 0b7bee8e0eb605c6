package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The camera's upright exposure slider.
 */
public class ExposureSeekBar extends VerticalSeekBar {

    public ExposureSeekBar(Context context) {
        super(context);
    }

    public ExposureSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
