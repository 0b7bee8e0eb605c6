/*
 * Passes touch, scroll and single-finger gesture callbacks on to every registered ScrollListener.
 * Because it is a ScrollListener itself, one registration with a gesture source reaches many
 * listeners. Listeners are kept in the order they were added, and each callback walks the list
 * from front to back with the same arguments. The view model does nothing else with the events.
 */
package com.telriren.easyfoto.component

import android.app.Application
import android.view.MotionEvent
import androidx.lifecycle.AndroidViewModel
import com.telriren.easyfoto.layer.BaseLayer
import com.telriren.easyfoto.layer.BaseScrollLayer
import java.util.LinkedList

class LayerViewModel(application: Application) :
    AndroidViewModel(application), BaseScrollLayer.ScrollListener {
    /**
     * Must be assigned before it is read. No code in this class ever reads it.
     */
    lateinit var layer: BaseLayer
    /**
     * There is no removal method, so a listener stays for the life of this view model. A listener
     * added twice gets every event twice.
     */
    private val touchListeners = LinkedList<BaseScrollLayer.ScrollListener>()
    override fun onTouchDown(x: Float, y: Float, motionEvent: MotionEvent) {
        for (stack in touchListeners) {
            stack.onTouchDown(x, y, motionEvent)
        }
    }

    fun addTouchListener(listener: BaseScrollLayer.ScrollListener) {
        touchListeners.add(listener)
    }

    override fun onTouchUp(x: Float, y: Float, motionEvent: MotionEvent) {
        for (stack in touchListeners) {
            stack.onTouchUp(x, y, motionEvent)
        }
    }

    override fun onTouchMove(x: Float, y: Float, motionEvent: MotionEvent) {
        for (stack in touchListeners) {
            stack.onTouchMove(x, y, motionEvent)
        }
    }

    override fun onScroll(x: Float, y: Float, isX: Boolean, isY: Boolean) {
        for (stack in touchListeners) {
            stack.onScroll(x, y, isX, isY)
        }
    }

    override fun onMove(x: Float, y: Float, event: MotionEvent) {
        for (stack in touchListeners) stack.onMove(x, y, event)
    }

    /**
     * This overload is separate from the MotionEvent one and passes the cancel and secondFinger
     * flags through unchanged.
     */
    override fun onTouchUp(x: Float, y: Float, cancel: Boolean, secondFinger: Boolean) {
        for (stack in touchListeners) stack.onTouchUp(x, y, cancel, secondFinger)
    }

    override fun onLayerScrollChanged(focusViewPortX: Float, focusViewPortY: Float, isMove: Boolean, isScaled: Boolean) {
        for (stack in touchListeners) stack.onLayerScrollChanged(focusViewPortX, focusViewPortY, isMove, isScaled)
    }

    override fun onStartSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        for (stack in touchListeners) stack.onStartSingleFingerScroll(viewPortX, viewPortY, motionEvent)
    }

    override fun onSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        for (stack in touchListeners) stack.onSingleFingerScroll(viewPortX, viewPortY, motionEvent)
    }

    override fun onStopSingleFinger(viewPortX: Float, viewPortY: Float, isStartScroll: Boolean, isMajorFingerUp: Boolean) {
        for (stack in touchListeners) stack.onStopSingleFinger(viewPortX, viewPortY, isStartScroll, isMajorFingerUp)
    }
}
