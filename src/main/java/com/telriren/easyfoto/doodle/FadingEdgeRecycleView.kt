/*
 * A RecyclerView whose top and bottom fading edges can each be switched off by XML attributes,
 * both on by default. Below API 21, overscroll is disabled and both edge strengths return 0. From
 * API 21, the bottom fade is always full strength, while the top fade uses RecyclerView's own
 * scroll-based strength.
 */
package com.telriren.easyfoto.doodle

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R

class FadingEdgeRecycleView(ctx: Context,attrs: AttributeSet) : RecyclerView(ctx,attrs) {


    private var fadingTop = true

    private var fadingBottom = true

    private lateinit var bottomGlow:EdgeEffect

    init {

        val array = ctx.obtainStyledAttributes(attrs, R.styleable.FadingEdgeRecycleView)

        // Attributes are read by styleable index and default to true when absent; the TypedArray
        // is recycled right after.
        fadingTop = array.getBoolean(1, true)
        fadingBottom = array.getBoolean(0, true)

        array.recycle()

        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            overScrollMode = OVER_SCROLL_NEVER
        }
    }

    fun ensureBottomGlow() {
        bottomGlow = EdgeEffect(context)
        bottomGlow.setSize(measuredWidth, measuredHeight);
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return if (fadingBottom&&Build.VERSION.SDK_INT>=21) 1f else 0f
    }

    override fun getTopFadingEdgeStrength(): Float {
        return if(fadingTop&&Build.VERSION.SDK_INT>=21) super.getTopFadingEdgeStrength() else 0f
    }
}
