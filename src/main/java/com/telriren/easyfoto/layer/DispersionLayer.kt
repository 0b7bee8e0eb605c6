/*
 * Lets the user place a single point inside the viewport by touch and draws a marker there.
 * BaseScrollLayer gesture callbacks write the shared centerPoint array, clamp it to the viewport
 * and hand it to centerPointChangeAction. DrawPathView reads that array, along with isShowCircle,
 * currentRadiusOut and isShowFirstTips, on each draw. While a scroll is under way the marker is a
 * large ring; when the major finger lifts, circleChangeAnimator shrinks the ring to the small
 * radius, then hides the circles and a four-stroke crosshair is drawn instead.
 */
package com.telriren.easyfoto.layer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.ResourceUtils
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.MatrixBox

class DispersionLayer(context: Context) : BaseScrollLayer(context),BaseScrollLayer.ScrollListener {

    init {
        gestureEnable = true
        // Registers this layer as a receiver of its own scroll callbacks, so the overrides below
        // run on touch.
        addScrollListener(this, 0)
    }

    /**
     * The callback receives the centerPoint array itself, not a copy, so a holder of that
     * reference sees every later move.
     */
    var centerPointChangeAction: ((center: FloatArray) -> Unit)? = null
    var isShowFirstTips = false
        set(value) {
            field = value
            layerView.invalidate()
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokeWidth = DeviceUtils.dipToPxFloatDefault(1f)
    /**
     * Serves both as the starting radius of the outer ring and as part of the hint text's vertical
     * offset.
     */
    private val centerLineWidth = DeviceUtils.getScreenWidth() * 0.15f
    /**
     * Animated value: reset to centerLineWidth when a scroll starts, then shrunk toward radiusOut
     * after the finger lifts.
     */
    private var currentRadiusOut = centerLineWidth
    private val radiusOut = DeviceUtils.dipToPxFloatDefault(5f)
    private val radiusInner = DeviceUtils.dipToPxFloatDefault(3.5f)
    /**
     * Stored in viewport coordinates as [x, y].
     */
    private val centerPoint = FloatArray(2)

    var isShowCircle = true
    private val textPaint = TextPaint()
    /**
     * Only the update listener is attached here. The end listener and the float range are set anew
     * for each gesture in onStopSingleFinger; removeAllListeners there does not drop this update
     * listener.
     */
    private val circleChangeAnimator = ValueAnimator().apply {
        addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                currentRadiusOut = animator.animatedValue as Float
                layerView.invalidate()
            }
        })

    }

    init {
        textPaint.apply {
            textSize = DeviceUtils.dipToPxFloatDefault(13f)
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
    }

    override fun onAttachToContainer() {
        // Starts the point at the viewport center, e.g. (540, 720) for a 1080x1440 viewport.
        centerPoint[0] = viewPortWidth / 2f
        centerPoint[1] = viewPortHeight / 2f
    }

    override fun onCreateView(): View {
        return DrawPathView(context)
    }

    /**
     * Clamps each coordinate into [0, size], e.g. x = -12 becomes 0 and x = 1200 becomes 1080 on a
     * 1080-wide viewport.
     */
    private fun correctValidPoint(point: FloatArray) {
        point[0] = point[0].coerceAtMost(viewPortWidth.toFloat()).coerceAtLeast(0f)
        point[1] = point[1].coerceAtMost(viewPortHeight.toFloat()).coerceAtLeast(0f)
    }

    /**
     * A touch down moves the point but leaves the circle visibility and the animation unchanged.
     */
    override fun onSingleFingerDown(viewPortX: Float, viewPortY: Float, motionEvent: MotionEvent) {
        centerPoint[0] = viewPortX
        centerPoint[1] = viewPortY
        correctValidPoint(centerPoint)
        centerPointChangeAction?.invoke(centerPoint)
    }

    override fun onStartSingleFingerScroll(
        viewPortX: Float,
        viewPortY: Float,
        motionEvent: MotionEvent
    ) {
        centerPoint[0] = viewPortX
        centerPoint[1] = viewPortY
        correctValidPoint(centerPoint)
        centerPointChangeAction?.invoke(centerPoint)
        isShowCircle = true
        // Listeners are removed before cancel, because cancel also fires onAnimationEnd, which
        // would otherwise set isShowCircle to false mid-gesture.
        circleChangeAnimator.removeAllListeners()
        circleChangeAnimator.cancel()
        currentRadiusOut = centerLineWidth
    }

    override fun onCanvasMatrixChange(matrixBox: MatrixBox) {
        super.onCanvasMatrixChange(matrixBox)
        layerView.invalidate()
    }
    override fun onSingleFingerScroll(viewPortX: Float, viewPortY: Float,motionEvent: MotionEvent) {
        // The point tracks the finger during a scroll only while the tips are shown; otherwise it
        // keeps the position set when the scroll started.
        if (isShowFirstTips) {
            centerPoint[0] = viewPortX
            centerPoint[1] = viewPortY
            correctValidPoint(centerPoint)
            centerPointChangeAction?.invoke(centerPoint)
            isShowCircle = true
        }
    }
    override fun onStopSingleFinger(
        viewPortX: Float,
        viewPortY: Float,
        isStartScroll: Boolean,
        isMajorFingerUp: Boolean
    ) {
        // Only the major finger's release moves the point and starts the shrink animation.
        if (isMajorFingerUp) {
            centerPoint[0] = viewPortX
            centerPoint[1] = viewPortY
            correctValidPoint(centerPoint)
            centerPointChangeAction?.invoke(centerPoint)
            circleChangeAnimator.removeAllListeners()
            circleChangeAnimator.cancel()
            // Starts from the radius currently drawn, so an interrupted shrink resumes smoothly,
            // e.g. from 162 px (15% of a 1080 px screen) down to 5 dp.
            circleChangeAnimator.setFloatValues(currentRadiusOut, radiusOut)
            circleChangeAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    isShowCircle = false
                    layerView.invalidate()
                }
            })
            circleChangeAnimator.start()
        }
    }

    inner class DrawPathView(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas?) {
            canvas?.let {
                if (isShowFirstTips) {
                    // Filled before the translate and clip, so the dimming covers the whole view
                    // and not only the viewport.
                    it.drawColor(0x80000000.toInt())
                }
                // After this, drawing uses viewport coordinates, the same space centerPoint is
                // stored in.
                it.translate(viewPortLeft.toFloat(), viewPortTop.toFloat())
                it.clipRect(0f, 0f, viewPortWidth.toFloat(), viewPortHeight.toFloat())

                if (isShowFirstTips) {
                    // Every size here is divided by containerScale in the same way, so text, rings and
                    // crosshair keep the same proportions.
                    textPaint.textSize = DeviceUtils.dipToPxFloatDefault(13f) / containerScale
                    // The text is centered horizontally on the point and placed centerLineWidth
                    // plus 20 dp below it.
                    it.drawText(
                        ResourceUtils.getString(R.string.move_circle_to_try),
                        centerPoint[0], centerPoint[1] + (centerLineWidth + DeviceUtils.dipToPx(
                            20f
                        )) / containerScale, textPaint
                    )
                }
                if (isShowCircle) {
                    // Draws three layers: the animated translucent ring, a fixed brighter ring of
                    // radiusOut, and a translucent fill.
                    paint.strokeWidth = strokeWidth / containerScale
                    paint.style = Paint.Style.STROKE
                    paint.color = 0x7dffffff
                    it.drawCircle(
                        centerPoint[0], centerPoint[1],
                        currentRadiusOut / containerScale, paint
                    )
                    paint.strokeWidth = strokeWidth / containerScale
                    paint.color = 0xccffffff.toInt()
                    paint.style = Paint.Style.STROKE
                    it.drawCircle(
                        centerPoint[0],
                        centerPoint[1],
                        radiusOut / containerScale,
                        paint
                    )
                    paint.color = 0x7dffffff
                    paint.style = Paint.Style.FILL
                    // The fill radius is reduced by half the stroke width, so the fill stays
                    // within the inner edge of the ring's stroke.
                    it.drawCircle(
                        centerPoint[0],
                        centerPoint[1],
                        (radiusOut - strokeWidth / 2)/containerScale,
                        paint
                    )
                } else {
                    paint.strokeWidth = strokeWidth / containerScale
                    paint.style = Paint.Style.STROKE
                    paint.color = 0x7dffffff
                    paint.strokeCap = Paint.Cap.ROUND
                    // Each stroke runs from lineSize to 2 * lineSize away from the point, leaving
                    // an empty center; at density 3 and containerScale 1 that is 10.5 px to 21 px.
                    val lineSize = radiusInner / containerScale
                    it.apply {
                        drawLine(
                            centerPoint[0],
                            centerPoint[1] - lineSize,
                            centerPoint[0],
                            centerPoint[1] - 2 * lineSize,
                            paint
                        )
                        drawLine(
                            centerPoint[0],
                            centerPoint[1] + lineSize,
                            centerPoint[0],
                            centerPoint[1] + 2 * lineSize,
                            paint
                        )
                        drawLine(
                            centerPoint[0] - lineSize,
                            centerPoint[1],
                            centerPoint[0] - 2 * lineSize, centerPoint[1], paint
                        )
                        drawLine(
                            centerPoint[0] + lineSize,
                            centerPoint[1],
                            centerPoint[0] + 2 * lineSize, centerPoint[1], paint
                        )
                    }
                }
            }

        }
    }
}
