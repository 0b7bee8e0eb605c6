/*
 * A seek bar that draws a number above its thumb. Text colour and size come from the NumberSeekBar
 * styleable attributes and default to black and 25 dp. initPaint then reserves top padding equal
 * to the text size so the label has room. Each draw places the label at the x position of the
 * current progress and shows getNumber() plus one.
 */
package com.elrovio.widget.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.renvozo.library.device.DeviceUtils;

/**
 * 带有页数的Seek Bar
 */

public class NumberSeekBar extends AppCompatSeekBar {
    private Paint textPaint;
    private int textColor = Color.BLACK;
    private int textSize;
    private int thumbOffset;

    public NumberSeekBar(Context context) {
        this(context, null);
    }

    public NumberSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = DeviceUtils.dipToPx(25.0F);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.NumberSeekBar, defStyleAttr, 0);
        int count = arr.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = arr.getIndex(i);
            // 0: 文字颜色, 1: 文字大小
            if (attr == 0) {
                textColor = arr.getColor(i, Color.BLACK);
            } else if (attr == 1) {
                textSize = (int) arr.getDimension(i, DeviceUtils.dipToPxFloat(25.0F));
            }
        }

        arr.recycle();
        initPaint();
    }

    private void initPaint(){
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        int paddingRight = getPaddingRight();
        // Side padding is raised to at least half the text size so centered text at either end is
        // not clipped. The left side reuses the adjusted right value, so both sides end equal: 10
        // px padding with 60 px text gives 30 on each side.
        paddingRight = (paddingRight > textSize / 2) ? paddingRight : textSize / 2;
        int paddingLeft = (paddingRight > textSize / 2) ? paddingRight : textSize / 2;
        setPadding(paddingLeft, textSize, paddingRight, 0);
        thumbOffset = DeviceUtils.dipToPx(2.0F);
    }

    public int getNumber() {
        int progress = getProgress();

        // Progress below 20 maps to 0; above that, each ten steps add one, so 20 gives 1, 35 gives
        // 2 and 99 gives 8.
        if (progress >= 20) {
            return (progress / 10) - 1;
        }

       return 0;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getProgressDrawable();
        Rect rect = d.getBounds();
        int thumbWidth = getThumb().getIntrinsicWidth();
        // x follows the progress fraction across the drawable's bounds, then shifts right by the
        // left padding and back by thumbOffset; the baseline at textSize lies inside the top
        // padding.
        float markX = rect.left + getProgress() * rect.width() * 1f / getMax();
        markX = getPaddingLeft() + markX - thumbOffset;
        float markY = textSize;

        textPaint.setFakeBoldText(true);
        String text = String.valueOf(getNumber() + 1);
        canvas.drawText(text, markX, markY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Redraws on each touch so the label tracks the thumb while dragging.
        invalidate();
        return super.onTouchEvent(event);
    }
}
