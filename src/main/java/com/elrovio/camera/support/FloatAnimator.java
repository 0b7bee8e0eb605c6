/*
 * Wraps a float ValueAnimator in a chainable builder that registers itself as update, lifecycle
 * and pause listener and forwards events to one Callback2. ofFloats creates it, the setters
 * configure the animator, and start or startAfter run it. running limits progress callbacks to the
 * span between start and end or cancel. cancelled stops onEnd from following a cancel made through
 * this class.
 */
package com.elrovio.camera.support;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 *该类用于使用ValueAnimator来实现从一个值过渡到另一个值,值被平滑转换
 *使用set方法，然后添加监听来使用数据
 */
public class FloatAnimator implements Animator.AnimatorListener, Animator.AnimatorPauseListener, ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator animator;
    
    /**
     * running is set on start and cleared on end or cancel; cancelled is set only by cancel() and
     * cleared by start and startAfter.
     */
    private boolean running, cancelled;
    
    private Callback2 callback;
    
    private FloatAnimator(float ... args) {
        running = false;
        cancelled = false;
        // args are the keyframe values, so ofFloats(0f, 1f) animates from 0 to 1.
        animator = ValueAnimator.ofFloat(args);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.addPauseListener(this);
    }

    public FloatAnimator setDuration(long time) {
        animator.setDuration(time);
        return this;
    }
    
    public void startAfter(long delay) {
        // Clearing cancelled here lets a restarted animation report onEnd again.
        cancelled = false;
        animator.setStartDelay(delay);
        animator.start();
    }
    
    public FloatAnimator setRepeatRestart() {
        animator.setRepeatMode(ValueAnimator.RESTART);
        return this;
    }
    
    public FloatAnimator setRepeatReverse() {
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return this;
    }
    
    public void start() {
        cancelled = false;
        animator.setStartDelay(0);
        animator.start();
    }
    @Override
    public void onAnimationCancel(Animator animation) {
        running = false;
        if (callback != null) {
            callback.onCancel(this);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // ValueAnimator calls onAnimationEnd after onAnimationCancel, so without this check a
        // cancel through cancel() would report both onCancel and onEnd.
        if (cancelled) {
            return;
        }
        running = false;
        if (callback != null) {
            callback.onEnd(this);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        running = true;
        if (callback != null) {
            callback.onStart(this);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Progress is forwarded only between onAnimationStart and the end or cancel that clears
        // running.
        if (running) {
            if (callback != null) {
                // The cast to float holds because the animator was built with ofFloat. With values
                // 10 to 20 and a linear interpolator, fraction 0.5 comes with value 15.
                callback.onProgress(valueAnimator.getAnimatedFraction(), (float) valueAnimator.getAnimatedValue());
            }
        }
    }

    public FloatAnimator setInterpolator(TimeInterpolator interpolator) {
        // A null interpolator is ignored, and the one already set stays in place.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return this;
    }
    /**
     * setRepeatRestart and setRepeatReverse only matter once the repeat count is nonzero.
     */
    public FloatAnimator setRepeatCount(int repeatCount) {
        animator.setRepeatCount(repeatCount);
        return this;
    }
    
    public static FloatAnimator ofFloats(float ... args) {
        return new FloatAnimator(args);
    }
    
    public FloatAnimator setCallback(Callback2 callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onAnimationPause(Animator animator) {

    }

    @Override
    public void onAnimationResume(Animator animator) {

    }
    
    public boolean isRunning() {
        return animator.isRunning();
    }
    
    public void cancel() {
        cancelled = true;
        // The flag is set before cancel so that the onAnimationEnd fired during cancel already
        // sees it.
        animator.cancel();
    }
    
    /**动画状态及进度的回调接口*/
    public interface Callback2 {
        void onCancel(FloatAnimator animator);

        void onEnd(FloatAnimator animator);

        void onStart(FloatAnimator animator);

        void onProgress(float fraction, float floatValue);
    }
}
