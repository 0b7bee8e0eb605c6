/*
 * Base for overlay layers that react to touch: construction registers the instance as a scroll
 * listener of the given BaseScrollLayer, and draw calls the subclass onDraw only while isEnabled
 * is true.
 */
package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.view.MotionEvent

abstract class TouchLayer(layer: BaseScrollLayer) : BaseScrollLayer.ScrollListener {
    /**
     * Assigning a new layer only stores it; the listener registration from init stays on the first
     * layer.
     */
    var layer: BaseScrollLayer = layer
        set(value) {
            field = value
        }

    init {
        layer.addScrollListener(this)
    }

    var isEnabled: Boolean =
        true

    override fun onTouchMove(x: Float, y: Float, motionEvent: MotionEvent) {
        super.onTouchMove(x, y, motionEvent)
    }

    override fun onTouchUp(x: Float, y: Float, motionEvent: MotionEvent) {
        super.onTouchUp(x, y, motionEvent)
    }

    override fun onTouchDown(x: Float, y: Float, motionEvent: MotionEvent) {
        super.onTouchDown(x, y, motionEvent)
    }

    override fun onTouchEnd(x: Float, y: Float, firstFlag: Boolean, secondFlag: Boolean) {
        super.onTouchEnd(x, y, firstFlag, secondFlag)
    }

    fun draw(canvas: Canvas) {
        if (isEnabled) {
            onDraw(canvas)
        }
    }

    protected abstract fun onDraw(canvas: Canvas)
}
