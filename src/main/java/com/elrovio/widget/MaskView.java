/*
 * Keeps a copy of one rectangle, set through setClipRect, and repaints whenever it changes so
 * onDraw can draw it as the rounded shape.
 */
package com.elrovio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvozo.library.device.DeviceUtils;

/**
 * Draws one white filled rounded rectangle at clipRect. Both corner radii come from DeviceUtils.dipToPx(10.0F),
 * and the rest of the view stays transparent.
 */
public class MaskView extends View {
    /**
     * In this view's own coordinates. It is empty until setClipRect is called, so the first draws
     * paint nothing visible.
     */
    private Rect clipRect = new Rect();
    private RectF maskBounds = new RectF();
    private Paint paint;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new RectF is built from the integer rect on each draw, and the radius is converted
        // from dp each time.
        canvas.drawRoundRect(new RectF(clipRect),
                DeviceUtils.dipToPx(10.0F), DeviceUtils.dipToPx(10.0F), paint);
    }

    public void setClipRect(Rect rect) {
        clipRect.set(rect);
        invalidate();
    }
}
