/*
 * Draws a five-step progress bar: one small dot per equal-width segment under a filled rounded bar
 * that grows from the left edge, with an arrow bitmap centred in the last segment the bar covers.
 * onSizeChanged sets the segment width and the arrow box. onDraw paints from bgWidth and
 * deviation. nextStep moves curStep on by one and animates deviation forward over 300 ms.
 */
package com.telsatec.fotosweet.sweetselfieplus.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.renvozo.library.device.DeviceUtils

class StepButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val totalSteps = 5
    private var curStep = 0
    private var bgWidth = 0f
    private var deviation = 0f
    private val rect = RectF()
    private val radius = DeviceUtils.dipToPxFloatDefault(30f)
    private val paint = Paint().apply {
        this.color = Color.parseColor("#0088E7")
    }
    private val pointPaint = Paint()
    private var rightArrow: Bitmap
    private val pointRadius = DeviceUtils.dipToPxFloatDefault(2f)
    private val deviationValuer = XAnimatorCaculateValuer()
    private val arrowRect = RectF()
    private val animator: XAnimator = XAnimator.ofFloats(0f, 1f)
            .setDuration(300)
            .setCallback(object : XAnimator.Callback2 {
                // curStep has already been raised, so the base is curStep * bgWidth. With bgWidth
                // 100 at step 1 that base is 100, and deviationValuer adds a value from its 0 to
                // bgWidth range.
                override fun onProgress(value: Float, fraction: Float) {
                    deviation = deviationValuer.interpolate(value) + curStep * bgWidth
                    invalidate()
                }

                override fun onCancel(animation: XAnimator) {
                }

                override fun onStart(animation: XAnimator) {
                }

                override fun onEnd(animation: XAnimator) {
                }

            })


    init {
        pointPaint.apply {
            this.color = Color.parseColor("#33000000")
            this.style = Paint.Style.FILL
        }
        rightArrow = BitmapFactory.decodeResource(context.resources, R.drawable.ic_step_bottom_arrow)
    }

    /**
     * Worked example: a width of 500 gives bgWidth 100 and dot centres at 50, 150 up to 450. With
     * deviation 100 the bar reaches x 200, and the arrow box centred at 50 is shifted to 150.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val offset = bgWidth / 2
        for (i in 0 until totalSteps) {
            canvas.drawCircle(offset + bgWidth * i, height / 2f, pointRadius, pointPaint)
        }
        val right = bgWidth + deviation
        rect.set(0f, 0f, right, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        // The translate comes after the bar is drawn, so it moves only the arrow, and the canvas
        // is not restored because nothing is drawn after it.
        canvas.translate(deviation, 0f)
        canvas.drawBitmap(rightArrow, null, arrowRect, null)

    }


    /**
     * deviation starts at one segment, so before any step the bar already covers two segments. The
     * arrow box is 16 dp wide and 10 dp tall, around the centre of the first segment.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bgWidth = width.toFloat() / totalSteps
        deviation = bgWidth
        deviationValuer.setRange(0f, bgWidth)
        val offset = bgWidth / 2
        arrowRect.left = offset - DeviceUtils.dipToPx(16f) / 2
        arrowRect.top = height / 2f - DeviceUtils.dipToPx(5f)
        arrowRect.right = offset + DeviceUtils.dipToPx(16f) / 2
        arrowRect.bottom = height / 2f + DeviceUtils.dipToPx(5f)

    }

    /**
     * Returns false and does nothing while a step is animating, so rapid taps cannot skip a
     * segment. curStep is raised before start so that onProgress uses the new base.
     */
    fun nextStep(): Boolean {
        if (animator.isRunning) {
            return false
        }
        curStep++
        animator.start()
        return true

    }

}
