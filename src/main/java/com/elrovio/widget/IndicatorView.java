package com.elrovio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager indicator drawn as a row of dots; the dot of the selected page has its own colour.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selectIndex;
    private float pointRadius;
    private int pointMargin;
    private int selectColor = 0xFF000000;
    private int normalColor = 0x30000000;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pointRadius = 3 * density;
        pointMargin = Math.round(8 * density);
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    public void setPointRadius(float pointRadius) {
        this.pointRadius = pointRadius;
        requestLayout();
        invalidate();
    }

    /** The space between two dots, in px. */
    public void setPointMargin(int pointMargin) {
        this.pointMargin = pointMargin;
        requestLayout();
        invalidate();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(count * pointRadius * 2 + Math.max(0, count - 1) * pointMargin) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(pointRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = count * pointRadius * 2 + Math.max(0, count - 1) * pointMargin;
        float x = (getWidth() - rowWidth) / 2f + pointRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selectIndex ? selectColor : normalColor);
            canvas.drawCircle(x, y, pointRadius, paint);
            x += pointRadius * 2 + pointMargin;
        }
    }
}
