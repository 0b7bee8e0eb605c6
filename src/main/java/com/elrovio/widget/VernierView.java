package com.elrovio.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler dragged under a fixed centre mark, as the rotate dial of the crop page.
 * Progress is in tenths of a degree, from -450 to 450; one tick is one degree, every fifth tick is
 * long. The listener hears onEvent(progress, 0) when a drag starts, onEventWithFlag(progress, 0,
 * fromUser) on every change and onEventUpdate(progress, 0, false) when the drag ends.
 */
public class VernierView extends View {

    private static final int MAX_PROGRESS = 450;
    private static final int TICK_STEP = 10;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private int progress;
    private float lastX;
    private ValueAnimator animator;
    private VideoEventListener listener;

    public VernierView(Context context) {
        this(context, null);
    }

    public VernierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        tickPaint.setColor(0x99FFFFFF);
        tickPaint.setStrokeWidth(density);
        centerPaint.setColor(0xFFFFFFFF);
        centerPaint.setStrokeWidth(2 * density);
    }

    public void setOnProgressChangeListener(VideoEventListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /** Moves the ruler at once, without telling the listener. */
    public void setProgress(int progress) {
        cancelAnimation();
        this.progress = clamp(progress);
        invalidate();
    }

    /** Moves the ruler to the progress (gliding when smooth) and tells the listener. */
    public void scrollToProgress(int target, boolean smooth) {
        cancelAnimation();
        target = clamp(target);
        if (!smooth) {
            changeProgress(target, false);
            return;
        }
        animator = ValueAnimator.ofInt(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> changeProgress((int) animation.getAnimatedValue(), false));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float height = getHeight();
        for (int tick = -MAX_PROGRESS; tick <= MAX_PROGRESS; tick += TICK_STEP) {
            float x = centerX + (tick - progress) / (float) TICK_STEP * tickSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            float length = tick % (TICK_STEP * 5) == 0 ? height / 2f : height / 4f;
            canvas.drawLine(x, (height - length) / 2f, x, (height + length) / 2f, tickPaint);
        }
        canvas.drawLine(centerX, height / 6f, centerX, height * 5 / 6f, centerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                lastX = event.getX();
                if (listener != null) {
                    listener.onEvent(progress, 0);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left turns the ruler towards higher values.
                int delta = Math.round((lastX - event.getX()) / tickSpacing * TICK_STEP);
                if (delta != 0) {
                    lastX = event.getX();
                    changeProgress(clamp(progress + delta), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onEventUpdate(progress, 0, false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeProgress(int value, boolean fromUser) {
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onEventWithFlag(progress, 0, fromUser);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private static int clamp(int value) {
        return Math.max(-MAX_PROGRESS, Math.min(MAX_PROGRESS, value));
    }
}
