/*
 * Draws a thin underline under the selected item of a horizontally scrolling RecyclerView and
 * keeps it aligned as the list scrolls. Assigning recyclerView registers a scroll listener that
 * moves the line by each scroll delta, then posts a first placement without animation.
 * setSelectIndex finds the target's view holder; if that item is not laid out yet, it waits for
 * the list to start settling and tries again. All placements shift lineLeft by a relative offset,
 * so animation steps and scroll deltas can both change it at the same time.
 */
package com.elrovio.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils2
import com.renvozo.library.device.DeviceUtils
import kotlin.jvm.JvmOverloads

// 跟随 RecyclerView 选中项移动的下划线
class LineSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    var recyclerView: RecyclerView? = null
        set(value) {
            // Each scroll moves the line by the same amount in the opposite direction, so it stays
            // under the same item.
            value?.let { view ->
                view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        ViewUtils2.log("lineSelectView : $dx", "csx")
                        lineLeft -= dx
                        invalidate()
                    }
                })
                // Posted so that the first placement runs after the list has had a chance to lay
                // out its children.
                MainThreadHelper.postToMain(Runnable {
                    setSelectIndex(targetIndex, false)
                })
            }
            field = value
        }
    /**
     * X position of the line in this view's coordinates; it is changed only by adding deltas.
     */
    private var lineLeft = 0.0f
    private var lineWidth = 0.0f
    var itemMargin = 0.0f
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DeviceUtils.dipToPxFloatDefault(1.5f)
        color = 0xFF333333.toInt()
    }
    private val lineAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 250L
    }
    private var targetIndex = 0
    /**
     * Registered only while the target holder is missing; setSelectIndex removes it first, so it
     * is never attached twice.
     */
    val waitScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // 目标项尚未布局时，等列表进入惯性滑动后再定位
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                setSelectIndex(targetIndex, true)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The y position is pulled up by half the stroke width, so the whole stroke stays inside
        // the view's bottom edge.
        canvas.drawLine(lineLeft,
                height - paint.strokeWidth / 2.0f,
                lineLeft + lineWidth,
                height - paint.strokeWidth / 2.0f,
                paint)
    }

    fun setSelectIndex(index: Int, anim: Boolean = true) {
        targetIndex = index
        recyclerView?.let { view ->
            view.removeOnScrollListener(waitScrollListener)
            val holder = view.findViewHolderForAdapterPosition(index)
            if (holder == null) {
                view.addOnScrollListener(waitScrollListener)
                return
            }
            // Gives the distance to move, not an absolute position: with itemMargin 8, item left
            // 100 and lineLeft 50, the line moves by 58 and ends at 108.
            val targetLeft = itemMargin + holder.itemView.left - lineLeft
            // Insets the line by the margin on both sides: an 80 px item with margin 8 gives a 64
            // px line.
            val targetWidth = holder.itemView.width - itemMargin * 2
            lineAnimator.run {
                removeAllUpdateListeners()
                cancel()
                // The line jumps into place while it has no width yet, so the first placement is
                // never animated.
                if (anim && lineWidth != 0.0f) {
                    lineAnimator.addUpdateListener(LineAnimatorUpdater(targetLeft, targetWidth, this@LineSelectView, index, anim))
                    start()
                } else {
                    lineLeft += targetLeft
                    lineWidth = targetWidth
                    invalidate()
                }
            }
        }
    }

    private class LineAnimatorUpdater(private val targetLeftOffset: Float, private val targetWidth: Float, private val view: LineSelectView, private val index: Int, private val animate: Boolean) : ValueAnimator.AnimatorUpdateListener {
        private var lastOffset = 0.0f
        private val startWidth = view.lineWidth

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val v = animation.animatedValue as Float
            // Adds only the part of the offset not yet applied: with an offset of 60, v = 0.5 adds
            // 30 and v = 1 adds the other 30, so scroll deltas added meanwhile are kept.
            view.lineLeft += v * targetLeftOffset - lastOffset
            // The width is set directly, interpolated from the width captured when this updater
            // was created.
            view.lineWidth = startWidth + (targetWidth - startWidth) * v
            lastOffset = v * targetLeftOffset
            view.invalidate()
        }
    }
}
