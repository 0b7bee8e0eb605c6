/*
 * Round progress indicator: a filled oval over the whole view, a full track ring, and a progress
 * arc drawn clockwise from the top. Colours, stroke width, padding and a scale come from styled
 * attributes. onSizeChanged builds the rectangles onDraw needs, and onDraw draws nothing until
 * then.
 */
package com.elrovio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.device.DeviceUtils;

public class CircleDownloadProgressView extends View {

    private Paint backgroundPaint, trackPaint, progressPaint;

    private int backgroundColor;
    private int trackColor;
    private int progressColor;

    private int padding = 0;

    private static final float defaultStrokeWidth = 1.5f;
    private int strokeWidth;

    private int progress = 0;

    private float scale;

    private RectF arcRect, backgroundRect;

    private long lastInvalidateTime = 0;

    public CircleDownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFromAttributes(context, attrs);

    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        // In the layout editor no attribute is read and the paints stay null, which onDraw checks
        // for.
        if (this.isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleDownloadProgressView);

        // Attributes are read by index in the styleable array, each with the default given here.
        backgroundColor = typedArray.getColor(
                4,
                0x4B000000);
        trackColor = typedArray.getColor(
                3,
                0x99FFFFFF);
        progressColor = typedArray.getColor(
                0,
                0x99FFFFFF);

        padding = typedArray.getDimensionPixelSize(1, 0);

        strokeWidth = typedArray.getDimensionPixelSize(
                2,
                DeviceUtils.dpToPx(defaultStrokeWidth)
        );

        // 0 means no scale, which selects the padding-based arc size in onSizeChanged.
        scale = typedArray.getFloat(5, 0);

        backgroundPaint = new Paint();
        trackPaint = new Paint();
        progressPaint = new Paint();

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setFilterBitmap(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setFilterBitmap(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setFilterBitmap(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        typedArray.recycle();
    }

    /**
     * 重置进度条为0
     */
    public void reset() {
        resetProgress();
    }

    /**
     * Stores 0 without redrawing. updateProgress ignores any value not above the current one, so a
     * reused view needs this first.
     */
    public void resetProgress() {
        progress = 0;
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 带时间间隔的更新进度
     *
     * @param progress 进度数字
     */
    public void updateProgress(int progress) {
        // Stores only increases and redraws at most once per 10 ms: calls at 0 ms with 50 and at 5
        // ms with 60 store 60 but show 50 until the view next redraws.
        long now = System.currentTimeMillis();
        if (progress > this.progress) {
            this.progress = progress;
            if (now - lastInvalidateTime > 10) {
                lastInvalidateTime = now;
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundRect == null || arcRect == null) {
            return;
        }
        if (backgroundPaint != null) {
            canvas.drawOval(backgroundRect, backgroundPaint);
            // Progress is read as a percentage: 25 gives a 90 degree sweep, starting at -90, the
            // top.
            float sweepAngle = (progress / 100f) * 360;
            canvas.drawArc(arcRect, 0, 360, false, trackPaint);
            canvas.drawArc(arcRect, -90, sweepAngle, false, progressPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With a scale, the arc box is the view box scaled about its centre: 100 by 100 at 0.8
        // gives 10..90. Otherwise it is a padding-sized square centred by integer division: 100
        // wide with padding 60 gives 20..80, and padding 0 leaves an empty box at the centre.
        if (scale != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale, w / 2f, h / 2f);
            RectF rectF = new RectF(0, 0, w, h);
            matrix.mapRect(rectF);
            arcRect = rectF;
        } else {
            arcRect = new RectF((w - padding) / 2, (h - padding) / 2, (w + padding) / 2, (h + padding) / 2);
        }
        backgroundRect = new RectF(0, 0, w, h);
    }

}
