/*
 * Fills the view with a rounded rectangle painted with a wide multi-color horizontal gradient. The
 * animation can slide the gradient back and forth behind the fixed shape. The gradient is three
 * times the screen's shorter side wide. startAnimate moves translateX from 0 to minus twice that
 * width and back, forever. onDraw moves the canvas by translateX and shifts the rectangle back by
 * the same amount. The shape stays put while the shader, which is fixed to canvas coordinates,
 * moves.
 */
package com.elrovio.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.renvozo.library.device.DeviceUtils
import kotlin.jvm.JvmOverloads

class LinearGradient @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var paint: Paint? = null
    private var shader: android.graphics.LinearGradient? = null
    private var animator: ValueAnimator? = null
    private var translateX = 0.0f
    var isBottomNotCornerRadius = false

    private var viewWidth = 0
    private var viewHeight = 0
    private var cornerRect = RectF()
    private var roundRect = RectF()
    private var corner = DeviceUtils.dipToPxFloatDefault(6f)
    /**
     * Screen-based rather than view-based, so the gradient width does not depend on layout size.
     */
    private val gradientW = DeviceUtils.getScreenMinSide()

    init {
        initGradient(gradientW)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint?.let {
            // With gradientW 1080 and animated value 0.5, translateX is -1080. The visible area
            // then shows gradient x from 1080 to 1080 plus the view width.
            canvas?.translate(translateX, 0f)
            cornerRect.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
            cornerRect.offset(-translateX, 0f)
            canvas?.drawRoundRect(cornerRect,
                    corner,
                    corner,
                    it)
            // Covers the bottom band, one corner radius high, with a plain rectangle so the bottom
            // corners come out square.
            if (isBottomNotCornerRadius) {
                roundRect.set(cornerRect)
                roundRect.top = viewHeight - corner
                canvas?.drawRect(roundRect, it)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateSize(w, h)
    }

    fun setCorner(corner: Float) {
        if (this.corner == corner) return
        this.corner = corner
        // postInvalidate lets this be called off the UI thread.
        postInvalidate()
    }

    fun startAnimate() {
        if (animator?.isRunning == true) return
        // The animator is built once on first use and reused on later starts.
        animator ?: ValueAnimator.ofFloat(0f, 1f).setDuration(9000).also {
            animator = it
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.REVERSE
            it.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val animatedValue = animation.animatedValue as Float
                    translateX = - 2 * gradientW * animatedValue
                    postInvalidate()
                }
            })
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // Reassigns the shader to the paint and asks for a redraw when the animation
                    // is cancelled.
                    paint?.shader = shader
                    postInvalidate()
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
        animator?.start()
    }

    fun stopAnimate() {
        if (animator?.isRunning != true) return
        animator?.cancel()
    }

    private fun initGradient(width: Int) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val colors = intArrayOf(0xFFFFC75C.toInt(), 0xFFFFAB6C.toInt(), 0xFFFF87F7.toInt(), 0xFFB397FE.toInt(), 0xFFFF88F2.toInt(), 0xFFFFC55E.toInt())
        val positions = floatArrayOf(0f, 0.1907f, 0.4148f, 0.6062f, 0.8278f, 1f)
        // The shader spans x from 0 to 3 times width; CLAMP repeats the edge colors beyond that
        // range.
        shader = android.graphics.LinearGradient(0f, 0f, width * 3f, 0f, colors, positions, Shader.TileMode.CLAMP)
        paint?.shader = shader
    }

    private fun updateSize(width: Int, height: Int) {
        // Zero sizes are ignored, so the last real size is kept for drawing.
        if (width == 0 || height == 0) return
        viewWidth = width
        viewHeight = height
        cornerRect.set(0f, 0f, width.toFloat(), height.toFloat())
    }
}
