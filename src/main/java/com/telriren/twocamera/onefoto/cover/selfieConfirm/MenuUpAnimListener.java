/*
 * Animation listener that sets the beauty panel's root layout to VISIBLE when the menu-up
 * animation ends; start and repeat events are ignored. It reaches the panel's package-visible
 * binding field directly.
 */
package com.telriren.twocamera.onefoto.cover.selfieConfirm;

import android.view.View;
import android.view.animation.Animation;

class MenuUpAnimListener implements Animation.AnimationListener {

    final SelfieBeautyPanel panel;

    MenuUpAnimListener(SelfieBeautyPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.binding.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
