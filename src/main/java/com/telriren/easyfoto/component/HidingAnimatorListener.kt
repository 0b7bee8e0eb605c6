/*
 * Hides its view when the animation ends, so hidePanel leaves the view hidden rather than only
 * transparent.
 */
package com.telriren.easyfoto.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.elrovio.util.hide

class HidingAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator?) {
        view.hide()
    }
}
