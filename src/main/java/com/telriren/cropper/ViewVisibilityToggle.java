/*
 * Switches an auto camera screen between captureView and frameA: showPrimaryView shows captureView
 * and removes frameA, showSecondaryView does the reverse, and a null binding turns both into
 * no-ops.
 */
package com.telriren.cropper;

import android.view.View;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityAutoCameraBinding;

/**
 * 在两个View之间切换显示
 */

public class ViewVisibilityToggle {
    private ActivityAutoCameraBinding binding;

    public ViewVisibilityToggle(ActivityAutoCameraBinding binding) {
        this.binding = binding;
        // frameA is made fully opaque so it shows at full strength whenever it is made visible.
        if (this.binding != null) this.binding.frameA.setAlpha(1);
    }

    public void showPrimaryView() {
        if (binding == null) {
            return;
        }
        binding.captureView.setVisibility(View.VISIBLE);
        binding.frameA.setVisibility(View.GONE);
    }

    public void showSecondaryView() {
        if (binding == null) {
            return;
        }
        binding.captureView.setVisibility(View.GONE);
        binding.frameA.setVisibility(View.VISIBLE);
    }
}
