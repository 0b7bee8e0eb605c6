package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The collect mark of a filter item: shown while the filter is collected, pulsing when it was just collected.
 */
class CollectBreathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var animator: ValueAnimator? = null

    var breathing: Boolean = false
        set(value) {
            field = value
            visibility = if (value) VISIBLE else GONE
        }

    fun startBreath() {
        breathing = true
        animator?.cancel()
        animator = ValueAnimator.ofFloat(1f, 1.3f, 1f).apply {
            duration = 600
            addUpdateListener {
                scaleX = it.animatedValue as Float
                scaleY = it.animatedValue as Float
            }
            start()
        }
    }

    fun stopBreath() {
        animator?.cancel()
        scaleX = 1f
        scaleY = 1f
        breathing = false
    }
}
