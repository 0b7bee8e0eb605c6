package com.elrovio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moves a bitmap from one rectangle (originRectF) to another (targetRectF) in a short animation,
 * used where an image travels between a panel and the canvas.
 */
public class ImageTranslateView extends View {

    private static final long DURATION = 300L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF originRectF = new RectF();
    private final RectF targetRectF = new RectF();
    private final RectF drawRectF = new RectF();
    private Bitmap targetBitmap;
    private ValueAnimator animator;

    public ImageTranslateView(Context context) {
        this(context, null);
    }

    public ImageTranslateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTranslateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Bitmap getTargetBitmap() {
        return targetBitmap;
    }

    public void setTargetBitmap(Bitmap bitmap) {
        this.targetBitmap = bitmap;
        invalidate();
    }

    public RectF getOriginRectF() {
        return originRectF;
    }

    public void setOriginRectF(RectF rectF) {
        originRectF.set(rectF);
        drawRectF.set(rectF);
    }

    /** The rectangle the bitmap ends in; callers may change it in place. */
    public RectF getTargetRectF() {
        return targetRectF;
    }

    public void setTargetRectF(RectF rectF) {
        targetRectF.set(rectF);
    }

    /** Starts the move and runs onEnd when the bitmap has arrived. */
    public void setOnAnimationEnd(Runnable onEnd) {
        startTranslateAnimation(onEnd);
    }

    public void startTranslateAnimation(Runnable onEnd) {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(VISIBLE);
        final RectF from = new RectF(originRectF);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            drawRectF.set(from.left + (targetRectF.left - from.left) * f,
                    from.top + (targetRectF.top - from.top) * f,
                    from.right + (targetRectF.right - from.right) * f,
                    from.bottom + (targetRectF.bottom - from.bottom) * f);
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetBitmap != null && !targetBitmap.isRecycled() && !drawRectF.isEmpty()) {
            canvas.drawBitmap(targetBitmap, null, drawRectF, paint);
        }
    }
}
