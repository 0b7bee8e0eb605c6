/*
 * Lays out every adapter item in one horizontal row with an equal gap between them, shrinking that
 * gap toward minMargin when the row is too wide, and scrolls the row by a single offset.
 * onLayoutChildren measures and places all items, records totalWidth and re-clamps currentOffsetX.
 * scrollHorizontallyBy and the smoothScrollToPosition animator both move the children by changing
 * currentOffsetX, which stays within 0 to totalWidth - width. Vertical scrolling is off, and
 * starting a drag cancels a running smooth scroll.
 */
package com.elrovio.widget

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.renvozo.library.util.display.DisplayHelper
import kotlin.jvm.JvmOverloads

class TableLayoutManager @JvmOverloads constructor(private var minMargin: Float = DisplayHelper.dpToPx(1f).toFloat()) :
        RecyclerView.LayoutManager() {

    /**
     * Row width including all gaps; set in onLayoutChildren and used as the scroll limit.
     */
    private var totalWidth = 0
    private var currentOffsetX = 0
    private var smoothScrollAnimator = ValueAnimator()

    init {
        smoothScrollAnimator.duration = 150
        smoothScrollAnimator.interpolator = AccelerateDecelerateInterpolator()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        view?.apply {
            // Item change animations are turned off for the attached RecyclerView.
            itemAnimator = null
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler)
            return
        }

        detachAndScrapAttachedViews(recycler)
        // Every item is added, not just the visible ones, so a child index equals its adapter
        // position later on.
        val contentWidth = (0 until itemCount).sumBy { i ->
            recycler.getViewForPosition(i).also { child ->
                addView(child)
                measureChildWithMargins(child, 0, 0)
            }.let { child -> getDecoratedMeasuredWidth(child) }
        }

        // The gaps at both ends and between items are equal: width 1000 with three items 200 wide
        // gives (1000 - 600) / 4 = 100, which places them at 100, 400 and 700.
        var itemMargin = (width - contentWidth) / (itemCount + 1)

        if (itemMargin < minMargin) {
            var itemsWidth = contentWidth
            // Drops items from the end one at a time and computes the gap for the kept items plus
            // half of the last dropped one, stopping at the first gap that reaches minMargin.
            for (i in itemCount - 1 downTo 1) {
                val view = getChildAt(i)!!
                val viewWidth = getDecoratedMeasuredWidth(view)
                itemsWidth -= viewWidth
                itemMargin = (width - itemsWidth - viewWidth / 2) / (i + 1)
                if (itemMargin >= minMargin) break
            }
            // No split fits: fall back to the minimum margin
            if (itemMargin < minMargin) itemMargin = minMargin.toInt()
        }

        var posX = itemMargin
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val childWidth = getDecoratedMeasuredWidth(child)
            val childHeight = getDecoratedMeasuredHeight(child)
            layoutDecoratedWithMargins(child, posX, 0, posX + childWidth, childHeight)
            posX += childWidth + itemMargin
        }
        totalWidth = contentWidth + itemMargin * (itemCount + 1)
        // The previous scroll position survives a relayout but is clamped to the new range; if the
        // row is narrower than the view, the upper bound is negative and coerceAtLeast turns it
        // into 0.
        currentOffsetX = currentOffsetX.coerceAtMost(totalWidth - width).coerceAtLeast(0)
        offsetChildrenHorizontal(-currentOffsetX)
    }

    override fun onScrollStateChanged(newState: Int) {
        super.onScrollStateChanged(newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> smoothScrollAnimator.cancel()
        }
    }

    override fun scrollHorizontallyBy(dx: Int,
                                      recycler: RecyclerView.Recycler?,
                                      state: RecyclerView.State?): Int {
        // Returns only the distance actually moved: with offset 50, dx 100 and a limit of 120 the
        // new offset is 120, so 70 is consumed and the rest is left unconsumed.
        val offsetX = (currentOffsetX + dx).coerceAtMost(totalWidth - width).coerceAtLeast(0)
        val consumed = offsetX - currentOffsetX
        offsetChildrenHorizontal(-consumed)
        currentOffsetX = offsetX
        return consumed
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?,
                                        state: RecyclerView.State?,
                                        position: Int) {
        val child = getChildAt(position) ?: return
        val childLeft = child.left
        val childRight = child.right
        //将目标位置中心点移动到屏幕中心点
        val posCenter = (childRight + childLeft) / 2
        val screenCenter = width / 2
        val scrollPos = posCenter - screenCenter
        val targetOffsetX = (currentOffsetX + scrollPos).coerceAtMost(totalWidth - width).coerceAtLeast(0)
        if (targetOffsetX == currentOffsetX) {
            return
        }
        val animator = smoothScrollAnimator
        animator.setIntValues(currentOffsetX, targetOffsetX)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // Children move by the change since the last frame, which keeps their positions in
                // step with currentOffsetX.
                val toOffsetX = animator.animatedValue as Int
                val consumed = currentOffsetX - toOffsetX
                offsetChildrenHorizontal(consumed)
                currentOffsetX = toOffsetX
            }
        })
        animator.start()
    }

    override fun canScrollHorizontally() = totalWidth > width

    override fun canScrollVertically() = false
}
