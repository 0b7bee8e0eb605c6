package com.renvozo.ratiorelativelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Relative layout of the ratio screens; its children take {@link LayoutParams}.
 */
public class RatioRelativeLayout extends RelativeLayout {

    private static final float DESIGN_WIDTH = 750f;

    public RatioRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A child's ratioTopMargin / ratioHeight are given in units of a {@value #DESIGN_WIDTH}-wide design
     * and scaled to this layout's width; 0 leaves the plain margin or height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float scale = MeasureSpec.getSize(widthMeasureSpec) / DESIGN_WIDTH;
        for (int index = 0; index < getChildCount(); index++) {
            ViewGroup.LayoutParams params = getChildAt(index).getLayoutParams();
            if (params instanceof LayoutParams && scale > 0) {
                LayoutParams lp = (LayoutParams) params;
                if (lp.ratioTopMargin > 0) lp.topMargin = Math.round(lp.ratioTopMargin * scale);
                if (lp.ratioHeight > 0) lp.height = Math.round(lp.ratioHeight * scale);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected RelativeLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {

        /** The ratio settings that ViewUtils.setRatioParam* write, under the library's short names. */
        public int h;
        public int i;
        public float j;
        public float k;
        public float l;
        public float m;
        /** Top margin and height in design units (see {@link RatioRelativeLayout#onMeasure}). */
        public float ratioTopMargin;
        public float ratioHeight;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
