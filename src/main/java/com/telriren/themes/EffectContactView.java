package com.telriren.themes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Result view of the AI editor's comparison mode. Show mode 0 shows the original alone; show
 * mode 1 shows the result left of a vertical divider and the original right of it. playEffect
 * sweeps the divider across once; dragging moves it and reports a touch on the hot divider.
 */
public class EffectContactView extends View {
    private Bitmap oriBitmap;
    private Bitmap resultBitmap;
    private int showMode = 0;
    private float dividerX = -1;
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private OnTouchHotListener hotListener;
    private ValueAnimator animator;

    public EffectContactView(Context context) {
        this(context, null);
    }

    public EffectContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(Color.WHITE);
        dividerPaint.setStrokeWidth(4f);
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
        invalidate();
    }

    public void setOriBitmap(Bitmap bitmap) {
        this.oriBitmap = bitmap;
        invalidate();
    }

    public void setCompareBitmaps(Bitmap ori, Bitmap result) {
        this.oriBitmap = ori;
        this.resultBitmap = result;
        invalidate();
    }

    /**
     * Sweeps the divider from the right edge to the middle, uncovering the result.
     */
    public void playEffect() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(1f, 0.5f);
        animator.setDuration(1200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dividerX = getWidth() * (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setOnTouchHotListener(OnTouchHotListener listener) {
        this.hotListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (oriBitmap == null || oriBitmap.isRecycled()) {
            return;
        }
        fitRect(oriBitmap);
        canvas.drawBitmap(oriBitmap, null, dst, null);
        if (showMode != 1 || resultBitmap == null || resultBitmap.isRecycled()) {
            return;
        }
        float divider = dividerX < 0 ? getWidth() / 2f : dividerX;
        fitRect(resultBitmap);
        // The result covers the part left of the divider.
        float fraction = Math.max(0f, Math.min(1f, (divider - dst.left) / dst.width()));
        src.set(0, 0, (int) (resultBitmap.getWidth() * fraction), resultBitmap.getHeight());
        RectF part = new RectF(dst.left, dst.top, dst.left + dst.width() * fraction, dst.bottom);
        canvas.drawBitmap(resultBitmap, src, part, null);
        canvas.drawLine(divider, dst.top, divider, dst.bottom, dividerPaint);
    }

    private void fitRect(Bitmap bitmap) {
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        dst.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showMode != 1) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                if (hotListener != null) {
                    hotListener.onTouchHot();
                }
                // fall through: the divider follows the finger from the first touch
            case MotionEvent.ACTION_MOVE:
                dividerX = Math.max(0f, Math.min(getWidth(), event.getX()));
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnTouchHotListener {
        void onTouchHot();
    }
}
