package com.elrovio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two drawables stacked in one view: progress 0 shows the first, 1 shows the next, values
 * between cross-fade them.
 */
public class DoubleLayerImageView extends View {

    private Drawable firstDrawable;
    private Drawable nextDrawable;
    private float progress;

    public DoubleLayerImageView(Context context) {
        super(context);
    }

    public DoubleLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleLayerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFirstDrawable(Drawable drawable) {
        firstDrawable = drawable == null ? null : drawable.mutate();
        requestLayout();
        invalidate();
    }

    public void setNextDrawable(Drawable drawable) {
        nextDrawable = drawable == null ? null : drawable.mutate();
        requestLayout();
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(intrinsicWidth(firstDrawable), intrinsicWidth(nextDrawable));
        int height = Math.max(intrinsicHeight(firstDrawable), intrinsicHeight(nextDrawable));
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private static int intrinsicWidth(Drawable drawable) {
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicWidth());
    }

    private static int intrinsicHeight(Drawable drawable) {
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLayer(canvas, firstDrawable, 1f - progress);
        drawLayer(canvas, nextDrawable, progress);
    }

    private void drawLayer(Canvas canvas, Drawable drawable, float alpha) {
        if (drawable == null || alpha <= 0f) {
            return;
        }
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        drawable.setAlpha(Math.round(alpha * 255));
        drawable.draw(canvas);
    }
}
