/*
 * Animates the bottom panel between an expanded state and a collapsed state in which it shrinks
 * onto the imageC preview while imageC fades back in. The constructor measures both views once, at
 * the first pre-draw, and animateTo ignores calls until that has happened. Each real change of
 * state flips expanded, notifies the toggle listener before any animation starts, and tells the
 * panel's delegate whether it is collapsed and which delay to use. Calls for the current state do
 * nothing, and since expanded starts false, the first effective call is animateTo(true).
 */
package com.telriren.cropper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityAutoCameraBinding;
import com.elrovio.util.ViewUtils;

/**
 * 底部面板的展开与收起动画
 */
public class CropPreviewAnimator {

    /**
     * Starts false and changes only in animateTo, and only when the requested state differs from
     * it.
     */
    private boolean expanded;
    /**
     * Keeps animateTo a no-op until the sizes, rects and ratios below have been captured.
     */
    private boolean preDrawDone;
    private ActivityAutoCameraBinding binding;

    private Rect previewRect = new Rect();
    private Rect targetRect = new Rect();
    private int previewWidth;
    private int previewHeight;
    private int expandedHeight;
    private int collapsedHeight;
    private float scaleXRatio;
    private float scaleYRatio;

    private ExpandListener toggleListener;

    public void setToggleListener(ExpandListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public interface ExpandListener {
        void onToggle(boolean b);
    }

    public CropPreviewAnimator(ActivityAutoCameraBinding binding) {
        this.binding = binding;
        binding.getRoot().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the measurement runs only once, on the first frame after
                // layout.
                binding.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);

                previewWidth = CropPreviewAnimator.this.binding.imageC.getWidth();
                previewHeight = CropPreviewAnimator.this.binding.imageC.getHeight();
                collapsedHeight = CropPreviewAnimator.this.binding.bottomLayout.getHeight();
                // expandedHeight equals the panel's measured height and is also handed to
                // ViewUtils.setWidth for the panel.
                expandedHeight = collapsedHeight;

                ViewUtils.setWidth(CropPreviewAnimator.this.binding.bottomLayout, expandedHeight);

                // get rect
                CropPreviewAnimator.this.binding.imageC.getGlobalVisibleRect(previewRect);
                CropPreviewAnimator.this.binding.bottomLayout.getGlobalVisibleRect(targetRect);

                // These ratios shrink the panel to imageC's size. Example: with imageC 200 by 150
                // and a panel 400 high, scaleXRatio = 200 / 400 = 0.5 and scaleYRatio = 150 / 400
                // = 0.375.
                scaleXRatio = (float) previewWidth / expandedHeight;
                scaleYRatio = (float) previewHeight / collapsedHeight;

                preDrawDone = true;

                // Returning false cancels this draw pass, so the next frame reflects the width
                // change above.
                return false;
            }
        });
    }

    public void animateTo(boolean state) {
        if (!preDrawDone || binding == null) {
            return;
        }
        if (!expanded && state) {
            expanded = true;
            if (toggleListener != null) {
                toggleListener.onToggle(true);
            }
            binding.bottomLayout.setVisibility(View.VISIBLE);
            // setListener(null) clears the collapse listener, which ViewPropertyAnimator keeps
            // between animate() calls. Without it, the end of this expand animation would set the
            // panel GONE again. Scale, alpha and translation return to identity, undoing the
            // collapse.
            binding.bottomLayout.animate()
                    .setListener(null)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .translationX(0f)
                    .translationY(0f)
                    .setDuration(200)
                    .start();
            binding.bottomLayout.getDelegate().setCollapsed(false);
            binding.bottomLayout.getDelegate().setDelay(0);

            binding.imageC.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .start();
        } else if (expanded && !state) {
            expanded = false;
            if (toggleListener != null) {
                toggleListener.onToggle(false);
            }
            binding.bottomLayout.getDelegate().setCollapsed(true);
            binding.bottomLayout.getDelegate().setDelay(500);

            // Collapse runs in two 200 ms phases. First the panel grows to three times the ratios
            // (1.5 and 1.125 in the example above). Then it shrinks to the ratios and fades out
            // while moving by imageC's center minus its own center, both captured at pre-draw.
            binding.bottomLayout.animate()
                    .scaleX(scaleXRatio * 3)
                    .scaleY(scaleYRatio * 3)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            binding.bottomLayout
                                    .animate()
                                    .setDuration(200)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // The panel is set GONE only when the second phase
                                            // ends, so it stays visible through the motion.
                                            binding.bottomLayout.setVisibility(View.GONE);
                                        }
                                    })
                                    .alpha(0f)
                                    .scaleX(scaleXRatio)
                                    .scaleY(scaleYRatio)
                                    .translationX(previewRect.centerX() - targetRect.centerX())
                                    .translationY(previewRect.centerY() - targetRect.centerY())
                                    .start();

                            // imageC fades in together with the second phase, not the first.
                            binding.imageC.animate()
                                    .alpha(1f)
                                    .setDuration(200)
                                    .start();
                        }
                    })
                    .start();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }
}
