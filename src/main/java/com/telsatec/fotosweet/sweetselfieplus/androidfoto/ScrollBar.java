/*
 * Draws a horizontal scroll indicator: a rounded track that fills the view and a fixed-size
 * rounded thumb. The thumb's left edge moves across the track in proportion to offset / max.
 * Callers feed it through setProgress, which stores both values and redraws.
 */
package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renvozo.library.device.DeviceUtils;

/**
 * 滚动条
 */

public class ScrollBar extends View {
    private final static int TRACK_COLOR = 0xFFE5EBF0;
    private final static int THUMB_COLOR = 0xFFF95485;

    private int barWidth;
    private int barHeight;
    private int cornerRadius;
    private RectF rect;
    private Paint paint;
    private int offset;
    private int maxValue;

    public ScrollBar(Context context) {
        this(context, null);
    }

    private void initialize(Context context) {
        barWidth = DeviceUtils.dipToPx(context, 11.0f);
        barHeight = DeviceUtils.dipToPx(context, 4.0f);
        cornerRadius = DeviceUtils.dipToPx(context, 2.0f);

        rect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The range stays 500 until setProgress supplies another. The max must not be 0, or the
        // scale computed in onDraw is not finite.
        maxValue = 500;
        offset = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(TRACK_COLOR);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Maps the offset onto width minus thumb width, so at the maximum the thumb still sits
        // inside the track. With width 100, thumb 30 and offset 250 of 500, the scale is 0.5 and
        // the thumb runs from 35 to 65.
        float scale = offset * 1.0f / maxValue;
        float barOffset = scale * (getWidth() - barWidth);
        // The thumb keeps its own 4 dp height measured from the top, while the track uses the full
        // view height.
        rect.set(barOffset, 0, barOffset + barWidth, barHeight);
        paint.setColor(THUMB_COLOR);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    /**
     * Stores the new width without invalidating, so it takes effect on the next draw.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Unlike setProgress, this does not trigger a redraw by itself.
     */
    public void setCurrentOffset(int offset) {
        this.offset = offset;
    }

    public ScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public void setProgress(int offset, int max) {
        maxValue = max;
        this.offset = offset;
        invalidate();
    }
}
