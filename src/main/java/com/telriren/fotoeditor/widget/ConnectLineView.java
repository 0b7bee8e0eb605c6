package com.telriren.fotoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 从脸上被点的位置连到效果面板的一条线；isChecked() 为真表示此刻正连着
 */
public class ConnectLineView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private boolean lineShown;

    public ConnectLineView(Context context) {
        this(context, null);
    }

    public ConnectLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 3 * density;
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(density);
        dotPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Starts the line at this view point ({x, y}) and shows it.
     */
    public void setStartPointF(float[] point) {
        startX = point[0];
        startY = point[1];
        lineShown = true;
        invalidate();
    }

    public void setEndPoint(float x, float y) {
        endX = x;
        endY = y;
        invalidate();
    }

    public void hideLine() {
        lineShown = false;
        invalidate();
    }

    public boolean isChecked() {
        return lineShown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!lineShown) {
            return;
        }
        canvas.drawLine(startX, startY, endX, endY, linePaint);
        canvas.drawCircle(startX, startY, dotRadius, dotPaint);
    }
}
