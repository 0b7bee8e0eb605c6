package com.elrovio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Save button's progress ring. Loading runs the ring slowly towards 90 %; finishing runs it to
 * 100 % and reports {@link OnLoadingListener#onLoadingEnd(boolean)} with true, cancelling reports
 * false.
 */
public class SaveLoadingView extends View {

    public interface OnLoadingListener {
        void onLoadingStart();

        void onLoadingEnd(boolean isHighResFinished);
    }

    private static final long LOADING_DURATION = 3000L;
    private static final long FINISH_DURATION = 300L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float progress;
    private ValueAnimator animator;
    private boolean loading;
    /** The ring shows over the save button; hiding it leaves the button. */
    private boolean ringShown = true;
    private OnLoadingListener onLoadingListener;

    public SaveLoadingView(Context context) {
        this(context, null);
    }

    public SaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.onLoadingListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        if (loading) {
            return;
        }
        loading = true;
        ringShown = true;
        setVisibility(VISIBLE);
        if (onLoadingListener != null) {
            onLoadingListener.onLoadingStart();
        }
        runTo(0.9f, LOADING_DURATION, false, new DecelerateInterpolator());
    }

    /** Runs the ring to the end, then reports a finished save. */
    public void finishLoading() {
        if (!loading) {
            return;
        }
        runTo(1f, FINISH_DURATION, true, new LinearInterpolator());
    }

    /** A save that finished before its loading showed: runs the ring to the end, then reports the finished save. */
    public void showComplete() {
        loading = true;
        runTo(1f, FINISH_DURATION, true, new LinearInterpolator());
    }

    public void cancelLoading() {
        stopAnimator();
        boolean wasLoading = loading;
        loading = false;
        progress = 0f;
        invalidate();
        if (wasLoading && onLoadingListener != null) {
            onLoadingListener.onLoadingEnd(false);
        }
    }

    public void reset() {
        stopAnimator();
        loading = false;
        progress = 0f;
        invalidate();
    }

    public void show() {
        ringShown = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        ringShown = false;
        invalidate();
    }

    public void release() {
        stopAnimator();
        onLoadingListener = null;
    }

    // The movie screen names the same steps as an animation.
    public void startAnimation() {
        startLoading();
    }

    public boolean isAnimating() {
        return isLoading();
    }

    public void cancelAnimation() {
        cancelLoading();
    }

    public void finishAnimation() {
        showComplete();
    }

    public void pauseAnimation() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resetAnimation() {
        reset();
    }

    public void showAnimation() {
        show();
    }

    public void hideAnimation() {
        hide();
    }

    private void runTo(float target, long duration, boolean endsLoading, android.animation.TimeInterpolator interpolator) {
        stopAnimator();
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        if (endsLoading) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    loading = false;
                    if (onLoadingListener != null) {
                        onLoadingListener.onLoadingEnd(true);
                    }
                }
            });
        }
        animator.start();
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ringShown || (!loading && progress <= 0f)) {
            return;
        }
        float half = progressPaint.getStrokeWidth() / 2f;
        arcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        canvas.drawArc(arcRect, -90, 360 * progress, false, progressPaint);
    }
}
