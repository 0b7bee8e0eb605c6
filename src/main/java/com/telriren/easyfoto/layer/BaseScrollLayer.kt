package com.telriren.easyfoto.layer

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.telriren.easyfoto.BpGestureDetector
import com.telriren.easyfoto.component.LayerViewModel
import java.util.LinkedList

/**
 * 处理单指涂抹类手势的图层：把主手指的按下、拖动、抬起（坐标已换到可视区）分发给各个 ScrollListener；
 * 第二根手指落下即结束当前一笔，双指缩放/拖动只通知 onLayerScrollChanged。
 */
abstract class BaseScrollLayer(context: Context) : ComponentLayer(context) {

    /**
     * Every callback does nothing by default; a listener overrides the ones it needs. Points are
     * in view-port coordinates.
     */
    interface ScrollListener {
        fun onTouchDown(x: Float, y: Float, motionEvent: MotionEvent) {}

        fun onTouchMove(x: Float, y: Float, motionEvent: MotionEvent) {}

        fun onMove(x: Float, y: Float, event: MotionEvent) {}

        fun onTouchUp(x: Float, y: Float, motionEvent: MotionEvent) {}

        /**
         * The stroke ended: cancel when a second finger ended it, secondFinger when it is down.
         */
        fun onTouchUp(x: Float, y: Float, cancel: Boolean, secondFinger: Boolean) {}

        fun onTouchEnd(x: Float, y: Float, firstFlag: Boolean, secondFlag: Boolean) {}

        /**
         * Two fingers moved (isX) or scaled (isY) the canvas around the focus.
         */
        fun onScroll(x: Float, y: Float, isX: Boolean, isY: Boolean) {}

        fun onLayerScrollChanged(focusViewPortX: Float, focusViewPortY: Float, isMove: Boolean, isScaled: Boolean) {}

        fun onSingleFingerDown(x: Float, y: Float, receivedEvent: MotionEvent) {}

        fun onSingleFingerMove(x: Float, y: Float, receivedEvent: MotionEvent) {}

        fun onSingleFingerUp(x: Float, y: Float, receivedEvent: MotionEvent) {}

        fun onSingleFingerTap(x: Float, y: Float, event: MotionEvent) {}

        fun onStartSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {}

        fun onSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {}

        fun onStopSingleFinger(viewPortX: Float, viewPortY: Float, isStartScroll: Boolean, isMajorFingerUp: Boolean) {}
    }

    private val scrollListeners = LinkedList<ScrollListener>()
    private var isStartScroll = false
    private var isStrokeActive = false
    private val point = FloatArray(2)

    /**
     * Listeners are told in list order; index puts this one at that place.
     */
    fun addScrollListener(listener: ScrollListener, index: Int = scrollListeners.size) {
        if (!scrollListeners.contains(listener)) {
            scrollListeners.add(index.coerceIn(0, scrollListeners.size), listener)
        }
    }

    fun removeScrollListener(listener: ScrollListener) {
        scrollListeners.remove(listener)
    }

    /**
     * The owner's LayerViewModel hears this layer's strokes and holds the layer, so the processors
     * listening there (doodle, mosaic, paint) map the points through it.
     */
    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        super.onInitOwner(storeOwner, lifecycleOwner)
        getViewModel(LayerViewModel::class.java).also { it.layer = this; addScrollListener(it) }
    }

    private fun toViewPort(event: MotionEvent): FloatArray {
        point[0] = event.x
        point[1] = event.y
        mapPointContainerToViewPort(point)
        return point
    }

    private inline fun dispatch(action: (ScrollListener) -> Unit) {
        for (listener in ArrayList(scrollListeners)) {
            action(listener)
        }
    }

    override fun onCreateGestureListener(): BpGestureDetector.NestOnGestureListener {
        return ScrollGestureListener()
    }

    inner class ScrollGestureListener : BpGestureDetector.NestOnGestureListener() {
        override fun onMajorFingerDown(e: MotionEvent?): Boolean {
            val event = e ?: return false
            if (!isEnable()) return false
            val p = toViewPort(event)
            val x = p[0]
            val y = p[1]
            isStartScroll = false
            isStrokeActive = true
            dispatch {
                it.onTouchDown(x, y, event)
                it.onSingleFingerDown(x, y, event)
            }
            return true
        }

        override fun onMajorScroll(firstDownEvent: MotionEvent?, currentEvent: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            val event = currentEvent ?: return false
            if (!isStrokeActive) return false
            val p = toViewPort(event)
            val x = p[0]
            val y = p[1]
            val first = !isStartScroll
            isStartScroll = true
            dispatch {
                if (first) it.onStartSingleFingerScroll(x, y, event)
                it.onSingleFingerScroll(x, y, event)
                it.onSingleFingerMove(x, y, event)
                it.onTouchMove(x, y, event)
                it.onMove(x, y, event)
            }
            return true
        }

        override fun onSingleTap(downEvent: MotionEvent?, upEvent: MotionEvent?): Boolean {
            val event = upEvent ?: return false
            val p = toViewPort(event)
            val x = p[0]
            val y = p[1]
            dispatch { it.onSingleFingerTap(x, y, event) }
            return false
        }

        override fun onMajorFingerUp(e: MotionEvent?): Boolean {
            val event = e ?: return false
            if (!isStrokeActive) return false
            isStrokeActive = false
            val p = toViewPort(event)
            val x = p[0]
            val y = p[1]
            val scrolled = isStartScroll
            dispatch {
                it.onSingleFingerUp(x, y, event)
                it.onTouchUp(x, y, event)
                it.onTouchUp(x, y, false, false)
                it.onStopSingleFinger(x, y, scrolled, true)
                it.onTouchEnd(x, y, scrolled, true)
            }
            return true
        }

        /**
         * A second finger ends the stroke without completing it.
         */
        override fun onMinorFingerDown(e: MotionEvent?): Boolean {
            val event = e ?: return false
            if (!isStrokeActive) return false
            isStrokeActive = false
            val p = toViewPort(event)
            val x = p[0]
            val y = p[1]
            val scrolled = isStartScroll
            dispatch {
                it.onTouchUp(x, y, true, true)
                it.onStopSingleFinger(x, y, scrolled, false)
                it.onTouchEnd(x, y, scrolled, false)
            }
            return false
        }

        override fun onDoubleTouchScale(scaleFactor: Float, rotateDegree: Float, focus: PointF): Boolean {
            point[0] = focus.x
            point[1] = focus.y
            mapPointContainerToViewPort(point)
            val x = point[0]
            val y = point[1]
            dispatch {
                it.onScroll(x, y, true, scaleFactor != 1f)
                it.onLayerScrollChanged(x, y, true, scaleFactor != 1f)
            }
            return false
        }
    }
}
