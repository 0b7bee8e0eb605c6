/*
 * Uses a ValueAnimator over a single int value purely as a timer, running a Runnable once after a
 * delay or repeatedly at a fixed period. once and repeating build a DelayedTask, start or
 * startAfter launch it, and cancel and isRunning forward to the animator. A one-shot task runs
 * from the end callback, and a repeating one runs on start and on each repeat. Animator callbacks,
 * and so the task, run on the Looper thread that starts the animator.
 */
package com.elrovio.camera.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * DelayedTask是借助动画按时间执行任务的类，采用动画来管理其流程
 *
 */
public class DelayedTasks {
    public static class DelayedTask {
        private boolean repeat;
        private Runnable task;
        private ValueAnimator animator;

        public DelayedTask(long delay, boolean repeat, Runnable task) {
            // ofInt(0) gives an animation with no meaningful value; only its timing and listener
            // callbacks are used.
            animator = ValueAnimator.ofInt(0);
            this.repeat = repeat;
            this.task = task;

            /**在动画开始、重复或结束时执行任务*/
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A one-shot task runs here, once, when the animator ends.
                    if (!DelayedTask.this.repeat && DelayedTask.this.task != null) {
                        DelayedTask.this.task.run();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    if (DelayedTask.this.repeat && DelayedTask.this.task != null) {
                        DelayedTask.this.task.run();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // In repeat mode the task runs as soon as the animator starts, after any start
                    // delay.
                    if(DelayedTask.this.repeat && DelayedTask.this.task != null) {
                        DelayedTask.this.task.run();
                    }
                }
            });
            // With INFINITE repeats the task fires at start and then after every duration: a delay
            // of 1000 runs it at 0, 1000 and 2000 ms and so on, until cancel.
            if (this.repeat) {
                /**动画一直执行*/
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
            } else {
                /**动画重复一次*/
                animator.setRepeatCount(1);
            }

            // The duration is the period between runs. In one-shot mode a repeat count of 1 makes
            // the animator play twice, so the task runs about 2 × delay after start, plus any
            // start delay.
            animator.setDuration(delay);
        }

        public void start() {
            // Same as startAfter with no start delay, so a repeating task runs at once.
            startAfter(0);
        }

        public void cancel() {
            if (animator != null)
                animator.cancel();
        }

        public boolean isRunning() {
            if (animator != null)
                return animator.isRunning();
            return false;
        }

        public void startAfter(long delay) {
            if (animator != null) {
                // The start delay is set on every call because the animator keeps whichever value
                // was set last.
                animator.setStartDelay(delay);
                animator.start();
            }
        }
    }

    /**
     * time becomes the animator duration, not the total wait; the constructor decides how it maps
     * to run times.
     */
    public static DelayedTask once(Runnable task, long time) {
        return new DelayedTask(time, false, task);
    }

    public static DelayedTask repeating(Runnable task, long time) {
        return new DelayedTask(time, true, task);
    }
}
