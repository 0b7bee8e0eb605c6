package com.elrovio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.renvozo.library.device.DeviceUtils;

/**
 * An image with a select state: state 1 draws a frame around it, state 0 none.
 */
public class SelectImageView extends AppCompatImageView {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectState;

    public SelectImageView(Context context) {
        this(context, null);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFF5A8C);
        framePaint.setStrokeWidth(DeviceUtils.dipToPxFloat(context, 2f));
    }

    /** Draws the selection frame black (true) or in the accent colour (false). */
    public void setBlackSelectColor(boolean black) {
        framePaint.setColor(black ? 0xFF000000 : 0xFFFF5A8C);
        invalidate();
    }

    public void setSelectState(int state) {
        if (selectState == state) {
            return;
        }
        selectState = state;
        setSelected(state == 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectState == 1) {
            float half = framePaint.getStrokeWidth() / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, framePaint);
        }
    }
}
