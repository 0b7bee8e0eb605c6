/*
 * Samples a colour from a bitmap under the user's finger and draws a teardrop preview of it.
 * Scroll callbacks from the base layer move the shared centerPoint, in viewport coordinates. Each
 * move lifts the point 50dp above the touch and clamps it to the viewport. pickColor then maps a
 * copy of the point to canvas coordinates and reads the bitmap pixel. The inner view draws the
 * drop and a crosshair at the same point, divided by containerScale so their on-screen size holds
 * steady under zoom.
 */
package com.telriren.easyfoto.doodle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.TaskExecutor
import com.elrovio.util.download.TimedTask
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.MatrixBox
import com.telriren.easyfoto.layer.BaseScrollLayer
import kotlin.math.cos
import kotlin.math.sin

/**
 * 取色图层
 */
class ColorPickerLayer(ctx: Context, bitmap: Bitmap? = null) : BaseScrollLayer(ctx), BaseScrollLayer.ScrollListener {
    /**
     * 当前颜色
     */
    var currentColor: Int = 0
        /**
         * Only pickColor writes this, so it stays 0 until the first pick.
         */
        private set

    /**
     * 取色图
     */
    var bitmap: Bitmap? = bitmap
        set(value) {
            field = value
            // On the main thread, the container's centre is mapped into viewport space and becomes
            // the pick point, so each new bitmap starts sampling from the middle.
            MainThreadHelper.postToMain {
                val centerXY = floatArrayOf(layersContainer.width / 2f, layersContainer.height / 2f)
                mapPointContainerToViewPort(centerXY)
                updateCenterPoint(centerXY[0], centerXY[1])
                pickColor(centerPoint)
                layerView.invalidate()
            }
        }

    /**
     * Pick position in viewport coordinates, changed in place. pickColor reads it and
     * ColorPickView draws at it, so both always show the same spot.
     */
    private val centerPoint: FloatArray = floatArrayOf(0f, 0f)

    init {
        addScrollListener(this, 0)
    }

    override fun onCreateView(): View {
        return ColorPickView(context)
    }

    override fun onSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        updateCenterPoint(viewPortX, viewPortY)
        pickColor(centerPoint)
    }

    /**
     * A drag start picks at once, so the preview jumps to the finger before any movement.
     */
    override fun onStartSingleFingerScroll(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        updateCenterPoint(viewPortX, viewPortY)
        pickColor(centerPoint)
    }

    /**
     * The drawing depends on the container matrix and containerScale, so any pan or zoom must
     * redraw.
     */
    override fun onCanvasMatrixChange(matrixBox: MatrixBox) {
        layerView.invalidate()
    }

    override fun onStopSingleFinger(viewPortX: Float, viewPortY: Float, isStartScroll: Boolean, isMajorFingerUp: Boolean) {
        // Only lifting the major finger confirms. The layer then disables its view and reports the
        // final colour once.
        if (isMajorFingerUp) {
            updateCenterPoint(viewPortX, viewPortY)
            pickColor(centerPoint)
            viewEnable = false
            colorChangeListener?.onColorConfirmed(this.currentColor)
        }
    }

    var colorChangeListener: ColorChangeListener? = null

    /**
     * 更新取色位置
     */
    private fun updateCenterPoint(viewPortX: Float, viewPortY: Float) {
        // The lift is divided by containerScale, so it stays the same on screen. For example, at
        // 3x density 50dp is 150px, and with containerScale 2 the point moves 75 viewport units
        // up.
        val adjustDistance = DeviceUtils.dipToPxFloatDefault(50f) / containerScale
        centerPoint[0] = viewPortX
        centerPoint[1] = viewPortY - adjustDistance
        correctValidPoint(centerPoint)
    }

    /**
     * 将取色点限制在图片有效范围内
     */
    private fun correctValidPoint(pointArray: FloatArray) {
        // Keeps each coordinate in the inclusive range 0 to viewPortWidth or viewPortHeight.
        pointArray[0] = pointArray[0].coerceAtMost(viewPortWidth).coerceAtLeast(0f)
        pointArray[1] = pointArray[1].coerceAtMost(viewPortHeight).coerceAtLeast(0f)
    }

    /**
     * 颜色拾取
     */
    private fun pickColor(centerPointArray: FloatArray) {

        // Works on a clone because mapping to canvas coordinates would otherwise corrupt the
        // shared viewport point.
        val colorPickCorrectPoint = centerPointArray.clone()
        mapPointViewPortToCanvas(colorPickCorrectPoint)

        val lastColor = currentColor
        // A null bitmap yields opaque black. Any exception from getPixel, such as coordinates
        // outside the bitmap, yields opaque white.
        currentColor = try {
            bitmap?.getPixel(colorPickCorrectPoint[0].toInt(), colorPickCorrectPoint[1].toInt()) ?: 0xff000000.toInt()
        } catch (e: Exception) {
            0xffffffff.toInt()
        }
        // The listener hears only real changes, so dragging across a flat area produces no
        // repeated callbacks.
        if (lastColor != currentColor) {
            colorChangeListener?.onColorChanged(currentColor)
        }
    }

    /**
     * 取色浮层
     */
    private inner class ColorPickView(ctx: Context) : View(ctx) {

        /**
         * 黑色蒙层
         */
        private lateinit var blackMask: Bitmap

        /**
         * 取色框
         */
        private lateinit var pickerBg: Bitmap

        /**
         * 准星图
         */
        private lateinit var aimIcon: Bitmap
        private val blackMaskRect: Rect = Rect()
        private val aimIconRect: Rect = Rect()

        private val drawAreaInfo = RectF()
        private val paint: Paint = Paint()
        private val path: Path = Path()

        /**
         * 矩阵优化
         */
        private val optMatrix = Matrix()

        /**
         * 色块中心点距离手指中心点距离
         */
        private val iconOffset: Float = DeviceUtils.dipToPxFloatDefault(15f)
        private val topAngle: Double = Math.PI / 2

        init {

            // Decoding runs off the main thread. blackMaskRect stays empty until the mask is
            // decoded, and onDraw checks this before using the lateinit bitmaps.
            TaskExecutor.submitFast(object : TimedTask("DECODE-COLOR-PICKER_IMAGE") {
                override fun execute() {
                    paint.isAntiAlias = true
                    blackMask = BitmapFactory.decodeResource(ctx.resources, R.drawable.color_picker_mask)
                    pickerBg = BitmapFactory.decodeResource(ctx.resources, R.drawable.color_picker_bg)
                    aimIcon = BitmapFactory.decodeResource(ctx.resources, R.drawable.color_picker_aim)
                    blackMaskRect.set(0, 0, blackMask.width, blackMask.height)
                    aimIconRect.set(0, 0, aimIcon.width, aimIcon.height)
                }
            })
        }

        override fun onDraw(canvas: Canvas) {
            // 应用当前缩放平移变换
            canvas.concat(containerMatrixBox.matrix)
            // Drawing is skipped until decoding has set the mask size, because the lateinit
            // bitmaps may not exist yet.
            if (blackMaskRect.isEmpty) {
                return
            }
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Shifts the origin to the viewport corner so centerPoint, in viewport units, lands in
            // the right place.
            canvas.translate(viewPortLeft, viewPortTop)

            drawColorWaterDrop(canvas)

            // 绘制中心点
            drawAreaInfo.set(0f, 0f, aimIconRect.width() / containerScale, aimIconRect.height() / containerScale)
            optMatrix.reset()
            optMatrix.postTranslate(centerPoint[0] - drawAreaInfo.centerX(), centerPoint[1] - drawAreaInfo.centerY())
            optMatrix.mapRect(drawAreaInfo)
            canvas.drawBitmap(aimIcon, aimIconRect, drawAreaInfo, paint)
        }

        private fun drawColorWaterDrop(canvas: Canvas) {
            // 色块绘制
            drawAreaInfo.set(0f, 0f, blackMaskRect.width() / containerScale, blackMaskRect.height() / containerScale)
            val dp10Offset = iconOffset / containerScale
            optMatrix.reset()
            optMatrix.postTranslate(centerPoint[0] - drawAreaInfo.centerX(), centerPoint[1] - drawAreaInfo.bottom - dp10Offset)
            optMatrix.mapRect(drawAreaInfo)

            paint.color = Color.WHITE
            val circleRadius = drawAreaInfo.width() / 2f
            val innerCircleRadius = drawAreaInfo.width() / 2f * 0.9f
            val circleY = drawAreaInfo.top + drawAreaInfo.width() / 2f
            // With topAngle at 90 degrees, the half angle is 45 degrees and the tip lies r divided
            // by sin 45 (about 1.414r) below the circle centre. The lines from the tip then touch
            // the circle at plus and minus 45 degrees. For r = 40, the tip is about 56.6 below the
            // centre.
            val triangleBottomY = circleRadius / sin((topAngle / 2)).toFloat() + circleY
            canvas.drawCircle(drawAreaInfo.centerX(), circleY, circleRadius, paint)

            path.reset()
            path.moveTo(drawAreaInfo.centerX() - cos((topAngle / 2)).toFloat() * circleRadius, sin((topAngle / 2)).toFloat() * circleRadius + circleY)
            path.lineTo(drawAreaInfo.centerX() + cos((topAngle / 2)).toFloat() * circleRadius, sin((topAngle / 2)).toFloat() * circleRadius + circleY)

            // The edges stop 0.1r short of the tip, and the quadratic curve through the apex
            // rounds the point.
            path.lineTo(drawAreaInfo.centerX() + 0.1f * circleRadius, triangleBottomY - 0.1f * circleRadius)
            path.quadTo(drawAreaInfo.centerX(), triangleBottomY, drawAreaInfo.centerX() - 0.1f * circleRadius, triangleBottomY - 0.1f * circleRadius)
            path.close()
            canvas.drawPath(path, paint)


            // The inner drop has 0.9 of the radius and shares circleY, so a white rim of about
            // 0.1r stays around the picked colour.
            paint.color = currentColor
            canvas.drawCircle(drawAreaInfo.centerX(), circleY, innerCircleRadius, paint)
            val triangleBottomY2 = innerCircleRadius / sin((topAngle / 2)).toFloat() + circleY
            path.reset()
            path.moveTo(drawAreaInfo.centerX() - cos((topAngle / 2)).toFloat() * innerCircleRadius,
                    sin((topAngle / 2)).toFloat() * innerCircleRadius + circleY)
            path.lineTo(drawAreaInfo.centerX() + cos((topAngle / 2)).toFloat() * innerCircleRadius,
                    sin((topAngle / 2)).toFloat() * innerCircleRadius + circleY)

            path.lineTo(drawAreaInfo.centerX() + 0.1f * innerCircleRadius, triangleBottomY2 - 0.1f * innerCircleRadius)
            path.quadTo(drawAreaInfo.centerX(), triangleBottomY2, drawAreaInfo.centerX() - 0.1f * innerCircleRadius
                    , triangleBottomY2 - 0.1f * innerCircleRadius)
            path.close()
            canvas.drawPath(path, paint)
        }

    }

    /**
     * onColorChanged fires during a drag whenever the sampled value changes; onColorConfirmed
     * fires once when the major finger lifts.
     */
    interface ColorChangeListener {
        /**
         * 实时取色
         */
        fun onColorChanged(color: Int)

        /**
         * 确定取色
         */
        fun onColorConfirmed(color: Int)
    }
}
