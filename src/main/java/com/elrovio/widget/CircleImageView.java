package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round image view: the one of the ad kit, under the widget package the layouts use.
 */
public class CircleImageView extends com.renvozo.hwbusinesskit.core.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
