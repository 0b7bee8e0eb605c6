/*
 * Animation listener used when a cached beauty result is reopened; it sets the panel's root layout
 * to VISIBLE when the menu-up animation ends and ignores start and repeat events.
 */
package com.telriren.twocamera.onefoto.cover.selfieConfirm;

import android.view.View;
import android.view.animation.Animation;

class MenuUpAnimListenerAlt implements Animation.AnimationListener {

    final SelfieBeautyPanel panel;

    MenuUpAnimListenerAlt(SelfieBeautyPanel panel) {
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
