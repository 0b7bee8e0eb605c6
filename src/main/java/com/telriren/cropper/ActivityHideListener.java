/*
 * When the animation it listens to ends, sets imageC, bottomLayout and frameC in the given
 * TelriRen6Activity's binding to GONE, so they are neither drawn nor take layout space.
 */
package com.telriren.cropper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 动画结束时隐藏相关View
 */

class ActivityHideListener extends AnimatorListenerAdapter {

    final TelriRen6Activity activity;

    ActivityHideListener(TelriRen6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.binding.imageC.setVisibility(View.GONE);
        activity.binding.bottomLayout.setVisibility(View.GONE);
        activity.binding.frameC.setVisibility(View.GONE);
    }
}
