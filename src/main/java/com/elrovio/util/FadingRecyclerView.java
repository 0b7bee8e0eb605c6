/*
 * Masks the list with a vertical alpha gradient so items fade out near the top and bottom edges.
 * onSizeChanged builds the gradient for the current height, and draw paints it over an offscreen
 * layer with DST_IN, which keeps content only where the mask is opaque.
 */
package com.elrovio.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvozo.library.device.DeviceUtils;

public class FadingRecyclerView extends RecyclerView{
    private static final String TAG = "FadingRecyclerView";
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private int spanPixel = DeviceUtils.dipToPx(50.0F);

    public FadingRecyclerView(Context context) {
        super(context);
        initPaint(context, null);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void draw(Canvas canvas) {
        // The offscreen layer makes DST_IN mask only this view's pixels, not what lies beneath it.
        canvas.saveLayer(0,0, viewWidth, viewHeight,null,Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.drawRect(0,0,viewWidth, viewHeight,paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;

        // Places the opaque stop spanPixel below the top of the half-height gradient. For example,
        // h = 400 and spanPixel = 150 give 150 / 200 = 0.75, and MIRROR reverses the half so the
        // bottom 150 px fade as well.
        float ratio = (float)spanPixel / (h / 2f);
        LinearGradient gradient = new LinearGradient(0f,0f,0f,viewHeight / 2,new int[] {
                0x0, 0xff000000, 0xff000000
        },new float[] {
                0f, ratio,1f,
        }, Shader.TileMode.MIRROR);
        paint.setShader(gradient);
    }

    public FadingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public FadingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    /**
     * Takes effect only when onSizeChanged next rebuilds the gradient.
     */
    public void setSpanPixel(int spanPixel) {
        this.spanPixel = spanPixel;
    }
}
