package com.telriren.easyfoto.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.FrameData

/**
 * 打光图层：点按或拖动设置光源位置，回调给出其在可视区中的比例坐标（0..1）；指示器标出光源位置。
 */
class RelightLayer(context: Context) : BaseScrollLayer(context), BaseScrollLayer.ScrollListener {

    private var callback: ((x: Float, y: Float) -> Unit)? = null
    private var indicatorVisible = false

    /** 光源位置（可视区坐标），负值表示未设置，取可视区中心 */
    private val lightPoint = PointF(-1f, -1f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = DeviceUtils.dipToPxFloatDefault(2f)
    }
    private val indicatorRadius = DeviceUtils.dipToPxFloatDefault(16f)

    init {
        @Suppress("LeakingThis")
        addScrollListener(this, 0)
    }

    fun setCallback(callback: (x: Float, y: Float) -> Unit) {
        this.callback = callback
    }

    /**
     * 光照作用的图片已就绪：光源回到图片中心。
     */
    fun setSubEffect(imageData: FrameData) {
        if (imageData.width > 0 && imageData.height > 0) {
            lightPoint.set(-1f, -1f)
            layerView.postInvalidate()
        }
    }

    fun setIndicatorVisible(visible: Boolean) {
        indicatorVisible = visible
        layerView.postInvalidate()
    }

    override fun onCreateView(): View = IndicatorView(context)

    override fun onSingleFingerTap(x: Float, y: Float, event: MotionEvent) {
        moveLight(x, y)
    }

    override fun onSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        moveLight(viewPortX, viewPortY)
    }

    private fun moveLight(viewPortX: Float, viewPortY: Float) {
        if (!inViewPort(viewPortX, viewPortY) || viewPortWidth <= 0f || viewPortHeight <= 0f) return
        lightPoint.set(viewPortX, viewPortY)
        callback?.invoke(viewPortX / viewPortWidth, viewPortY / viewPortHeight)
        layerView.invalidate()
    }

    inner class IndicatorView(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas) {
            if (!indicatorVisible) return
            canvas.translate(viewPortLeft, viewPortTop)
            val x = if (lightPoint.x < 0f) viewPortWidth / 2f else lightPoint.x
            val y = if (lightPoint.y < 0f) viewPortHeight / 2f else lightPoint.y
            canvas.drawCircle(x, y, indicatorRadius, paint)
        }
    }
}
