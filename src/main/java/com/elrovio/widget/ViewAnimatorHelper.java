/*
 * Animates a view's width or height between two pixel values with a ValueAnimator. A static
 * factory picks the dimension and the range, and the chained setters set the duration and an
 * optional end action. start then builds and runs a fresh animator, writing each animated int to
 * the view through ViewUtils.
 */
package com.elrovio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.elrovio.util.ViewUtils;

/**
 * 视图属性变换帮助类
 */
public class ViewAnimatorHelper {
    private static final int MODE_WIDTH = 0; //改变宽、高度
    private static final int MODE_HEIGHT = 1;

    private int duration = 250;
    private int mode;
    private int startValue;
    private int endValue;
    private View targetView;
    private Runnable endAction;


    /**
     * Starts from the view's current width, which is 0 if the view has not been laid out yet.
     */
    public static ViewAnimatorHelper toWidth(@NonNull View view, int endValue) {
        return widthRange(view, view.getWidth(), endValue);
    }

    public static ViewAnimatorHelper toHeight(@NonNull View view, int endValue) {
        return heightRange(view, view.getHeight(), endValue);
    }

    public static ViewAnimatorHelper widthRange(@NonNull View view, int startValue, int endValue) {
        ViewAnimatorHelper helper = new ViewAnimatorHelper();
        helper.endValue = endValue;
        helper.startValue = startValue;
        helper.targetView = view;
        helper.mode = MODE_WIDTH;
        return helper;
    }

    public ViewAnimatorHelper setEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }

    public static ViewAnimatorHelper heightRange(@NonNull View view, int startValue, int endValue) {
        ViewAnimatorHelper helper = new ViewAnimatorHelper();
        helper.endValue = endValue;
        helper.startValue = startValue;
        helper.targetView = view;
        helper.mode = MODE_HEIGHT;
        return helper;
    }

    public ViewAnimatorHelper setDuration2(int duration){
        this.duration = duration;
        return this;
    }

    public void start() {
        // Each call creates a new animator; for example toWidth on a 100 px view with endValue 300
        // moves the width from 100 to 300 over the default 250 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue).setDuration(duration);
        valueAnimator.addUpdateListener(animation -> {
            if (mode == MODE_WIDTH) {
                ViewUtils.setWidth(targetView, (Integer) animation.getAnimatedValue());
            } else {
                ViewUtils.setHeight(targetView, (Integer) animation.getAnimatedValue());
            }

        });
        // onAnimationEnd also fires when the animator is cancelled, so the end action runs then
        // too.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        valueAnimator.start();
    }
}
