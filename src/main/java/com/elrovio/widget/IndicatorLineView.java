package com.elrovio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager indicator drawn as a row of short lines; the selected one is longer and opaque, and
 * slides to a new index.
 */
public class IndicatorLineView extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float lineWidth;
    private final float selectWidth;
    private final float lineHeight;
    private final float gap;
    private int count;
    private int selectIndex;
    /** Animated position of the selected line, in indices. */
    private float position;
    private ValueAnimator animator;

    public IndicatorLineView(Context context) {
        this(context, null);
    }

    public IndicatorLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 6 * density;
        selectWidth = 12 * density;
        lineHeight = 2 * density;
        gap = 4 * density;
        normalPaint.setColor(0x4DFFFFFF);
        selectPaint.setColor(0xFFFFFFFF);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selectIndex >= this.count) {
            selectIndex = 0;
            position = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void select(int index) {
        select(index, true);
    }

    public void select(int index, boolean animate) {
        if (count <= 0) {
            return;
        }
        index = ((index % count) + count) % count;
        selectIndex = index;
        if (animator != null) {
            animator.cancel();
        }
        if (animate && isShown()) {
            animator = ValueAnimator.ofFloat(position, index);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                position = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            position = index;
            invalidate();
        }
    }

    public void setCurrentIndex(int index) {
        select(index, true);
    }

    public void setCurrentIndex(int index, boolean animate) {
        select(index, animate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count <= 0 ? 0 : (int) Math.ceil((count - 1) * (lineWidth + gap) + selectWidth);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(lineHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float top = (getHeight() - lineHeight) / 2f;
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            // Width grows from lineWidth to selectWidth as the animated position nears this index.
            float weight = Math.max(0f, 1f - Math.abs(position - i));
            float w = lineWidth + (selectWidth - lineWidth) * weight;
            rect.set(x, top, x + w, top + lineHeight);
            canvas.drawRoundRect(rect, lineHeight / 2, lineHeight / 2, weight > 0.5f ? selectPaint : normalPaint);
            x += w + gap;
        }
    }
}
