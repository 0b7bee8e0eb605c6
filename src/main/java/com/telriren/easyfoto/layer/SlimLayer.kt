package com.telriren.easyfoto.layer

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.renvozo.library.device.DeviceUtils

/**
 * 手动瘦脸图层：手指从一点拖到另一点，松手时以起点为中心、拖动距离为力度给出一次瘦脸参数（图片坐标）。
 */
class SlimLayer(context: Context) : BaseScrollLayer(context), BaseScrollLayer.ScrollListener {

    /** radius 与 centerX/centerY 为图片像素，strength 为 0..1 */
    class SlimParams(val radius: Float, val strength: Float, val centerX: Float, val centerY: Float)

    private var slimEntityCallback: ((SlimParams) -> Unit)? = null
    private val startPoint = FloatArray(2)
    private val radiusInViewPort = DeviceUtils.dipToPxFloatDefault(40f)

    init {
        @Suppress("LeakingThis")
        addScrollListener(this, 0)
    }

    fun setSlimEntityCallback(callback: (SlimParams) -> Unit) {
        slimEntityCallback = callback
    }

    override fun onCreateView(): View = View(context)

    override fun onStartSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        startPoint[0] = viewPortX
        startPoint[1] = viewPortY
    }

    override fun onStopSingleFinger(viewPortX: Float, viewPortY: Float, isStartScroll: Boolean, isMajorFingerUp: Boolean) {
        if (!isStartScroll || !inViewPort(startPoint[0], startPoint[1])) return
        val distance = Math.hypot((viewPortX - startPoint[0]).toDouble(), (viewPortY - startPoint[1]).toDouble()).toFloat()
        val center = startPoint.copyOf()
        mapPointViewPortToCanvas(center)
        val radius = radiusInViewPort / canvasInitMatrixBox.scale
        slimEntityCallback?.invoke(SlimParams(radius, (distance / radiusInViewPort).coerceIn(0f, 1f), center[0], center[1]))
    }
}
