package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent

/**
 * 橡皮擦轨迹：把当前一笔以 CLEAR 模式画到目标画布上（擦除蒙版），手指抬起后清空。
 */
class EraserLayerDrawable(private val layer: BaseScrollLayer) : BaseScrollLayer.ScrollListener {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val path = Path()
    private val point = FloatArray(2)
    private var isStroke = false

    var strokeWidth: Float
        get() = paint.strokeWidth
        set(value) {
            paint.strokeWidth = value
        }

    init {
        layer.addScrollListener(this)
    }

    private fun toCanvas(viewPortX: Float, viewPortY: Float): FloatArray {
        point[0] = viewPortX
        point[1] = viewPortY
        layer.mapPointViewPortToCanvas(point)
        return point
    }

    override fun onStartSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        val p = toCanvas(viewPortX, viewPortY)
        path.reset()
        path.moveTo(p[0], p[1])
        isStroke = true
        postInvalidate()
    }

    override fun onSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        if (!isStroke) return
        val p = toCanvas(viewPortX, viewPortY)
        path.lineTo(p[0], p[1])
        postInvalidate()
    }

    override fun onStopSingleFinger(viewPortX: Float, viewPortY: Float, isStartScroll: Boolean, isMajorFingerUp: Boolean) {
        path.reset()
        isStroke = false
        postInvalidate()
    }

    fun postInvalidate() {
        layer.layerView.postInvalidate()
    }

    fun draw(canvas: Canvas) {
        if (isStroke) {
            canvas.drawPath(path, paint)
        }
    }
}
