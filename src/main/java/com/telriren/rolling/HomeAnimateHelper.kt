/*
 * Fades the home title bar out once the list scrolls more than 10 px and back in when it returns
 * near the top. The scroll handler flips isScaleState only when the threshold is crossed and then
 * calls doAnimator. doAnimator cancels any running fade and animates alpha from the last value it
 * reached, so an interrupted fade continues from where it stopped.
 */
package com.telriren.rolling

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ActivityNewHomeBinding

internal class HomeAnimateHelper(viewBinding: ActivityNewHomeBinding) {
    val mViewBinding = viewBinding
    private var animator: ValueAnimator? = null
    /**
     * The last alpha the animation applied, starting at 1, which is fully visible.
     */
    private var curEndPosition = 1f
    private var startPosition = 1f
    private var endPosition = 0f
    var isScaleState = true

    private fun doAnimator(isScale: Boolean) {
        animator?.takeIf { it.isRunning }?.cancel()
        startPosition = curEndPosition
        endPosition = if (isScale) 1f else 0f

        // Skips the animation when the bar is already at the target alpha.
        if (startPosition == endPosition) return

        animator = ValueAnimator.ofFloat(startPosition, endPosition).setDuration(300).apply {
            addUpdateListener { animation ->
                curEndPosition = animation.animatedValue as Float
                mViewBinding.titleBar.apply {
                    alpha = curEndPosition
                    // Exactly 0 hides the bar with GONE so it takes no space. Any other value
                    // keeps it visible while it fades.
                    visibility = if (alpha == 0f) View.GONE else View.VISIBLE
                }
            }
        }
        animator?.start()
    }

    fun onHomeContentScrollChange(recyclerView: RecyclerView) {
        when {
            // The isScaleState guard starts one animation per threshold crossing, not one per
            // scroll event.
            recyclerView.computeVerticalScrollOffset() > 10 && isScaleState -> {
                isScaleState = false
                doAnimator(false)
            }

            recyclerView.computeVerticalScrollOffset() <= 10 && !isScaleState -> {
                isScaleState = true
                doAnimator(true)
            }
        }
    }
}
