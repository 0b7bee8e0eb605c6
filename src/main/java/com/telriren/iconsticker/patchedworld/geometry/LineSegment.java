/*
 * Represents a straight segment between two points and works out its line form y = ax + b once, in
 * the constructor, so intersection code can solve two lines algebraically. containsPoint checks
 * only the box spanned by the two endpoints. It therefore confirms that a point lies on the
 * segment only when that point is already known to be on the line.
 */
package com.telriren.iconsticker.patchedworld.geometry;

import android.graphics.PointF;

/**
 * 描述一次函数的线段
 * y = ax + b (b can be 0)
 */
public class LineSegment
{
    private static final String TAG = "a";

    private final PointF start;
    private final PointF end;

    private float slope             = Float.NaN;
    private float intercept         = Float.NaN;
    private boolean vertical = false;

    public LineSegment(PointF p1, PointF p2)
    {
        this.start = p1;
        this.end = p2;
        float dx = p2.x - p1.x;
        // A run under 0.001 counts as vertical, and slope and intercept then stay NaN, so callers
        // must check isVertical before using them.
        if (Math.abs(dx)>0.001f)
        {
            this.slope = (p2.y - p1.y) / (p2.x - p1.x);
            this.intercept = p1.y - slope * p1.x;
        }
        else
        {
            this.vertical = true;
        }
    }

    public boolean containsPoint(PointF px)
    {
        float maxX = start.x>end.x?start.x:end.x;
        float minX = start.x<end.x?start.x:end.x;
        float maxY = start.y>end.y?start.y:end.y;
        float minY = start.y<end.y?start.y:end.y;
        return (px.x >= minX && px.x <= maxX && px.y >= minY && px.y <= maxY);
    }

    public float getSlope()
    {
        return slope;
    }

    public PointF getStart()
    {
        return start;
    }

    public float getIntercept()
    {
        return intercept;
    }

    public boolean isVertical()
    {
        return vertical;
    }

    public String toString()
    {
        return String.format("%s-%s", start.toString(), end.toString());
    }

    public PointF getEnd()
    {
        return end;
    }
}
