/*
 * Animates a float between 0 and 1 and passes each frame's value to the caller's block. Each run
 * starts from the last value reached, so reversing mid-run continues from there instead of
 * jumping. setState sets that point directly without animating, and a new run cancels any running
 * one.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.animation.ValueAnimator
import com.elrovio.util.orDefault

class RepeatAnimator {
    private var animatorTime: Long = 200
    /**
     * Holds the latest value reached. If animate(true) stops at 0.4, animate(false) then runs from
     * 0.4 to 0 over the full animatorTime.
     */
    private var startPosition = 0f
    private var curEndPosition = 0f
    private var endPosition = 1f

    private var animator: ValueAnimator? = null


    fun setAnimateTime(time: Long): RepeatAnimator {
        animatorTime = time
        // Updates an existing animator too; later runs read animatorTime.
        animator?.duration = time
        return this
    }

    fun setState(isEndState: Boolean) {
        if (isEndState) {
            curEndPosition = 1f
            endPosition = 0f
            startPosition = 1f
        } else {
            curEndPosition = 0f
            endPosition = 1f
            startPosition = 0f
        }

    }


    fun isRunning() = animator?.isRunning == true

    fun cancelAnim() {
        animator?.cancel()
    }

    fun animate(formStartOrEnd: Boolean, block: (Float) -> Unit) {
        if (animator != null && animator?.isRunning == true) {
            animator?.cancel()
        }
        curEndPosition = startPosition
        endPosition = if (formStartOrEnd) 1f else 0f
        // The value is already at the target, so nothing runs and block is not called.
        if (curEndPosition == endPosition) return
        animator = ValueAnimator.ofFloat(curEndPosition, endPosition).setDuration(animatorTime)
        animator?.addUpdateListener {
            val position = it.animatedValue as Float
            startPosition = position
            block(position)
        }
        animator?.start()

    }

    /**
     * Follows the same steps as animate, with isGoEnd choosing the target.
     */
    private fun doAnimator(isGoEnd: Boolean, block: (Float) -> Unit) {
        if (animator != null && animator?.isRunning == true) {
            animator?.cancel()
        }
        curEndPosition = startPosition
        endPosition = if (isGoEnd) 1f else 0f
        if (curEndPosition == endPosition) return
        animator = ValueAnimator.ofFloat(curEndPosition, endPosition).setDuration(animatorTime)
        animator?.addUpdateListener {
            val position = it.animatedValue as Float
            startPosition = position
            block(position)
        }
        animator?.start()
    }
}
