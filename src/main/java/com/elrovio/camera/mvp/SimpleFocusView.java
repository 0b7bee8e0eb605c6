package com.elrovio.camera.mvp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 对焦框：在对焦点画一个方框，缩小到位后通知对焦结束。
 */
public class SimpleFocusView extends View {

    public interface FocusListener {
        void onFocus(boolean succeed);
    }

    private static final long FOCUS_DURATION = 300L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private FocusListener focusListener;
    private ValueAnimator animator;
    private float centerX = -1;
    private float centerY = -1;
    private float scale;
    private boolean showing;

    public SimpleFocusView(Context context) {
        this(context, null);
    }

    public SimpleFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
    }

    public void setOnFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /** Focus on the middle of the view. */
    public void startAutoFocus() {
        startFocus(getWidth() / 2f, getHeight() / 2f);
    }

    /** Shows the frame at (x, y), shrinks it into place, then reports the focus as done. */
    public void startFocus(float x, float y) {
        centerX = x;
        centerY = y;
        if (animator != null) {
            animator.cancel();
        }
        showing = true;
        animator = ValueAnimator.ofFloat(1.5f, 1f);
        animator.setDuration(FOCUS_DURATION);
        animator.addUpdateListener(a -> {
            scale = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    showing = false;
                    invalidate();
                    if (focusListener != null) {
                        focusListener.onFocus(true);
                    }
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
        if (!showing || centerX < 0) {
            return;
        }
        float half = Math.min(getWidth(), getHeight()) / 10f * scale;
        frame.set(centerX - half, centerY - half, centerX + half, centerY + half);
        canvas.drawRect(frame, paint);
    }
}
