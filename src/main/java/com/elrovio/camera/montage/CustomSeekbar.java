package com.elrovio.camera.montage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向滑竿：在 [min, max] 内取整数进度。originPosition 是滑竿的原点（双向滑竿取中间值），
 * 高亮部分从原点画到当前进度；拖动到 adsorbProgress 附近时吸附到该值。
 */
public class CustomSeekbar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(int progress, boolean touchByUser);

        void onStartTrackingTouch(int progress);

        void onStopTrackingTouch(int progress, boolean touchByUser);
    }

    /** Progress within this distance of the adsorb value snaps to it. */
    private static final int ADSORB_DISTANCE = 3;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 100;
    private int progress;
    private int originPosition;
    private Integer adsorbProgress;
    private OnProgressChangeListener listener;

    public CustomSeekbar(Context context) {
        this(context, null);
    }

    public CustomSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setRange(int min, int max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        originPosition = clamp(originPosition);
        setProgressInternal(progress, false);
    }

    public void setOriginPosition(int originPosition) {
        this.originPosition = clamp(originPosition);
        invalidate();
    }

    public void setAdsorbProgress(int adsorbProgress) {
        this.adsorbProgress = adsorbProgress;
    }

    public void setProgress(int progress) {
        setProgressInternal(progress, false);
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressStart() {
        return min;
    }

    /** x is the smallest progress, y the largest. */
    public Point getProgressRange() {
        return new Point(min, max);
    }

    /** Length of the track in pixels. */
    public int getProgressBarSize() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - thumbRadius() * 2);
    }

    /** The thumb's diameter in px. */
    public int getThumbSize() {
        return thumbRadius() * 2;
    }

    private int thumbRadius() {
        return Math.max(1, getHeight() / 4);
    }

    private int clamp(int value) {
        return Math.max(min, Math.min(max, value));
    }

    private float xOf(int value) {
        int size = getProgressBarSize();
        float fraction = max == min ? 0f : (value - min) / (float) (max - min);
        return getPaddingLeft() + thumbRadius() + fraction * size;
    }

    private void setProgressInternal(int value, boolean fromUser) {
        int next = clamp(value);
        if (fromUser && adsorbProgress != null && Math.abs(next - adsorbProgress) <= ADSORB_DISTANCE) {
            next = clamp(adsorbProgress);
        }
        boolean changed = next != progress;
        progress = next;
        invalidate();
        if (changed && listener != null) {
            listener.onProgressChanged(progress, fromUser);
        }
    }

    private int progressAt(float x) {
        int size = getProgressBarSize();
        if (size == 0) {
            return progress;
        }
        float fraction = (x - getPaddingLeft() - thumbRadius()) / size;
        return Math.round(min + fraction * (max - min));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(progress);
                }
                setProgressInternal(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressInternal(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgressInternal(progressAt(event.getX()), true);
                if (listener != null) {
                    listener.onStopTrackingTouch(progress, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float stroke = Math.max(2f, getHeight() / 16f);
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        canvas.drawLine(xOf(min), cy, xOf(max), cy, trackPaint);
        canvas.drawLine(xOf(originPosition), cy, xOf(progress), cy, progressPaint);
        canvas.drawCircle(xOf(progress), cy, thumbRadius(), thumbPaint);
    }
}
