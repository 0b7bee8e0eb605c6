/*
 * Runs entrance and exit animations on one wrapped view. A fly-in starts the view offset and
 * transparent, then moves it to translation 0 and alpha 1; animateIn does this with
 * ViewPropertyAnimator and animateInObjectAnimator with an AnimatorSet. The fly-in listeners share
 * the animating flag. fadeOut reads that flag, so a fade that ends while a fly-in is running does
 * not hide the view. Every public animation method returns at once when the wrapped view is null.
 */
package com.elrovio.camera.mvp.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.IntDef;

public class ViewAnimationHelper<T extends View> {

    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_BOTTOM = 2;
    public static final int DIRECTION_LEFT = 3;
    public static final int DIRECTION_RIGHT = 4;

    /**
     * Restricts direction parameters to the four constants for lint checks. At run time any other
     * int falls to the default case, which behaves like DIRECTION_LEFT.
     */
    @IntDef({DIRECTION_TOP, DIRECTION_BOTTOM, DIRECTION_LEFT, DIRECTION_RIGHT})
    public @interface AnimDirection{}


    T view;
    /**
     * Replaced on every animateInObjectAnimator call, after the previous set has been cancelled.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * True from the start to the end of a fly-in started by either fly-in method.
     */
    private boolean animating = false;

    public ViewAnimationHelper(T view) {
        this.view = view;
    }

    public void fadeOut(int durationMillis, final boolean hideOnEnd) {
        if (view == null) {
            return;
        }
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.clearAnimation();
        // The fade always starts from fully opaque, whatever the view's current alpha is.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Example: fadeOut(300, true) is started, and a fly-in begins before the fade
                // ends. The flag is then true, so the view stays visible and is not set GONE.
                if (hideOnEnd && !animating) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.setDuration(durationMillis);
        objectAnimator.start();
    }

    public void fadeOutAndReset(int durationMillis) {
        if (view == null) {
            return;
        }
        // Alpha and translation are reset first, so the fade always starts from the resting,
        // opaque position. Cancelling the view's property animator stops a running animateIn
        // before the new fade starts.
        view.setAlpha(1f);
        view.setTranslationX(0);
        view.setTranslationY(0);

        ViewPropertyAnimator animator = view.animate();
        animator.cancel();
        animator.alpha(0f).setDuration(durationMillis).start();
    }

    /**
     * 从上方飞入动画
     */
    public void animateInFromTop(int durationMillis, int startDelay) {
        animateIn(DIRECTION_TOP, durationMillis, startDelay);
    }

    /**
     * 从底部飞入动画
     */
    public void animateInFromBottom(int durationMillis, int startDelay) {
        animateIn(DIRECTION_BOTTOM, durationMillis, startDelay);
    }

    /**
     * 从左侧飞入动画
     */
    public void animateInFromLeft(int durationMillis, int startDelay) {
        animateIn(DIRECTION_LEFT, durationMillis, startDelay);
    }

    /**
     * 从右侧飞入动画
     */
    public void animateInFromRight(int durationMillis, int startDelay) {
        animateIn(DIRECTION_RIGHT, durationMillis, startDelay);
    }

    /**
     * 飞入动画
     * @param dir 飞入方向（由上，下，左，右四个方向飞入）
     * @param durationMillis 动画执行时长
     */
    public void animateIn(@ViewAnimationHelper.AnimDirection int dir, int durationMillis, int startDelay) {
        if (view == null) {
            return;
        }
        ViewPropertyAnimator animator = view.animate();
        animator.cancel();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The view is set to its start state by hand and the animator targets the end state. For
        // DIRECTION_TOP the view starts 100 px above its place (translationY -100) and slides to 0
        // while fading in.
        view.setAlpha(0f);
        animator.alpha(1f);
        switch (dir) {
            case DIRECTION_TOP:
                view.setTranslationY(-100f);
                animator.translationY(0f);
                break;
            case DIRECTION_BOTTOM:
                view.setTranslationY(100f);
                animator.translationY(0f);
                break;
            case DIRECTION_LEFT:
                view.setTranslationX(-200f);
                animator.translationX(0f);
                break;
            case DIRECTION_RIGHT:
                view.setTranslationX(200f);
                animator.translationX(0f);
                break;
            // An unknown direction is handled like DIRECTION_LEFT: the view starts 200 px to the
            // left.
            default:
                view.setTranslationX(-200f);
                animator.translationX(0f);
                break;
        }
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The start delay also holds back onAnimationStart, so animating becomes true only when
        // the movement actually begins.
        animator.setDuration(durationMillis).setStartDelay(startDelay);
        animator.start();
    }

    public void animateInObjectAnimator(@ViewAnimationHelper.AnimDirection int dir, int durationMillis, int startDelay) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //透明度渐变动画
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.f, 1f);
        // The fade runs 1.5 times as long as the movement. For example, 400 ms gives a 600 ms fade
        // and a 400 ms slide. The cast truncates any fractional millisecond.
        scaleAnimator.setDuration((long) (durationMillis * 1.5));
        //位移动画
        ObjectAnimator animator = null;
        // The start offsets are the same as in animateIn: ±100 px vertically and ±200 px
        // horizontally. Each ends at 0.
        switch (dir) {
            case DIRECTION_TOP:
                animator = ObjectAnimator.ofFloat(view, "translationY", -100f, 0f);
                break;
            case DIRECTION_BOTTOM:
                animator = ObjectAnimator.ofFloat(view, "translationY", 100f, 0f);
                break;
            case DIRECTION_LEFT:
                animator = ObjectAnimator.ofFloat(view, "translationX", -200f, 0f);
                break;
            case DIRECTION_RIGHT:
                animator = ObjectAnimator.ofFloat(view, "translationX", 200f, 0f);
                break;
            default:
                animator = ObjectAnimator.ofFloat(view, "translationX", -200f, 0f);
        }
        animator.setDuration(durationMillis);
        // Cancelling the old set before replacing it stops two sets from driving the same
        // properties at once.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setStartDelay(startDelay);
        // Both animators start together after the set's start delay. The set ends when the longer
        // alpha animator finishes.
        animatorSet.play(animator).with(scaleAnimator);
        animatorSet.start();
    }

    public T getView() {
        return view;
    }
}
