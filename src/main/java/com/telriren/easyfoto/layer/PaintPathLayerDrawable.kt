package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent

/**
 * 画笔轨迹：跟随图层的单指滑动记录一笔（画布坐标），手指抬起后清空。
 * 图层应先于本对象收到抬起事件（图层以 index 0 加入监听），才能在抬起时取用整笔。
 */
class PaintPathLayerDrawable(private val layer: BaseScrollLayer) : BaseScrollLayer.ScrollListener {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        alpha = 128
    }
    private val path = Path()
    private val point = FloatArray(2)

    /** 是否有正在绘制的一笔 */
    var isStroke = false
        private set

    init {
        layer.addScrollListener(this)
    }

    fun setColor(color: Int) {
        val alpha = paint.alpha
        paint.color = color
        paint.alpha = alpha
    }

    fun setSize(size: Float) {
        paint.strokeWidth = size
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
        layer.layerView.invalidate()
    }

    override fun onSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        if (!isStroke) return
        val p = toCanvas(viewPortX, viewPortY)
        path.lineTo(p[0], p[1])
        layer.layerView.invalidate()
    }

    override fun onStopSingleFinger(viewPortX: Float, viewPortY: Float, isStartScroll: Boolean, isMajorFingerUp: Boolean) {
        path.reset()
        isStroke = false
        layer.layerView.invalidate()
    }

    fun draw(canvas: Canvas) {
        if (isStroke) {
            canvas.drawPath(path, paint)
        }
    }
}
