package com.renvozo.hwbusinesskit.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The cover image of an ad; it is never flatter than its minimum aspect (width / height).
 */
public class AdvertCoverView extends AppCompatImageView {
    private float mMinAspect;

    public AdvertCoverView(Context context) {
        super(context);
    }

    public AdvertCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinAspect(float minAspect) {
        mMinAspect = minAspect;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (mMinAspect > 0 && width > 0 && (float) width / getMeasuredHeight() < mMinAspect) {
            setMeasuredDimension(width, (int) (width / mMinAspect));
        }
    }
}
