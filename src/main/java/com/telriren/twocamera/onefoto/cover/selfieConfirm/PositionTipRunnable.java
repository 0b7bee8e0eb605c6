/*
 * Places the position tip so its right margin lines up with the anchor view's horizontal center,
 * shows it, and hides it again after three seconds. It reads on-screen coordinates, so it has to
 * run after the anchor has been laid out.
 */
package com.telriren.twocamera.onefoto.cover.selfieConfirm;

import android.view.View;
import android.view.ViewGroup;

import com.renvozo.library.device.DeviceUtils;

class PositionTipRunnable implements Runnable {

    final SelfieConfirmFragment owner;

    PositionTipRunnable(SelfieConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int[] position = new int[2];
        owner.binding.tipAnchorView.getLocationOnScreen(position);
        // Distance from the right edge of the screen's shorter side to the anchor's center.
        // Example: a 1080px min side and an anchor at x 900 with width 100 give 1080 - 950 =
        // 130px, before the 38dp offset.
        int x = DeviceUtils.getScreenMinSide() - (position[0] + owner.binding.tipAnchorView.getWidth() / 2);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) owner.binding.positionTipView.getLayoutParams();
        lp.rightMargin = x - DeviceUtils.dipToPx(38);
        owner.binding.positionTipView.setLayoutParams(lp);
        owner.binding.positionTipView.setVisibility(View.VISIBLE);
        owner.binding.positionTipView.postDelayed(() -> owner.binding.positionTipView.setVisibility(View.GONE), 3000);
    }
}
