/*
 * Vertical seek bar that fades out and hides itself once a touch ends, and reappears on the next
 * touch down. One ValueAnimator, built on first use and then reused, drives the alpha and
 * visibility. On API 21 and up, onDraw cuts a padded box around the thumb out of the bar and then
 * draws the thumb on top.
 */
package com.elrovio.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.renvozo.library.device.DeviceUtils;

/**
 * 松手后渐隐的竖直滑杆
 */
public class BreathVerticalSeekBar extends VerticalSeekBar {

    /**
     * Margin in pixels, 5 dp, added on each side of the thumb bounds to form the box cut out of
     * the bar.
     */
    private int breathPadding;

    private Rect breathRect = new Rect();

    private Rect thumbBounds;

    //呼吸效果
    private ValueAnimator breathAnimator;

    public BreathVerticalSeekBar(Context context) {
        this(context, null);
    }

    public BreathVerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreathVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBreathPadding();
    }

    public void initBreathPadding() {
        breathPadding = DeviceUtils.dpToPx(5);
    }

    /**
     * A running animator is cancelled first, which makes the bar visible again through
     * onAnimationCancel, then it restarts. The value falls from 7 to 0 over 3500 ms; above 1 the
     * alpha stays at 0.99, so the visible fade happens only while the value goes from 1 to 0, and
     * at the end the view becomes GONE.
     */
    public void startBreath() {
        if (breathAnimator != null) {
            if (breathAnimator.isRunning()) {
                breathAnimator.cancel();
            }
        } else {
            breathAnimator = ValueAnimator.ofFloat();
            breathAnimator = ValueAnimator.ofFloat(7.0f, 0.0f);
            breathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    if(alpha <= 1) {
                        setAlpha(alpha);
                    } else {
                        setAlpha(0.99f);
                    }

                }
            });
            breathAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        clearAnimation();
        breathAnimator.setDuration(3500);
        breathAnimator.start();
    }

    /** Shows the bar at once; it fades out again after the breath. */
    public void show() {
        startBreath();
    }

    /**
     * Cancelling runs onAnimationCancel, which leaves the bar visible; without a running animator
     * nothing changes.
     */
    public void stopBreath() {
        if (breathAnimator != null && breathAnimator.isRunning()) {
            breathAnimator.cancel();
            clearAnimation();
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= 21) {
            Drawable mThumb = getThumb();
            thumbBounds = mThumb.getBounds();

            // Thumb bounds grown by breathPadding on each side: with 15 px padding, a left and
            // right of 10 and 40 become -5 and 55.
            breathRect.right = thumbBounds.right + breathPadding;
            breathRect.left = thumbBounds.left - breathPadding;
            breathRect.top = thumbBounds.top - breathPadding;
            breathRect.bottom = thumbBounds.bottom + breathPadding;

            // Shifted by the same translation used for drawing the thumb below, so the box lines
            // up with it on the canvas.
            breathRect.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());

            canvas.save();
            // DIFFERENCE lets the bar draw everywhere except that box, leaving a gap around the
            // thumb, which is drawn afterwards without the clip.
            canvas.clipRect(breathRect, Region.Op.DIFFERENCE);
            super.onDraw(canvas);
            canvas.restore();

            int saveCount = canvas.save();
            // Translate the padding. For the x, we need to allow the thumb to
            // draw in its extra space
            canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            mThumb.draw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.onDraw(canvas);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Down stops any fade and shows the bar; up or cancel starts the fade again. The event
        // always goes on to the superclass.
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startBreath();
                break;
            case MotionEvent.ACTION_DOWN:
                stopBreath();
                setVisibility(VISIBLE);
                break;
        }
        return super.onTouchEvent(event);
    }
}
