/*
 * Draws a white rounded frame fixed at the centre of a RecyclerView and adds vertical spacing
 * around its items. A scroll listener added in init calls onFocusChange when scrolling starts or
 * stops. That restarts the animator, whose callback rewrites width, alpha and roundRect and then
 * invalidates the list. onDraw reads those same fields on each frame. The caller must keep size
 * equal to the item count, or the end padding lands on the wrong item.
 */
package com.telriren.twocamera.onefoto.cover.rightFunction.makupStyle

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.renvozo.library.device.DeviceUtils

class MakeupVerticalItemDecoration(val parent: RecyclerView) :
    RecyclerView.ItemDecoration() {
    /**
     * Holds the previous scroll state, so the listener reacts only when scrolling leaves or enters
     * the idle state.
     */
    var lastState = RecyclerView.SCROLL_STATE_IDLE
    var size = 0

    /**
     * Both are in pixels. Only width is animated; height stays at 46dp.
     */
    var width: Float = 0f
    var height: Float

    /**
     * Kept centred on the origin, because onDraw translates the canvas to the list centre before
     * drawing it.
     */
    val roundRect: RectF = RectF()
    val strokeRect: RectF = RectF()

    val backgroundPaint:Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = DeviceUtils.dipToPxFloatDefault(0.5f)
            color = Color.WHITE
        }
    }

    val strokePaint:Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DeviceUtils.dipToPxFloatDefault(0.5f)
            color = -0x1000000
            // 255 * 0.3 = 76.5, which is truncated to an alpha of 76.
            alpha = (255 * 0.3f).toInt()
        }
    }


    /**
     * Fraction of full opacity for the background fill: 1 when idle, animating toward 0.3 while
     * scrolling.
     */
    var alpha = 1.0f

    val alphaValuer: XAnimatorCaculateValuer = XAnimatorCaculateValuer()
    val widthValuer: XAnimatorCaculateValuer = XAnimatorCaculateValuer()
    /**
     * Runs gf from 0 to 1 over 300 ms. Each step interpolates width and alpha between the ranges
     * set in onFocusChange and rebuilds roundRect before redrawing.
     */
    val animator =
        XAnimator.ofFloats(0.0f, 1.0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(300)
            .setCallback(object : XAnimator.Callback2 {
                override fun onStart(animator: XAnimator?) {}

                override fun onProgress(gf: Float, rawGf: Float) {
                    width = widthValuer.interpolate(gf)
                    alpha = alphaValuer.interpolate(gf)
                    backgroundPaint.alpha = (alpha * 255).toInt()
                    roundRect.set(-width / 2, -height / 2, width / 2, height / 2)

                    parent.invalidate()
                }

                override fun onCancel(animator: XAnimator?) {}
                override fun onEnd(animator: XAnimator?) {}
            })


    var isFocus = false

    init {
        // The sizes must be set before roundRect, which is derived from them.
        width = DeviceUtils.dipToPxFloatDefault(46f)
        height = DeviceUtils.dipToPxFloatDefault(46f)


        roundRect.set(-width / 2, -height / 2, width / 2, height / 2)
        parent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Here 0 is SCROLL_STATE_IDLE. A move between dragging and settling matches
                // neither branch, so the frame stays expanded until the list is idle again.
                if (newState != 0 && lastState == 0) {
                    onFocusChange(false)
                } else if (newState == 0 && lastState != 0) {
                    onFocusChange(true)
                }
                lastState = newState
            }
        })
        // Starting as focused means an early onFocusChange(true) returns at once and does not
        // animate.
        isFocus = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // The first item gets 85.5dp (57 + 28.5) above it and the last item gets 85.5dp below it.
        // Every other edge gets 4dp, so neighbours sit 8dp apart.
        if (position == 0) {
            outRect.set(
                0,
                DeviceUtils.dipToPx(57f + 28.5f),
                0,
                DeviceUtils.dipToPx(4f)
            )
        } else if (position == size - 1) {
            outRect.set(
                0,
                DeviceUtils.dipToPx(4f),
                0,
                DeviceUtils.dipToPx(57f + 28.5f)
            )
        } else {
            outRect.set(0, DeviceUtils.dipToPx(4f), 0, DeviceUtils.dipToPx(4f))
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        // Moves the origin to the list centre, so the frame stays still while the items scroll.
        canvas.translate(parent.width / 2f, parent.height / 2f)
        canvas.drawRoundRect(
            roundRect,
            DeviceUtils.dipToPxFloatDefault(5.5f),
            DeviceUtils.dipToPxFloatDefault(5.5f),
            backgroundPaint
        )
        strokeRect.set(roundRect)
        // Grows the rect by 0.5dp on each side. The radius rises from 5.5 to 6dp so the outline
        // follows the fill's corners.
        strokeRect.inset(-DeviceUtils.dipToPxFloatDefault(0.5f), -DeviceUtils.dipToPxFloatDefault(0.5f))
        canvas.drawRoundRect(
            strokeRect,
            DeviceUtils.dipToPxFloatDefault(6f),
            DeviceUtils.dipToPxFloatDefault(6f),
            strokePaint
        )
        canvas.restore()
        // onDraw runs before the children are drawn, so the frame appears behind the items.
        super.onDraw(canvas, parent, state)
    }

    /**
     * Cancelling first and starting each range from the current width and alpha lets a reversal
     * mid-animation continue smoothly. For example, at alpha 0.65 and width 53dp, regaining focus
     * animates 0.65→1 and 53→46dp.
     */
    fun onFocusChange(isFocus: Boolean) {
        if (this.isFocus == isFocus) return
        this.isFocus = isFocus
        animator.cancel()
        if (isFocus) {
            alphaValuer.setRange(alpha, 1f)
            widthValuer.setRange(
                width,
                DeviceUtils.dipToPxFloatDefault(46f)
            )
        } else {
            alphaValuer.setRange(alpha, 0.3f)
            widthValuer.setRange(
                width,
                DeviceUtils.dipToPxFloatDefault(60f)
            )
        }
        animator.start()
    }
}
