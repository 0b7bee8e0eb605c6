package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.renvozo.library.device.DeviceUtils;

/**
 * RelativeLayout whose measured height is capped at maxHeight. Zero or less means no cap.
 */
public class MaxHeightLayout extends RelativeLayout {

    private int maxHeight;

    public MaxHeightLayout(Context context) {
        super(context);
        initialize();
    }

    public MaxHeightLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MaxHeightLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    protected void initialize(){

    }

    @BindingAdapter("layout_maxHeight")
    public static void bindMaxHeight(MaxHeightLayout view, int height) {
        // The bound value passes through DeviceUtils.dipToPx before it is stored as the pixel cap.
        int pxHeight = DeviceUtils.dipToPx((float) height);
        view.setMaxHeight(pxHeight);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxHeight > 0 && maxHeight < getMeasuredHeight()) {
            // The children are measured again within the cap. Each pass starts from the given
            // spec, so smaller content or a new cap takes effect on the next layout.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
