/*
 * A CoordinatorLayout that decides, on each ACTION_DOWN, whether it will handle the whole gesture.
 * The choice compares the touch y with a threshold picked by isExpanded. onInterceptTouchEvent
 * stores the choice in consume, and onTouchEvent returns false while consume is false. Nested
 * scrolls from flings are dropped.
 */
package com.telriren.easyfoto.sticker

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

class StickerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    var isExpanded = false
    var consume = false

    /**
     * Thresholds in view pixels, checked against MotionEvent.y: upDrawY when collapsed, downDrawY
     * when expanded. Example: downDrawY 300, a down at y 250 sets consume false.
     */
    var upDrawY: Int = 0
    var downDrawY: Int = 0


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isExpanded) {
            val y = ev.y
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // Set only on ACTION_DOWN, so the choice holds for the rest of the gesture;
                // interception is still left to CoordinatorLayout.
                consume = y>downDrawY
            }
            super.onInterceptTouchEvent(ev)
        } else {
            val y = ev.y
            if (ev.action == MotionEvent.ACTION_DOWN) {
                consume = y>upDrawY
            }
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // TYPE_NON_TOUCH (fling-driven) nested scroll steps never reach the child behaviors.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (consume) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }
}
