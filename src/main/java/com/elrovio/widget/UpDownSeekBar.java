package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The beauty screen's seek bar that is dragged up and down: a {@link VerticalSeekBar}.
 */
public class UpDownSeekBar extends VerticalSeekBar {

    public UpDownSeekBar(Context context) {
        super(context);
    }

    public UpDownSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpDownSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
