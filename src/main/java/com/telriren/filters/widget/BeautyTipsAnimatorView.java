package com.telriren.filters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The studio's animated beauty tip; a tap on it hides it and stops its animation.
 */
public class BeautyTipsAnimatorView extends FrameLayout {

    public BeautyTipsAnimatorView(Context context) {
        this(context, null);
    }

    public BeautyTipsAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the tip's running animation (view animation and property animation). */
    public void stopAnimation() {
        animate().cancel();
        clearAnimation();
    }
}
