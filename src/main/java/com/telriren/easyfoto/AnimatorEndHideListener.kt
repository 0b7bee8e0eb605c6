/*
 * Hides the given FrameLayout through ViewUtils2.hideView when the animation it listens to ends;
 * other animator events do nothing.
 */
package com.telriren.easyfoto

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.FrameLayout
import com.elrovio.util.ViewUtils2

class AnimatorEndHideListener(private val layer: FrameLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        ViewUtils2.hideView(layer)
    }
}
