package com.elrovio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elrovio.widget.part.CenterPointPart;
import com.elrovio.widget.part.DefaultPositionPart;
import com.elrovio.widget.part.ProgressFillPart;
import com.elrovio.widget.part.ProgressRectPart;
import com.elrovio.widget.part.ThumbIndicatorOffsetPart;
import com.elrovio.widget.part.ThumbIndicatorPart;
import com.elrovio.widget.part.ThumbOffsetPart;
import com.elrovio.widget.part.ThumbPart;
import com.elrovio.widget.part.TrackOutlinePart;
import com.elrovio.widget.part.TrackStrokePart;
import com.renvozo.library.device.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's strength slider. It is drawn by {@link SeekBarPart}s (track, progress, centre point,
 * default mark, thumb) and reports drags to its {@link OnProgressChangeListener}s. With a centre
 * point the progress is drawn from that point (for -100..100 sliders); in dynamic-height mode the
 * bar grows thicker towards the right.
 */
public class XSeekBar extends View {

    /**
     * Slider callbacks. Every method has an empty default, so a listener takes the ones it needs;
     * the float is the thumb's x position in the view.
     */
    public interface OnProgressChangeListener {
        /** Drag starts. */
        default void onStartTracking(int progress, float position) {
        }

        /** Every progress change, from the user or from setProgress. */
        default void onProgressChanged(int progress, float position, boolean fromUser) {
        }

        default void onProgressChange(int progress, float position, boolean fromUser) {
        }

        default void onProgressUpdate(int progress, float position, boolean fromUser) {
        }

        default void a(int progress, float position, boolean fromUser) {
        }

        /** Every move of the thumb. */
        default void onPositionChange(int progress, float position) {
        }

        default void onPositionChanged(int progress, float position) {
        }

        default void onProgressMoving(int progress, float position) {
        }

        /** Drag ends (or a progress set with fromUser given). */
        default void onStopTracking(int progress, float position, boolean fromUser) {
        }

        default void onStopTracking(int progress, float position) {
        }

        default void onStopTrackingTouch(int progress, float position, boolean fromUser) {
        }

        default void onEndTrackingTouch(int progress, float position) {
        }

        default void onProgressCommitted(int progress, float position, boolean fromUser) {
        }

        default void onProgressCompleted(int progress, float position, boolean fromUser) {
        }

        default void onProgressFinished(int progress, float position, boolean fromUser) {
        }

        default void b(int progress, float position, boolean fromUser) {
        }
    }

    public final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mThumbIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public float mThumbRadius;
    public float mSeekBarHeight;
    public float mCenterPointWidth;
    public float mCenterPointHeight;
    public float defaultRadius;
    public float defaultPositionX;

    private float strokeWidth;
    private float contentHeight;
    private int minProgress = 0;
    private int maxProgress = 100;
    private int progress;
    private float centerPointPercent;
    private float defaultPosition;
    private boolean enableCenterPoint;
    private boolean strokeEnabled = true;
    private boolean dynamicHeight;
    private boolean progressHidden;
    private boolean showThumbIndicator;
    private boolean seekEnable = true;
    private boolean tracking;

    private final List<SeekBarPart> staticParts = new ArrayList<>();
    private final List<SeekBarPart> dynamicParts = new ArrayList<>();
    private final List<OnProgressChangeListener> listeners = new ArrayList<>();
    private OnProgressChangeListener onProgressChangeListener;

    public XSeekBar(Context context) {
        this(context, null);
    }

    public XSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbRadius = DeviceUtils.dipToPxFloat(context, 8f);
        mSeekBarHeight = DeviceUtils.dipToPxFloat(context, 2.5f);
        contentHeight = DeviceUtils.dipToPxFloat(context, 8f);
        strokeWidth = DeviceUtils.dipToPxFloat(context, 0.5f);
        mCenterPointWidth = DeviceUtils.dipToPxFloat(context, 2f);
        mCenterPointHeight = DeviceUtils.dipToPxFloat(context, 10f);
        defaultRadius = DeviceUtils.dipToPxFloat(context, 3f);

        mProgressPaint.setColor(Color.WHITE);
        mBackgroundPaint.setColor(0x4DFFFFFF);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setColor(0x1A000000);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(strokeWidth);
        mThumbIndicatorPaint.setColor(0xFFFB5986);

        staticParts.add(new TrackStrokePart(this));
        staticParts.add(new ProgressRectPart(this));
        staticParts.add(new CenterPointPart(this));
        staticParts.add(new DefaultPositionPart(this));
        staticParts.add(new ThumbPart(this));
        staticParts.add(new ThumbIndicatorPart(this));

        dynamicParts.add(new TrackOutlinePart(this));
        dynamicParts.add(new ProgressFillPart(this));
        dynamicParts.add(new CenterPointPart(this));
        dynamicParts.add(new ThumbOffsetPart(this));
        dynamicParts.add(new ThumbIndicatorOffsetPart(this));
    }

    /** Vertical offset of a value bubble above the bar, in px. */
    public static int getBubbleOffset() {
        return -DeviceUtils.dipToPx(40f);
    }

    // ---- listeners ----

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.onProgressChangeListener = listener;
    }

    public void a(OnProgressChangeListener listener) {
        setOnProgressChangeListener(listener);
    }

    public void addOnProgressChangeListener(OnProgressChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private List<OnProgressChangeListener> allListeners() {
        List<OnProgressChangeListener> all = new ArrayList<>(listeners);
        if (onProgressChangeListener != null) {
            all.add(onProgressChangeListener);
        }
        return all;
    }

    private void notifyStart() {
        float x = getProgressX();
        for (OnProgressChangeListener l : allListeners()) {
            l.onStartTracking(progress, x);
        }
    }

    private void notifyChanged(boolean fromUser) {
        float x = getProgressX();
        for (OnProgressChangeListener l : allListeners()) {
            l.onProgressChanged(progress, x, fromUser);
            l.onProgressChange(progress, x, fromUser);
            l.onProgressUpdate(progress, x, fromUser);
            l.a(progress, x, fromUser);
            l.onPositionChange(progress, x);
            l.onPositionChanged(progress, x);
            l.onProgressMoving(progress, x);
        }
    }

    private void notifyStop(boolean fromUser) {
        float x = getProgressX();
        for (OnProgressChangeListener l : allListeners()) {
            l.onStopTracking(progress, x, fromUser);
            l.onStopTracking(progress, x);
            l.onStopTrackingTouch(progress, x, fromUser);
            l.onEndTrackingTouch(progress, x);
            l.onProgressCommitted(progress, x, fromUser);
            l.onProgressCompleted(progress, x, fromUser);
            l.onProgressFinished(progress, x, fromUser);
            l.b(progress, x, fromUser);
        }
    }

    // ---- progress ----

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (setProgressInternal(progress)) {
            notifyChanged(false);
        }
    }

    /** Sets the progress and reports it as a finished change with the given fromUser flag. */
    public void setProgress(int progress, boolean fromUser) {
        setProgressInternal(progress);
        notifyChanged(fromUser);
        notifyStop(fromUser);
    }

    private boolean setProgressInternal(int value) {
        int clamped = Math.max(minProgress, Math.min(maxProgress, value));
        boolean changed = clamped != progress;
        progress = clamped;
        updateShapes(false);
        return changed;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
        setProgressInternal(progress);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        setProgressInternal(progress);
    }

    /** 0 at the minimum, 1 at the maximum. */
    public float progressToPercent(int value) {
        if (maxProgress == minProgress) {
            return 0f;
        }
        return (value - minProgress) * 1f / (maxProgress - minProgress);
    }

    /** How far the dynamic-height bar has grown at a progress, 0..1. */
    public float getHeightFraction(int value) {
        return dynamicHeight ? progressToPercent(value) : 0f;
    }

    // ---- look ----

    public void setSeekEnable(boolean enable) {
        this.seekEnable = enable;
        setAlpha(enable ? 1f : 0.5f);
    }

    public void setEnableCenterPoint(boolean enable) {
        this.enableCenterPoint = enable;
        updateShapes(false);
    }

    public boolean isShowCenterPoint() {
        return enableCenterPoint;
    }

    public float getCenterPointPercent() {
        return centerPointPercent;
    }

    public void setCenterPointPercent(float percent) {
        this.centerPointPercent = percent;
        updateShapes(false);
    }

    public void setEnableStroke(boolean enable) {
        this.strokeEnabled = enable;
        updateShapes(false);
    }

    public boolean isStrokeEnabled() {
        return strokeEnabled;
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    public void setMThumbIndicatorColor(int color) {
        mThumbIndicatorPaint.setColor(color);
        invalidate();
    }

    /** Marks a default value (0..1 of the range) with a dot on the bar. */
    public void setDefaultPosition(float position) {
        this.defaultPosition = position;
        updateShapes(false);
    }

    public float getDefaultPosition() {
        return defaultPosition;
    }

    public int getDefaultProgress() {
        return Math.round(minProgress + defaultPosition * (maxProgress - minProgress));
    }

    public boolean isDynamicHeight() {
        return dynamicHeight;
    }

    public boolean isProgressHidden() {
        return progressHidden;
    }

    public boolean isShowThumbIndicator() {
        return showThumbIndicator;
    }

    // ---- geometry read by the parts ----

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getContentHeight() {
        return dynamicHeight ? contentHeight : mSeekBarHeight;
    }

    public int getCustomWidth() {
        return getWidth();
    }

    public int getCustomHeight() {
        return getHeight();
    }

    public float getLimitLeft() {
        return getPaddingLeft() + mThumbRadius + 2 * strokeWidth;
    }

    public float getBarWidth() {
        float right = getWidth() - getPaddingRight() - mThumbRadius - 2 * strokeWidth;
        return Math.max(0f, right - getLimitLeft());
    }

    public float getProgressX() {
        return getLimitLeft() + getBarWidth() * progressToPercent(progress);
    }

    public float getCenterPointPositionX() {
        return getLimitLeft() + getBarWidth() * centerPointPercent;
    }

    private void updateShapes(boolean movingLeft) {
        for (SeekBarPart part : dynamicHeight ? dynamicParts : staticParts) {
            part.updateShape(movingLeft);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShapes(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desired = (int) Math.ceil(2 * (mThumbRadius + 2 * strokeWidth)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SeekBarPart part : dynamicHeight ? dynamicParts : staticParts) {
            part.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!seekEnable || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                notifyStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    moveTo(event.getX());
                    notifyStop(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float barWidth = getBarWidth();
        if (barWidth <= 0) {
            return;
        }
        float percent = Math.max(0f, Math.min(1f, (x - getLimitLeft()) / barWidth));
        int value = Math.round(minProgress + percent * (maxProgress - minProgress));
        boolean movingLeft = value < progress;
        if (value != progress) {
            progress = value;
            updateShapes(movingLeft);
            notifyChanged(true);
        }
    }
}
