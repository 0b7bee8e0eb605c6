/*
 * Wraps a lambda as an Animator listener that runs it whenever an animation ends.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(
    private val action: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator?) {
        super.onAnimationEnd(animator)
        // Runs after the adapter's own end handling; Android also reaches here after a cancel.
        action.invoke()
    }
}
