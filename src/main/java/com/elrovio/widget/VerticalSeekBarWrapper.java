package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a VerticalSeekBar: the bar inside is given this frame's height as its length.
 */
public class VerticalSeekBarWrapper extends FrameLayout {

    public VerticalSeekBarWrapper(Context context) {
        super(context);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof VerticalSeekBar) {
                LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                lp.height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
