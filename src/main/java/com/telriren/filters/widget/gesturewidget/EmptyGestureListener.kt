/*
 * Implements every GestureTouchDispatcher.GestureListener callback as a no-op. Each Boolean
 * callback returns false and each Unit callback does nothing. Because the class is open and Kotlin
 * override members stay open, a subclass can override only the gestures it cares about and inherit
 * these defaults for the rest. No state is kept, so one instance can be shared or subclassed
 * freely.
 */
package com.telriren.filters.widget.gesturewidget

import android.view.MotionEvent

open class EmptyGestureListener : GestureTouchDispatcher.GestureListener {
    /**
     * Touch down, up and move receive the dispatcher itself rather than a MotionEvent.
     */
    override fun onTouchDown(dispatcher: GestureTouchDispatcher?): Boolean {
        return false
    }

    override fun onTouchUp(dispatcher: GestureTouchDispatcher?): Boolean {
        return false
    }

    override fun onSingleTap(e1: MotionEvent?, e2: MotionEvent?) {

    }

    /**
     * The double-tap callback takes three events, unlike the two-event tap callbacks.
     */
    override fun onDoubleTap(e1: MotionEvent?, e2: MotionEvent?, e3: MotionEvent?): Boolean {
        return false
    }


    override fun onLongPress(e1: MotionEvent?) {

    }

    /**
     * Long press has a separate release callback that returns a Boolean, while onLongPress returns
     * nothing.
     */
    override fun onLongPressUp(e1: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e1: MotionEvent?) {

    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onMajorFingerDown(e1: MotionEvent?): Boolean {
        return false
    }

    override fun onMajorFingerUp(e1: MotionEvent?): Boolean {
        return false
    }

    override fun onMinorFingerDown(e1: MotionEvent?): Boolean {
        return false
    }

    override fun onMinorFingerUp(e1: MotionEvent?): Boolean {
        return false
    }

    /**
     * The four direction-specific fling callbacks and the generic onFling all share the same
     * arguments and return false here.
     */
    override fun onFlingFromLeftToRight(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onFlingFromRightToLeft(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onFlingFromTopToBottom(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onFlingFromBottomToTop(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onTap(e1: MotionEvent?, e2: MotionEvent?): Boolean {
        return false
    }

    override fun onMajorScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    /**
     * onTouchMove is the only dispatcher callback with no return value.
     */
    override fun onTouchMove(dispatcher: GestureTouchDispatcher?) {

    }
}
