/*
 * Shows one panel view at a time by sliding it down 40dp from above while fading it in. Hiding
 * slides the shown view back up and fades it out, and currentView tracks which view is shown.
 * shakeView separately plays a 2-second horizontal sweep with a fade in and fade out on a hint
 * view, then hides that view.
 */
package com.telriren.fotoeditor.easyeditor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.renvozo.library.device.DeviceUtils;

public class EffectViewAnimator {
    /**
     * Both distances are converted from dp to pixels once, when the class loads.
     */
    private static final int SLIDE_DISTANCE = DeviceUtils.dipToPx(40.0F);
    private static final int SHAKE_DISTANCE = DeviceUtils.dipToPx(20.0F);
    private static final int ANIM_DURATION_MS = 200;
    private ValueAnimator shakeAnimator;
    private View currentView;

    public void showOrHideView(boolean show, View view, Runnable endAction) {
        final View previous = currentView;
        if (show && view != null) {
            if (previous != null) {
                //如果之前有显示，立即隐藏之前的view
                previous.setVisibility(View.GONE);
            }
            // The listener is cleared before cancel, so the end callback of a hide still running
            // on this view cannot set it GONE after it is shown again.
            view.animate().setListener(null).cancel();
            view.setVisibility(View.VISIBLE);
            view.setTranslationY(-SLIDE_DISTANCE);
            view.setAlpha(0f);
            // When showing, endAction runs at once, before the slide-in starts; when hiding, it
            // runs only after the fade-out ends.
            if (endAction != null) {
                endAction.run();
            }
            view.animate().translationY(0)
                    .alpha(1)
                    .setDuration(ANIM_DURATION_MS)
                    .setListener(null)
                    .start();
            currentView = view;
        } else if (!show && previous != null) {
            previous.animate().setListener(null).cancel();
            currentView.animate().translationY(-SLIDE_DISTANCE)
                    .alpha(0f).setDuration(ANIM_DURATION_MS)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            previous.setVisibility(View.GONE);
                            if (endAction != null) {
                                endAction.run();
                            }
                        }
                    }).start();
            // This is cleared when the hide starts, so getCurrentView already returns null while
            // the fade-out plays.
            currentView = null;
        }
    }

    public void shakeView(final View view) {
        if (shakeAnimator == null) {
            // The animator is built once per instance, and both listeners hold the view from that
            // first call; later calls keep animating that first view.
            shakeAnimator = ValueAnimator.ofFloat(0, 2f).setDuration(2000L);
            shakeAnimator.addUpdateListener(animation -> {
                float x = (float) animation.getAnimatedValue();
                // fade in during the first quarter, fade out during the last quarter
                if (x <= 0.5f) {
                    view.setAlpha(2f * x);
                } else if (x >= 1.5f) {
                    float diff = 2f - x;
                    view.setAlpha(diff * 2f);
                }
                // Moves the view from -SHAKE_DISTANCE at x = 0 through 0 at x = 1 to
                // +SHAKE_DISTANCE at x = 2, a single sweep. Between x = 0.5 and 1.5 the alpha is
                // left at 1.
                float translationX = SHAKE_DISTANCE * (x - 1f);
                view.setTranslationX(translationX);
            });
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
        // Cancelling fires onAnimationEnd, which sets the view GONE, so the view must be made
        // visible again after the cancel, not before it.
        shakeAnimator.cancel();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationX(-SHAKE_DISTANCE);
        shakeAnimator.start();
    }

    public View getCurrentView() {
        return currentView;
    }
}
