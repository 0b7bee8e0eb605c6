package com.telriren.easyfoto.layer

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import com.telriren.easyfoto.BpGestureDetector

/**
 * 多人脸选择：在每张脸上画椭圆框，点击框内选中该人脸（写入 studioViewModel.selectFaceIndex）。
 * 椭圆以画布（图片像素）坐标计算，绘制时叠加画布初始矩阵。
 */
class MultiFaceSelectLayer(context: Context) : BaseLayer(context) {

    private val faceOvals = ArrayList<FaceOval>()

    override fun onCreateView(): View = FaceSelectView(context)

    override fun onCreateGestureListener(): BpGestureDetector.NestOnGestureListener {
        return object : BpGestureDetector.NestOnGestureListener() {
            override fun onSingleTap(downEvent: MotionEvent?, upEvent: MotionEvent?): Boolean {
                val event = upEvent ?: return false
                val index = findFace(event.x, event.y)
                if (index < 0) {
                    return super.onSingleTap(downEvent, upEvent)
                }
                selectFace(index)
                return true
            }
        }
    }

    override fun onCanvasSizeChange(width: Int, height: Int) {
        faceOvals.clear()
        if (!studioViewModel.isImageReady()) {
            return
        }
        val faceData = studioViewModel.detectData.faceData.faceData ?: return
        val count = studioViewModel.detectData.faceData.faceCount
        for (i in 0 until count) {
            faceOvals.add(FaceOval(faceData, i, width.toFloat(), height.toFloat()))
        }
        selectFace(studioViewModel.selectFaceIndex.coerceIn(0, maxOf(count - 1, 0)))
    }

    override fun onCanvasLocationChange(left: Float, top: Float, right: Float, bottom: Float) {
        layerView.invalidate()
    }

    /**
     * 容器坐标下的点落在哪张脸内，没有时为 -1。
     */
    fun findFace(x: Float, y: Float): Int {
        val point = floatArrayOf(x, y)
        containerMatrixBox.calculateInvertMatrix().mapPoints(point)
        canvasInitMatrixBox.calculateInvertMatrix().mapPoints(point)
        return faceOvals.indexOfFirst { it.isInFaceRectF(point) }
    }

    fun selectFace(index: Int) {
        faceOvals.forEachIndexed { i, oval -> oval.isSelected = i == index }
        if (studioViewModel.selectFaceIndex != index) {
            studioViewModel.selectFaceIndex = index
        }
        layerView.invalidate()
    }

    inner class FaceSelectView(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (faceOvals.isEmpty()) {
                return
            }
            canvas.save()
            canvas.concat(canvasInitMatrixBox.matrix)
            val scale = canvasInitMatrixBox.scale * containerScale
            for (oval in faceOvals) {
                oval.drawOval(canvas, scale)
            }
            canvas.restore()
        }
    }
}
