/*
 * Listens to an animator and, when the animation ends, runs the optional onEnd callback and then
 * clears the owning MakeupEffect's running flag; start, cancel and repeat events are ignored.
 */
package com.telriren.filters.widget.gesturewidget;

import android.animation.Animator;

class BlingAnimatorListener implements Animator.AnimatorListener {
    final MakeupEffect owner;
    final Runnable onEnd;

    BlingAnimatorListener(MakeupEffect owner, Runnable onEnd) {
        this.owner = owner;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (onEnd != null) {
            onEnd.run();
        }
        // Cleared after onEnd runs, so the callback still sees the effect as animating.
        owner.running = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
