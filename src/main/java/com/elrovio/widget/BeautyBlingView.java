package com.elrovio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Before/after comparison: the "after" picture sweeps over the "before" one from left to right,
 * with a light line at the edge, then the end listener is told.
 */
public class BeautyBlingView extends View {

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    private static final long DURATION = 1500;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect dstRect = new Rect();
    private Bitmap beforeBitmap;
    private Bitmap afterBitmap;
    private float progress;
    private ValueAnimator animator;
    private AnimationEndListener endListener;

    public BeautyBlingView(Context context) {
        this(context, null);
    }

    public BeautyBlingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyBlingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
    }

    public void setBitmaps(Bitmap before, Bitmap after) {
        this.beforeBitmap = before;
        this.afterBitmap = after;
        progress = 0f;
        invalidate();
    }

    public void setOnAnimatorEndListener(AnimationEndListener listener) {
        this.endListener = listener;
    }

    /**
     * Runs one sweep; a sweep still running starts over.
     */
    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endListener != null) {
                    endListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public void startBling() {
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dstRect.set(0, 0, getWidth(), getHeight());
        if (beforeBitmap != null && !beforeBitmap.isRecycled()) {
            canvas.drawBitmap(beforeBitmap, null, dstRect, bitmapPaint);
        }
        float edge = getWidth() * progress;
        if (afterBitmap != null && !afterBitmap.isRecycled() && edge > 0) {
            canvas.save();
            canvas.clipRect(0, 0, edge, getHeight());
            canvas.drawBitmap(afterBitmap, null, dstRect, bitmapPaint);
            canvas.restore();
        }
        if (progress > 0f && progress < 1f) {
            canvas.drawLine(edge, 0, edge, getHeight(), linePaint);
        }
    }
}
