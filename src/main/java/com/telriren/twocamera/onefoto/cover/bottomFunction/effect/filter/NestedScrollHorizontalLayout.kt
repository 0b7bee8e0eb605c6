/*
 * Frame layout that wraps one inflated child list and lets horizontal swipes drag that list past
 * either end. Nested pre-scroll events move the child by half the swipe distance once it can
 * scroll no further, and undo an existing offset before the list scrolls again. Arrow images on
 * each side fade in with the offset. When the nested scroll stops, an offset past the threshold
 * reports previous or next page. On stop, touch up or cancel, a 250 ms animation slides the child
 * back to 0 and reports the reset; a new touch-down cancels that animation.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.NestedScrollingParent
import androidx.recyclerview.widget.RecyclerView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.elrovio.util.ViewUtils
import com.renvozo.library.device.DeviceUtils
import kotlin.math.abs
import kotlin.math.min

class NestedScrollHorizontalLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), NestedScrollingParent {
    /**
     * First child found at inflation; its left and right edges are moved directly to show the
     * offset.
     */
    private var childView: View? = null
    var onPageDirectListener: OnPageDirectListener? = null
    var onOverScrollListener: OnOverScrollListener? = null

    /**
     * Holds the from/to range of the reset animation; interpolate(fraction) yields the child's
     * left edge.
     */
    private val scrollXValuer = XAnimatorCaculateValuer()
    private val resetAnimator = XAnimator.ofFloats(0f, 1f).setDuration(250)
        .setCallback(object : XAnimator.Callback2 {
            override fun onStart(animator: XAnimator?) {

            }

            override fun onCancel(animator: XAnimator?) {
            }

            override fun onEnd(animator: XAnimator?) {
                onOverScrollListener?.onOverScrollReset()
            }

            override fun onProgress(fraction: Float, deltaTime: Float) {
                // The right edge is placed one screen-min-side width past the left edge, whatever
                // the child's measured width is.
                childView?.left = scrollXValuer.interpolate(fraction).toInt()
                childView?.right = scrollXValuer.interpolate(fraction).toInt() + DeviceUtils.getScreenMinSide()
                childView?.invalidate()
                updateAlpha()
            }
        })

    private val leftView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.icon_filter_left)
            alpha = 0f
        }
    }

    private val rightView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.icon_filter_right)
            alpha = 0f
        }
    }

    companion object {
        /**
         * One threshold serves both full arrow opacity and the page-turn decision.
         */
        private val OVERSCROLL_THRESHOLD = DeviceUtils.dipToPxFloatDefault(30f)
        /**
         * Halves overscroll movement: a dx of -20 moves the child 10 px.
         */
        private const val SCROLL_FACTOR = 2f
    }

    init {
        // FrameLayout skips its own drawing by default; clearing the flag lets this layout draw.
        setWillNotDraw(false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a running slide-back so the child stays where the finger catches it.
                resetAnimator.cancel()
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Starts the slide-back even when no nested scroll ended.
                reset()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Captured before the arrows are added, because inserting them at index 0 shifts the
        // child's index and draws them beneath it.
        childView = getChildAt(0)
        addView(leftView, 0, LayoutParams(DeviceUtils.dipToPx(24f), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT))
        addView(rightView, 0, LayoutParams(DeviceUtils.dipToPx(24f), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT))
    }



    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        childView!!.layoutParams.width = measuredWidth
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // Below API 21, flings are never consumed here.
        return if (Build.VERSION.SDK_INT < 21) {
            false
        } else {
            super.onNestedFling(target, velocityX, velocityY, consumed)
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return if (Build.VERSION.SDK_INT < 21) {
            false
        } else {
            super.onNestedPreFling(target, velocityX, velocityY)
        }
    }

    /**
     * childView 无法继续横向滚动时，由本布局消耗滑动距离，让 childView 以一半的距离跟随偏移；
     * childView 仍有偏移时，先把偏移还原到 0。
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Current offset of the child, or 0 when there is no child.
        val x = childView?.left ?: 0
        childView?.right ?: 0

        updateAlpha()

        val isPullLeft = dx < 0
        val (canScrollLeft, canScrollRight) = (childView?.canScrollHorizontally(-1) ?: true) to
                (childView?.canScrollHorizontally(1) ?: true)

        if (isPullLeft) {// 向左滑动
            // At the start edge, all of dx is consumed so the list itself does not scroll; the
            // cast fails if the child is not a RecyclerView.
            if (!canScrollLeft) {// 已到最左端
                onOverScrollListener?.onOverScrollLeft()
                (childView as RecyclerView).offsetLeftAndRight(-(dx / SCROLL_FACTOR).toInt())
                childView?.left
                consumed[0] = dx
            } else {
                if (x != 0) {// 还在拉伸状态
                    // Undoing a leftward offset: with x=-30 and dx=-10 the child moves to -20;
                    // with x=-5 and dx=-10 it snaps to 0 and only x is consumed.
                    if (x - dx < 0) {
                        childView?.offsetLeftAndRight(-dx)
                        consumed[0] = dx
                    } else {
                        childView?.offsetLeftAndRight(-x)
                        consumed[0] = x

                    }
                }
            }
        } else { // 向右滑动
            if (!canScrollRight) {// 已到最右端
                onOverScrollListener?.onOverScrollRight()
                childView?.offsetLeftAndRight(-(dx / SCROLL_FACTOR).toInt())
                consumed[0] = dx
            } else {
                if (x != 0) {// 还在拉伸状态
                    // Mirror case: with x=30 and dx=10 the child moves to 20; with x=5 and dx=10
                    // it snaps to 0 and 5 is consumed.
                    if (x - dx > 0) {
                        childView?.offsetLeftAndRight(-dx)
                        consumed[0] = dx
                    } else {
                        childView?.offsetLeftAndRight(-x)
                        consumed[0] = x
                    }
                }
            }
        }
    }


    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // Accepts any RecyclerView target, whatever the scroll axis.
        return target  is RecyclerView
    }

    override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int) {

    }

    override fun onStopNestedScroll(target: View) {
        val x = childView?.left?.toFloat() ?: 0f

        // A child pulled right past its start reports the previous page; one pulled left reports
        // the next page.
        if (x >= OVERSCROLL_THRESHOLD) {
            onPageDirectListener?.onPagePrevious()
        } else if (x <= -OVERSCROLL_THRESHOLD) {
            onPageDirectListener?.onPageNext()
        }

        reset()
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
    }

    private fun updateArrowViewHeight(height: Int) {
        ViewUtils.setHeight(leftView, height)
        ViewUtils.setHeight(rightView, height)
    }




    /**
     * Restarts the slide-back from the child's current left edge, so a second call simply begins
     * again from wherever the child is.
     */
    fun reset() {
        resetAnimator.cancel()
        scrollXValuer.setRange(childView?.left?.toFloat() ?: 0f, 0f)
        resetAnimator.start()
    }

    fun updateAlpha() {
        val x = childView?.left ?: 0
        // With a 60 px threshold, an offset of 30 gives alpha 0.5. Only the arrow on the offset
        // side is updated; the other keeps its last alpha.
        val a = min(abs(x) / OVERSCROLL_THRESHOLD, 1f)
        if (x > 0) {
            leftView.alpha = a
        }else if(x < 0) {
            rightView.alpha = a
        }
    }

    /**
     * Fired only from onStopNestedScroll, once the offset passes the threshold.
     */
    interface OnPageDirectListener {
        fun onPagePrevious()
        fun onPageNext()
    }

    /**
     * Left and right fire on every pre-scroll event at an edge; reset fires when the slide-back
     * animation ends.
     */
    interface OnOverScrollListener {
        fun onOverScrollRight()
        fun onOverScrollLeft()
        fun onOverScrollReset()
    }
}
