/*
 * Draws three copies of a head image over a tracked head rectangle, each scaled larger than the
 * last and drawn at its own transparency, all rotated by the tracked angle. updateHeadRect
 * supplies the rectangle, vertical stretch and rotation on the main thread. setHeadScale changes
 * the scale factor and the highlight state, and each then triggers a redraw. onDraw does nothing
 * until a non-null rectangle arrives, and it decodes the bitmap on its first real draw.
 */
package com.elrovio.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.MainThreadHelper;

public class HeadScaleView extends View {

    /**
     * Extra stretch applied to the head rectangle's height, anchored at its bottom edge.
     */
    private float verticalScale;
    private float rotation;

    private Matrix transform = new Matrix();

    private boolean isHighlighted;

    private RectF previousRect;
    private RectF currentRect;
    private RectF mappedRect = new RectF();

    private RectF rectOne = new RectF();
    private RectF rectTwo = new RectF();
    private RectF rectThree = new RectF();
    /**
     * Stored as 1 - headScale, so the initial value 1 matches an input of 0; it multiplies the
     * growth of all three copies.
     */
    private float currentHeadScale = 1;
    private float previousHeadScale = 1;


    private Rect srcRect;
    private Bitmap headBitmap;
    private Paint paint;

    public HeadScaleView(Context context) {
        super(context);
        initPaint();
    }

    public HeadScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HeadScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    /**
     * Decoded lazily on the first draw that has a rectangle; srcRect covers the whole bitmap, so
     * every copy shows the full image.
     */
    private void loadHeadBitmap() {
        headBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_head_scale_1);
        srcRect = new Rect(0, 0, headBitmap.getWidth(), headBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (currentRect == null) {
            return;
        }

        if (headBitmap == null) {
            loadHeadBitmap();
        }

        transform.reset();
        // The height is scaled about the bottom center, so the head grows upward: with
        // verticalScale 0.3 the factor is 1.2, and a 100 px tall rect with its bottom at 500 has
        // its top moved from 400 to 380. The width is then widened 1.1 times about the center.
        transform.postScale(1, 1 + verticalScale - 0.1f, (currentRect.left + currentRect.right) / 2, currentRect.bottom);
        transform.postScale(1.1f, 1, (currentRect.left + currentRect.right) / 2, (currentRect.top + currentRect.bottom) / 2);
        transform.mapRect(mappedRect, currentRect);

        transform.reset();
        // rectOne grows by 1 + 0.1 × currentHeadScale about mappedRect's center, for example 1.1
        // at scale 1; at scale 0 all three copies match mappedRect.
        transform.postScale(1 + currentHeadScale * .1f, 1 + currentHeadScale * .1f, (mappedRect.left + mappedRect.right) / 2, (mappedRect.top + mappedRect.bottom) / 2);
        transform.mapRect(rectOne, mappedRect);

        // rectTwo 根据scale变化
        transform.reset();
        // The pivot x is the midpoint of mappedRect.left and rectOne.right, which sits slightly
        // right of center. rectTwo and rectThree are both scaled from rectOne, by 1.15 and 1.3 at
        // scale 1.
        transform.postScale(1 + currentHeadScale * .15f, 1 + currentHeadScale * .15f, (mappedRect.left + rectOne.right) / 2, (mappedRect.top + mappedRect.bottom) / 2);
        transform.mapRect(rectTwo, rectOne);

        // rectThree 根据scale变化
        transform.reset();
        transform.postScale(1 + currentHeadScale * .3f, 1 + currentHeadScale * .3f, (mappedRect.left + rectOne.right) / 2, (mappedRect.top + mappedRect.bottom) / 2);
        transform.mapRect(rectThree, rectOne);

        transform.reset();
        // Rotating the canvas about the original rect's center turns all three copies together;
        // save and restore keep the rotation from affecting later drawing.
        transform.postRotate(rotation, (currentRect.left + currentRect.right) / 2, (currentRect.top + currentRect.bottom) / 2);
        canvas.save();
        canvas.concat(transform);

        // When highlighted, the innermost copy is faint and the outermost is opaque; otherwise the
        // two swap, and the middle copy is always drawn at 0x99.
        if (isHighlighted) {
            paint.setAlpha(0x4C);
        } else {
            paint.setAlpha(0xFF);
        }
        canvas.drawBitmap(headBitmap, srcRect, rectOne, paint);
        paint.setAlpha(0x99);
        canvas.drawBitmap(headBitmap, srcRect, rectTwo, paint);
        if (isHighlighted) { // 注意现在取rectOne和rectThree是反过来的
            paint.setAlpha(0xFF);
        } else {
            paint.setAlpha(0x4C);
        }
        canvas.drawBitmap(headBitmap, srcRect, rectThree, paint);

        canvas.restore();
    }

    public void setHeadScale(float headScale) {
        this.previousHeadScale = currentHeadScale;
        // Example: from the initial 1, calling setHeadScale(0.4) stores 0.6, which is lower, so
        // the highlight turns off. An equal value leaves the highlight unchanged.
        this.currentHeadScale = 1 - headScale;

        if (previousHeadScale < currentHeadScale) {
            isHighlighted = true;
        }

        if (previousHeadScale > currentHeadScale) {
            isHighlighted = false;
        }

        invalidate();
    }

    public void updateHeadRect(RectF rect, float verticalScale, float rotation) {
        // Returns early only when there was no previous rect and the new one is null; a null after
        // a real rect is accepted and makes onDraw draw nothing.
        if (previousRect == null && rect == null) return;
        // The fields are written on the main thread, so onDraw never sees the rectangle, stretch
        // and rotation from different updates.
        MainThreadHelper.runOnMain(() -> {
            HeadScaleView.this.verticalScale = verticalScale;
            HeadScaleView.this.rotation = rotation;
            previousRect = currentRect;
            currentRect = rect;
            HeadScaleView.this.postInvalidate();
        });
    }
}
