package com.telriren.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 拍照键：中间的圆按下开始、抬起结束一次拍摄；外圈是一条 0..100 的弧形滑竿（拖动外圈改变进度）
 */
public class NewCaptureView extends View {
    /** A finger went down on the ring. */
    public static final int TYPE_START = 0;
    /** The finger moves along the ring. */
    public static final int TYPE_MOVE = 1;
    /** The finger left the ring. */
    public static final int TYPE_END = 2;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final float ringWidth;
    private int progress;
    private boolean capturing;
    private boolean draggingRing;
    private ProgressChangeListener progressChangeListener;
    private CaptureTouchListener captureTouchListener;

    public NewCaptureView(Context context) {
        this(context, null);
    }

    public NewCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringWidth = 6 * density;
        buttonPaint.setColor(0xFFFFFFFF);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFB5986);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sets the ring without telling the listener.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    private void updateProgress(int newProgress, int type) {
        newProgress = Math.max(0, Math.min(100, newProgress));
        if (newProgress == progress && type == TYPE_MOVE) {
            return;
        }
        int last = progress;
        progress = newProgress;
        invalidate();
        if (progressChangeListener != null) {
            progressChangeListener.onProgressChanged(last, newProgress, true, type);
        }
    }

    public void setOnProgressChangeListener(ProgressChangeListener listener) {
        this.progressChangeListener = listener;
    }

    public void setOnCaptureTouchListener(CaptureTouchListener listener) {
        this.captureTouchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ringRadius = size / 2f - ringWidth;
        ringRect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        canvas.drawArc(ringRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(ringRect, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, progressPaint);
        canvas.drawCircle(cx, cy, ringRadius * (capturing ? 0.55f : 0.65f), buttonPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        float distance = (float) Math.hypot(dx, dy);
        float ringRadius = Math.min(getWidth(), getHeight()) / 2f - ringWidth;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (distance < ringRadius * 0.7f) {
                    capturing = true;
                    invalidate();
                    if (captureTouchListener != null) {
                        captureTouchListener.onCaptureStart();
                    }
                } else {
                    draggingRing = true;
                    updateProgress(progressAt(dx, dy), TYPE_START);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingRing) {
                    updateProgress(progressAt(dx, dy), TYPE_MOVE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (capturing) {
                    capturing = false;
                    invalidate();
                    if (captureTouchListener != null) {
                        captureTouchListener.onCaptureEnd();
                    }
                }
                if (draggingRing) {
                    draggingRing = false;
                    updateProgress(progress, TYPE_END);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * The progress at a point of the ring, 0 at its start (lower left) and 100 at its end.
     */
    private int progressAt(float dx, float dy) {
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = (angle - START_ANGLE + 720f) % 360f;
        if (fromStart > SWEEP_ANGLE) {
            fromStart = fromStart > SWEEP_ANGLE + (360f - SWEEP_ANGLE) / 2f ? 0f : SWEEP_ANGLE;
        }
        return Math.round(fromStart / SWEEP_ANGLE * 100f);
    }

    public interface ProgressChangeListener {
        void onProgressChanged(int lastProgress, int newProgress, boolean fromUser, int type);
    }

    public interface CaptureTouchListener {
        void onCaptureStart();

        void onCaptureEnd();
    }
}
