/*
 * A single-line TextView that scrolls its text sideways as a marquee, driven by a Scroller with a
 * linear interpolator. setMarqueeText repeats the text, measures it and posts a delayed runnable
 * that starts the scroll. computeScroll then moves the view on each draw until the Scroller
 * finishes. reset and stop cancel a pending start and snap the view back to offset 0.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class NewMarqueeTextView extends TextView {

    private Scroller scroller;
    private int textWidth;
    private int repeatCount;

    private Runnable scrollRunnable = () -> {
        // Each repeat adds 3000 ms. With repeatCount 2, the view scrolls textWidth pixels over
        // 6000 ms.
        scroller.startScroll(0, 0, textWidth, 0, repeatCount * 3000);
        invalidate();
    };

    public NewMarqueeTextView(Context context) {
        this(context, null);
    }

    public NewMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(getContext(), new LinearInterpolator());
        textWidth = 0;
        repeatCount = 0;
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setSingleLine();
        // Turning off ellipsizing keeps the long repeated text whole, so it can be scrolled
        // instead of being cut with dots.
        setEllipsize(null);
    }

    /**
     * 重置
     */
    public void reset() {
        if (scroller == null) return;
        // Dropping the pending runnable stops a queued start from restarting the scroll after a
        // reset.
        removeCallbacks(scrollRunnable);
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    /**
     * 停止
     */
    public void stop() {
        if (scroller == null) return;
        removeCallbacks(scrollRunnable);
        scroller.forceFinished(true);
        reset();
    }

    //invoked while drawing to advance the scroll
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller == null) return;
        // This is true only while the scroll runs. postInvalidate asks for the next frame, so
        // frames stop once the Scroller ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 设置跑马灯
     */
    public void setMarqueeText(String text, int repeatCount) {
        // Null text or a count of 0 or less leaves the current text and scroll untouched.
        if (text == null || repeatCount <= 0) return;
        this.repeatCount = repeatCount;
        reset();

        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= repeatCount; i++) {
            sb.append(text).append("    ");
        }
        // The width is measured before the extra copy is added. With "AB" and count 2, "AB    AB
        // " is measured but "AB    AB    AB" is shown, so the scroll ends with the last copy where
        // the first one began.
        textWidth = (int) getPaint().measureText(sb.toString());
        setText(sb.append(text).toString());

        removeCallbacks(scrollRunnable);
        // The scroll starts one second after the text is set.
        postDelayed(scrollRunnable, 1000);
    }
}
