package com.telriren.styles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the anchor points found in the hand-over reference photo: a ring of the anchor radius
 * (in dp) around each point, points given in this view's pixels.
 */
public class HelpSelfieAnchorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PointF> anchorPoints = new ArrayList<>();
    private float anchorRadius = 1;

    public HelpSelfieAnchorView(Context context) {
        this(context, null);
    }

    public HelpSelfieAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setAnchorRadius(float radius) {
        this.anchorRadius = radius;
        invalidate();
    }

    public void setAnchorPoints(List<PointF> points) {
        anchorPoints.clear();
        if (points != null) {
            anchorPoints.addAll(points);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = anchorRadius * getResources().getDisplayMetrics().density;
        for (PointF point : anchorPoints) {
            canvas.drawCircle(point.x, point.y, radius, paint);
        }
    }
}
