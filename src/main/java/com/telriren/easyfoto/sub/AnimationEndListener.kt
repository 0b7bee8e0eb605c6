/*
 * Runs a given action once an animator ends, first detaching every listener from that animator.
 */
package com.telriren.easyfoto.sub

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        animation?.removeAllListeners()
        onEnd()
    }
}
