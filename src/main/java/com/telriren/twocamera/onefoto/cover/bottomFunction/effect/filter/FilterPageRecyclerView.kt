/*
 * A RecyclerView that tracks its own pressed state during touch and keeps parent views from taking
 * over a gesture that starts on it.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class FilterPageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                // Asks the ancestor views not to intercept the rest of this gesture, so their own
                // scrolling can't take it away.
                requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> isPressed = false
        }
        return super.dispatchTouchEvent(ev)
    }
}
