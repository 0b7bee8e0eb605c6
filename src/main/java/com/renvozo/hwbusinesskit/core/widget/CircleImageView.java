/*
 * Draws the image, then covers its four corners with white so the picture shows inside a rounded
 * rectangle that fills the view. onSizeChanged stores the size and builds that rectangle. onDraw
 * paints an offscreen layer white, clears a rounded window out of it and merges the white corners
 * over the image. The radius starts as ROUND_SIZE passed through DeviceUtils.dipToPxFloat.
 */
package com.renvozo.hwbusinesskit.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renvozo.library.device.DeviceUtils;

@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {

    private static final int ROUND_SIZE = 6;

    private Paint mPaint;

    private int mTotalWidth = 0;

    private int mTotalHeight = 0;

    private float mCornerRound = 0;
    
    private RectF mRoundRectF;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes every pixel this paint covers fully transparent in the layer, which is how
        // the rounded window is cut out of the white fill.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mCornerRound = DeviceUtils.dipToPxFloat(context, ROUND_SIZE);
    }

    /** Corner radius in px (replaces the 6 dp default). */
    public void setRoundRadius(int radius) {
        // The radius is not checked, so a value above half the width or height makes onDraw skip
        // the mask entirely.
        mCornerRound = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Views too small for two full corners get no mask. For example, with a 20 px radius a 30
        // px tall view draws only the plain image.
        if (mTotalHeight < mCornerRound * 2 || mTotalWidth < mCornerRound * 2) {
            return;
        }
        if(null != mPaint && null != mRoundRectF) {
            // The layer starts transparent, so after the white fill and the clear, only the
            // corners hold white when restoreToCount merges it back.
            int sc = canvas.saveLayer(0f, 0f, mTotalWidth, mTotalHeight, null, Canvas.MATRIX_SAVE_FLAG
                    | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                    | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            canvas.drawColor(Color.WHITE);
            canvas.drawRoundRect(mRoundRectF, mCornerRound, mCornerRound, mPaint);
            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalHeight = h;
        mTotalWidth = w;
        mRoundRectF = new RectF(0f, 0f, mTotalWidth, mTotalHeight);
    }

}
