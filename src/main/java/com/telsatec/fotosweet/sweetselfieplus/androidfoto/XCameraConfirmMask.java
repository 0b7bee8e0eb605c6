/*
 * Paints white over the whole view except a rectangular hole set with setClipRect, through which
 * the area underneath stays visible. The outer rectangle tracks the view's size at each layout.
 * With no hole set, the inner rectangle is empty and the whole view is white.
 */
package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class XCameraConfirmMask extends View {
    private Paint paint;
    private RectF clipRect = new RectF();
    private RectF bounds = new RectF();
    private Path clipPath = new Path();

    /**
     * Each constructor calls initPaint itself, because they do not chain to one another.
     */
    public XCameraConfirmMask(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilds the path on every draw because the bounds or the hole may have changed since
        // the last frame.
        clipPath.reset();
        // 两个矩形方向相反，裁剪区域被镂空
        clipPath.addRect(bounds, Path.Direction.CCW);
        clipPath.addRect(clipRect, Path.Direction.CW);
        canvas.drawPath(clipPath, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.set(0, 0, right - left, bottom - top);
    }

    public void setClipRect(Rect rect) {
        // A null rect keeps the previous hole but still forces a redraw.
        if (rect != null) {
            clipRect.set(rect);
        }
        invalidate();
    }

    public XCameraConfirmMask(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public XCameraConfirmMask(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
