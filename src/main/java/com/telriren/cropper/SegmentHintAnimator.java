/*
 * Drives two camera hints. The first is a timed fade of controlsLayout while imageB wobbles. The
 * second is a marker, imageA, that flashes over a detected person's box and then flies to frameB.
 * The constructor captures frameTop's size at cameraLayout's first pre-draw, and moveToRect uses
 * that size to turn a normalized box into pixels, so before then every target point is 0. rotation
 * and segmentState are set by callers and read only when an animation starts.
 */
package com.telriren.cropper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityAutoCameraBinding;
import com.elrovio.materialmanager.ImageSegmentExecutor;

public class SegmentHintAnimator {

    private boolean animating;
    private RectF sourceRect = new RectF();
    private RectF targetRect = new RectF();
    private ActivityAutoCameraBinding binding;
    private int previewWidth;
    private int previewHeight;
    private int rotation;
    @TelriRen6Activity.CountdownSeconds
    private int segmentState;

    public SegmentHintAnimator(ActivityAutoCameraBinding binding) {
        this.binding = binding;
        binding.cameraLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (SegmentHintAnimator.this.binding != null) {
                    SegmentHintAnimator.this.binding.cameraLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    previewWidth = SegmentHintAnimator.this.binding.frameTop.getWidth();
                    previewHeight = SegmentHintAnimator.this.binding.frameTop.getHeight();
                }
                // Returning false cancels the current draw pass.
                return false;
            }
        });
    }

    /**
     * 播放分割提示动画
     */
    public void startHintAnimation() {

        // The hint is skipped when segmentState is -1 or ImageSegmentExecutor.isHumanReady() is
        // false. animating then keeps its previous value.
        if (segmentState == -1 || !ImageSegmentExecutor.isHumanReady()) {
            return;
        }

        animating = true;
        binding.frameB.setAlpha(0f);
        binding.labelA.setVisibility(View.VISIBLE);
        // Twelve keyframes over 2500 ms give eleven equal steps of about 227 ms. The layout fades
        // in during the first step, holds full opacity, and fades out during the last.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.controlsLayout, "alpha",
                0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f);
        objectAnimator.setDuration(2500);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // animating is cleared only here, so isAnimating covers this fade hint and not
                // moveToRect. frameB, hidden by alpha at the start, is shown and faded in over 200
                // ms.
                animating = false;
                binding.frameB.setVisibility(View.VISIBLE);
                binding.frameB.animate().alpha(1f).setDuration(200).start();
            }
        });
        objectAnimator.start();

        // Runs alongside the fade for 1300 ms, swinging imageB to ±20 and then ±10 degrees before
        // settling at 0.
        ObjectAnimator
                .ofFloat(binding.imageB, "Rotation", -20f, 20f, -20f, 20f, -10, 10, 0)
                .setDuration(1300).start();

    }

    public void moveToRect(RectF humanRect, AnimatorListenerAdapter listener) {

        if (humanRect == null) {
            return;
        }

        // humanRect uses 0 to 1 coordinates and is overwritten in place for rotation 90 or -90,
        // while sourceRect keeps the copy. For rotation 90, (0.1, 0.2, 0.4, 0.6) becomes (0.2,
        // 0.6, 0.6, 0.9). Any other rotation leaves it unchanged.
        sourceRect.set(humanRect);
        if (rotation == 90) {
            humanRect.set(sourceRect.top, 1f - sourceRect.right, sourceRect.bottom, 1f - sourceRect.left);
        } else if (rotation == -90) {
            humanRect.set(1f - sourceRect.bottom, sourceRect.left, 1f - sourceRect.top, sourceRect.right);
        }

        // With a 1000 by 1500 frameTop, (0.2, 0.6, 0.6, 0.9) maps to (200, 900, 600, 1350). That
        // gives humanSize 450 and a center of (400, 1125).
        targetRect.set(humanRect.left * previewWidth,
                humanRect.top * previewHeight,
                humanRect.right * previewWidth,
                humanRect.bottom * previewHeight);

        // These are the centers of imageA and of frameB; frameB's center is held in right and top.
        // The translations move imageA's center onto the box center now and onto frameB's center
        // later.
        int startLeft = binding.imageA.getLeft() + binding.imageA.getWidth() / 2;
        int startTop = binding.imageA.getTop() + binding.imageA.getHeight() / 2;
        int right = binding.frameB.getLeft() + binding.frameB.getWidth() / 2;
        int top = binding.frameB.getTop() + binding.frameB.getHeight() / 2;

        int humanSize = (int) Math.max(targetRect.width(), targetRect.height());

        float transX = targetRect.centerX() - startLeft;
        float transY = targetRect.centerY() - startTop;

        binding.imageA.setTranslationX(transX);
        binding.imageA.setTranslationY(transY);

        // imageA is scaled to the box's longer side, halved, with Y slightly flatter. A 300 px
        // wide imageA and humanSize 450 give scaleX 0.75 and scaleY about 0.709.
        float scale = humanSize / (float) binding.imageA.getWidth();
        binding.imageA.setScaleX(scale / 2f);
        binding.imageA.setScaleY(scale * 0.945f / 2f);

        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(binding.imageA, "alpha", 0f, 1f, 0f, 1f);
        objectAnimator = objectAnimator.setDuration(500);

        final float translationX = right - startLeft;
        final float translationY = top - startTop;
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancels any property animation still running on imageA before the 500 ms move to
                // frameB's center at scale 0.64. The caller's listener is attached only to this
                // move, so it learns when the marker arrives.
                binding.imageA.animate().cancel();
                binding.imageA
                        .animate()
                        .translationX(translationX)
                        .translationY(translationY)
                        .scaleX(0.64f)
                        .scaleY(0.64f)
                        .setDuration(500)
                        .setListener(listener)
                        .start();
            }
        });
        objectAnimator.start();
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setSegmentState(int segmentState) {
        this.segmentState = segmentState;
    }
}
