/*
 * Draws a recording status mark: a blue dot at the left edge plus elapsed time as "m:ss", on top
 * of whatever the TextView draws itself. A state field decides what is shown: hidden draws
 * neither, breathing pulses the dot's alpha with a repeating animator, and shown keeps the dot
 * fully opaque. The width is always forced to 42dp, and the text baseline is recomputed whenever
 * the height changes.
 */
package com.telriren.twocamera.onefoto.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renvozo.library.device.DeviceUtils;

import java.util.Locale;

/**
 * 拍摄状态记录
 */
public class BBreathePointView extends TextView {

    private static final int STATE_HIDDEN = 0;
    private static final int STATE_BREATHING = 1;
    private static final int STATE_SHOWN = 2;

    private Paint paint;

    private TextPaint textPaint;

    private ValueAnimator animator;

    private String timeText = "0:00";
    private int state = STATE_HIDDEN;

    /**
     * A 2.5dp radius makes a 5dp dot, so the text at 10dp starts clear of it.
     */
    private int dotRadius = Math.round(DeviceUtils.dipToPxFloatDefault(2.5f));

    private int textX = DeviceUtils.dipToPx(10f);
    private int textY = 0;

    public BBreathePointView(Context context) {
        this(context, null);
    }

    public BBreathePointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BBreathePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF0088E7);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(DeviceUtils.dipToPx(12f));
    }

    public void startBreathing() {

        // Repeated calls while already breathing do not restart the animator.
        if (state == STATE_BREATHING) {
            return;
        }

        state = STATE_BREATHING;

        if (animator == null) {
            // Alpha goes 0.3 → 1.0 → 0.3 each second; at 0.3 the paint alpha is round(76.5) = 77.
            animator = ValueAnimator.ofFloat(0.3f, 1.0f, 0.3f);
            animator.setDuration(1000L).setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> {
                Float value = (Float) animation.getAnimatedValue();
                paint.setAlpha(Math.round(value * 255));
                // postInvalidate is used so the redraw request also works off the UI thread.
                postInvalidate();
            });
        }
        animator.start();
    }

    public void stopBreathing() {

        if (animator != null) {
            animator.cancel();
            clearAnimation();
        }

        // A view that was never shown stays hidden; only a breathing or shown view ends up shown
        // with a fully opaque dot.
        if (state == STATE_HIDDEN) {
            return;
        }

        state = STATE_SHOWN;
        paint.setAlpha(255);
    }

    public void setTimeText(float timeSecond) {
        // Fractional seconds are dropped: 125.9 gives 125, i.e. 2 minutes and 5 seconds, shown as
        // "2:05"; minutes are not padded or wrapped at an hour.
        int time = (int) timeSecond;

        int min = time / 60;
        int seconds = time % 60;
        // A fixed English locale keeps the padded seconds in plain ASCII digits whatever the
        // device locale.
        timeText = min + ":" + String.format(new Locale("en"), "%02d", seconds);
        invalidate();
    }

    public void reset() {
        state = STATE_HIDDEN;
        timeText = "0:00";
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (state == STATE_HIDDEN) {
            return;
        }
        // The dot touches the left edge and is vertically centred on the view's height.
        canvas.drawCircle(dotRadius, getHeight() / 2, dotRadius, paint);
        canvas.drawText(timeText, textX, textY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measured width is always 42dp whatever the parent allows; only the height from the
        // spec is kept.
        setMeasuredDimension(DeviceUtils.dipToPx(42f), getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Centres the text vertically: e.g. h = 40, ascent = -11, descent = 3 gives 20 - (-8 / 2)
        // = 24. h / 2 is integer division, so odd heights lose half a pixel.
        textY = Math.round(h / 2 - (textPaint.descent() + textPaint.ascent()) / 2f);

    }

    public void setWhiteStyle(boolean useWhiteStyle) {

        if (useWhiteStyle) {
            textPaint.setColor(Color.WHITE);
        } else {
            textPaint.setColor(Color.BLACK);
        }

        invalidate();
    }
}
