/*
 * Animation listener that sets its owner ViewAnimationHelper's view to GONE when the animation
 * ends, skipping a null view; start and repeat events do nothing.
 */
package com.elrovio.camera.mvp.helper;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final ViewAnimationHelper owner;

    HideAnimationListener(ViewAnimationHelper viewAnimationHelper) {
        this.owner = viewAnimationHelper;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (owner.view != null) {
            owner.view.setVisibility(View.GONE);
        }

    }
}
