/*
 * Draws a selection frame: a stroked rectangle kept inside the target rectangle, plus a filled bar
 * centred on each requested edge. It can be used as a Drawable, where draw() frames the canvas
 * clip bounds using the edges stored by setEdges. It can also be used as a MaskRenderer, where
 * drawMask() is given the rectangle and edge flags on each call. Both routes go through
 * drawBorderEdges. Colour, extents and stroke width are read at draw time, so the setters take
 * effect on the next draw. The bounds Rect is scratch state that each draw overwrites.
 */
package com.telriren.iconsticker.patchedworld;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public class BorderDrawable extends Drawable implements MaskRenderer {

    private static final String TAG = BorderDrawable.class.getSimpleName();
    private static final int DEFAULT_COLOR = Color.RED;
    /**
     * Fraction of the perpendicular side trimmed from each end of a bar. For a 200 px tall rect,
     * 30 px is cut top and bottom, so the left and right bars are 140 px long, the middle 70%.
     */
    private static final float INNER_RATIO = 0.15f;
    private static final float OFFSET_DP = com.renvozo.library.device.DeviceUtils.dipToPx(2.5f);
    private static final float THICKNESS_DP = com.renvozo.library.device.DeviceUtils.dipToPx(2f);

    private Paint strokePaint, fillPaint;
    private Rect bounds;


    private boolean leftEdge;
    private boolean topEdge;
    private boolean rightEdge;
    private boolean bottomEdge;

    /**
     * outerExtent is how far a bar reaches from its edge toward the centre, and innerExtent is how
     * far it reaches outward past the edge. With the defaults their sum, the bar thickness, equals
     * twice OFFSET_DP, and the bar is centred OFFSET_DP inside the edge.
     */
    private float outerExtent = OFFSET_DP + THICKNESS_DP / 2f;
    private float innerExtent = OFFSET_DP - THICKNESS_DP / 2f;

    public BorderDrawable() {
        super();
        bounds = new Rect();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(DEFAULT_COLOR);
        strokePaint.setStrokeWidth(THICKNESS_DP);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(DEFAULT_COLOR);
    }



    /**
     * Sets both paints, so the outline and the edge bars always share one colour.
     */
    public BorderDrawable setColor(@ColorInt int color) {
        strokePaint.setColor(color);
        fillPaint.setColor(color);
        return this;
    }

    public BorderDrawable setOuterExtent(float outerExtent) {
        this.outerExtent = outerExtent;
        return this;
    }

    public BorderDrawable setInnerExtent(float innerExtent) {
        this.innerExtent = innerExtent;
        return this;
    }

    /**
     * Only the outline paint changes. It also changes the inset in drawBorderEdges, but bar sizes
     * come from the extents alone.
     */
    public BorderDrawable setStrokeWidth(@FloatRange(from = 0) float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        return this;
    }

    /**
     * Used only by draw(). drawMask ignores these fields and takes its flags as arguments.
     */
    public void setEdges(boolean leftEdge, boolean topEdge, boolean rightEdge, boolean bottomEdge) {
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
    }

    @Override
    public void drawMask(@NonNull Canvas canvas, @NonNull Rect maskRect, boolean leftEdge, boolean topEdge, boolean rightEdge, boolean bottomEdge) {
        drawBorderEdges(canvas, maskRect, leftEdge, topEdge, rightEdge, bottomEdge);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Frames the current clip rather than getBounds(), so the frame follows whatever clip the
        // caller set.
        drawBorderEdges(canvas, canvas.getClipBounds(), leftEdge, topEdge, rightEdge, bottomEdge);
    }

    public void drawBorderEdges(@NonNull Canvas canvas, @NonNull Rect clipBounds, boolean left, boolean top, boolean right, boolean bottom) {
        // Copies into the scratch rect so the caller's rectangle is left unmodified by the inset.
        bounds.set(clipBounds);
        // innerRatioX comes from the height and trims the vertical left and right bars.
        // innerRatioY comes from the width and trims the horizontal top and bottom bars.
        final int innerRatioX = (int) (clipBounds.height() * INNER_RATIO);
        final int innerRatioY = (int) (clipBounds.width() * INNER_RATIO);
        // A stroke is centred on its path, so insetting by half its width keeps it inside
        // clipBounds. A 4 px stroke gives an inset of 2, and a 3 px stroke truncates to 1.
        int inset = (int) (strokePaint.getStrokeWidth() / 2f);
        bounds.inset(inset, inset);

        // The outline is drawn whatever the edge flags are. Only the bars depend on them.
        canvas.drawRect(bounds, strokePaint);
        // Left bar: from innerExtent outside the left edge to outerExtent inside it, spanning the
        // trimmed middle of the height.
        if (left) canvas.drawRect(
                clipBounds.left - innerExtent,
                clipBounds.top + innerRatioX,
                clipBounds.left + outerExtent,
                clipBounds.bottom - innerRatioX, fillPaint);

        if (top) canvas.drawRect(
                clipBounds.left + innerRatioY,
                clipBounds.top - innerExtent,
                clipBounds.right - innerRatioY,
                clipBounds.top + outerExtent, fillPaint);

        // Right bar, mirrored: outerExtent inside the right edge to innerExtent outside it.
        if (right) canvas.drawRect(
                clipBounds.right - outerExtent,
                clipBounds.top + innerRatioX,
                clipBounds.right + innerExtent,
                clipBounds.bottom - innerRatioX, fillPaint);

        if (bottom) canvas.drawRect(
                clipBounds.left + innerRatioY,
                clipBounds.bottom - outerExtent,
                clipBounds.right - innerRatioY,
                clipBounds.bottom + innerExtent, fillPaint);
    }

    /**
     * Alpha and colour filters are not applied here. Colour changes go through setColor.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reports translucent because only the frame and bars are painted and everything else
        // stays transparent.
        return PixelFormat.TRANSLUCENT;
    }


}
