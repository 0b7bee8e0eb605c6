/*
 * Animates two views. target gets a 500 ms bouncing scale from 0.2 to 1 on both axes. view, when
 * requested, is made visible and faded from opaque to transparent over 200 ms, after which
 * HideAnimationListener sets it GONE. show always plays the bounce and adds the fade only when
 * showFade is true.
 */
package com.elrovio.camera.mvp.helper;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;

public class ViewAnimationHelper {
    private View target;
    /**
     * Package-visible so HideAnimationListener can hide it when the fade ends.
     */
    View view;
    private Animation fadeAnimation;
    private Context context;

    public ViewAnimationHelper(Context context, View view, View target) {
        this.context = context;
        this.view = view;
        this.target = target;
    }

    private void playBounceAnimation() {
        // The update listener copies both animated values to target on each frame.
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{0.2F, 1.0F}), PropertyValuesHolder.ofFloat("scaleY", new float[]{0.2F, 1.0F})});
        animator.addUpdateListener((ValueAnimator animation) -> {
            float scaleX = (float)animation.getAnimatedValue("scaleX");
            float scaleY = (float)animation.getAnimatedValue("scaleY");
            target.setScaleX(scaleX);
            target.setScaleY(scaleY);
        });
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration(500L);
        animator.setTarget(target);
        animator.start();
    }

    /**
     * Skipped when context or view is null. The work is posted to the view's message queue, and
     * the AlphaAnimation is built once and reused on later calls.
     */
    private void playFadeIn() {
        if (context != null && view != null) {
            view.post(() -> {
                if (fadeAnimation == null) {
                    fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
                    fadeAnimation.setDuration(200L);
                    fadeAnimation.setAnimationListener(new HideAnimationListener(this));
                }

                view.setVisibility(View.VISIBLE);
                view.startAnimation(fadeAnimation);
            });
        }
    }

    public void show(boolean showFade) {
        if (showFade) {
            playFadeIn();
        }
        playBounceAnimation();
    }
}
