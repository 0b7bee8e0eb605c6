/*
 * Shows the text view and then hides it with a view animation. fadeOutAfter fades alpha from 1 to
 * 0, and showFor holds alpha at 1 for the given time. Each animation object is built on first use
 * and reused after that. Every call cancels the previous run, makes the view VISIBLE, sets the
 * duration and restarts. When a run finishes, its listener clears the animation and sets the view
 * GONE.
 */
package com.elrovio.camera.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

import com.elrovio.widget.AnimationEndListener;

public class ToastAnimationView extends AppCompatTextView {
    /**
     * Durations are in milliseconds. The no-argument fadeOut uses SHORT_DURATION, so the fade
     * takes 1500 ms.
     */
    public static final int SHORT_DURATION = 1500;
    public static final int LONG_DURATION = 2000;

    private AlphaAnimation fadeAnimation;
    private AlphaAnimation showAnimation;

    public ToastAnimationView(Context context) {
        super(context);
    }

    public ToastAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fadeOut() {
        fadeOutAfter(SHORT_DURATION, 0);
    }

    public void fadeOut(int durationMillis) {
        fadeOutAfter(durationMillis, 0);
    }

    /**
     * The fade animation object is built once and reused by later calls to fadeOutAfter.
     */
    public void fadeOutAfter(int durationMillis, int startOffset) {
        if (fadeAnimation == null) {
            fadeAnimation = new AlphaAnimation(1f, 0f);
            fadeAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is hidden only when the animation reports that it has ended. A
                    // callback that arrives while hasEnded is still false leaves the view as it
                    // is.
                    if (animation.hasEnded()) {
                        clearAnimation();
                        setVisibility(GONE);
                    }
                }
            });
        }
        // The offset is set again on every call because the object is shared; a delay from an
        // earlier call would otherwise remain. Cancelling first stops a fade that is still
        // running, so the restart begins at alpha 1.
        fadeAnimation.setStartOffset(startOffset);
        fadeAnimation.cancel();
        // This undoes the GONE set at the end of an earlier run; without it a second toast would
        // animate on a hidden view.
        setVisibility(VISIBLE);
        fadeAnimation.setDuration(durationMillis);
        startAnimation(fadeAnimation);
    }

    /**
     * Keeps the view fully opaque (alpha 1 to 1) for durationMillis, then hides it.
     */
    public void showFor(int durationMillis){
        if (showAnimation == null) {
            showAnimation = new AlphaAnimation(1f, 1f);
            showAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animation.hasEnded()) {
                        clearAnimation();
                        setVisibility(GONE);
                    }
                }
            });
        }
        // The start offset is reset to 0 so the view is held opaque immediately, for exactly
        // durationMillis, before the end listener hides it.
        showAnimation.setStartOffset(0);
        showAnimation.cancel();
        setVisibility(VISIBLE);
        showAnimation.setDuration(durationMillis);
        startAnimation(showAnimation);
    }
}
