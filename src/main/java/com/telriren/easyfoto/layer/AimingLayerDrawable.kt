package com.telriren.easyfoto.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import com.renvozo.library.device.DeviceUtils

/**
 * 瞄准点：point 处的圆圈加十字，半径为 radius；isEnabled 为 false 时不画。
 */
class AimingLayerDrawable(private val layer: BaseLayer) {

    val point = PointF()
    var radius = 0f
    var isEnabled = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = DeviceUtils.dipToPxFloatDefault(1.5f)
    }

    fun draw(canvas: Canvas) {
        if (!isEnabled || radius <= 0f) return
        val scale = layer.containerScale.takeIf { it > 0f } ?: 1f
        val r = radius / scale
        canvas.drawCircle(point.x, point.y, r, paint)
        canvas.drawLine(point.x - r / 3f, point.y, point.x + r / 3f, point.y, paint)
        canvas.drawLine(point.x, point.y - r / 3f, point.x, point.y + r / 3f, paint)
    }
}
