package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF

/**
 * 画笔大小预览：在 center 处画一个半径为 radius 的圆圈，isEnabled 为 false 时不画。
 */
class PenLayerDrawable(private val layer: BaseLayer) {

    val center = PointF()
    var radius = 0f
    var isEnabled = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    var strokeWidth: Float
        get() = paint.strokeWidth
        set(value) {
            paint.strokeWidth = value
        }

    fun draw(canvas: Canvas) {
        if (!isEnabled || radius <= 0f) return
        // 半径以屏幕像素计，除以画布缩放后在画布上显示为同样大小
        val scale = layer.containerScale.takeIf { it > 0f } ?: 1f
        canvas.drawCircle(center.x, center.y, radius / 2f / scale, paint)
    }
}
