package com.elrovio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Top bar that draws its own soft shadow under its bottom edge (works below API 21 too), of a
 * height the screen sets while it scrolls.
 */
public class CompatShadowToolBar extends RelativeLayout {

    private final Paint shadowPaint = new Paint();
    private float shadowHeight;

    public CompatShadowToolBar(Context context) {
        this(context, null);
    }

    public CompatShadowToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatShadowToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
    }

    public void setShadowHeight(float shadowHeightPx) {
        if (this.shadowHeight != shadowHeightPx) {
            this.shadowHeight = shadowHeightPx;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowHeight <= 0) {
            return;
        }
        float bottom = getHeight() - shadowHeight;
        shadowPaint.setShader(new LinearGradient(0, bottom, 0, getHeight(),
                0x33000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0, bottom, getWidth(), getHeight(), shadowPaint);
    }
}
