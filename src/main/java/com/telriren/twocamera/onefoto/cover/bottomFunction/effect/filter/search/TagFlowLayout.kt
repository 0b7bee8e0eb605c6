/*
 * Arranges visible children left to right in rows, moving a child to a new row when its start
 * margin plus width would pass the inner right edge. onMeasure measures each child and runs this
 * walk to find the widest right edge and the last child's bottom, and computeSize matches those to
 * the parent's measure spec. onLayout repeats the walk with the measured sizes to place children,
 * mirroring x positions for right-to-left layouts. Both passes skip GONE children, add itemSpacing
 * after each child and lineSpacing above each new row, and both gaps start at 10dp.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import com.renvozo.library.device.DeviceUtils

class TagFlowLayout(
    context: Context,
    attrs: AttributeSet,
) : ViewGroup(context, attrs) {
    /**
     * When true, no child wraps, so every visible child stays on the first row however wide the
     * row gets.
     */
    private var isSingleLine = false
    private var lineSpacing = DeviceUtils.dipToPx(10f)
    private var itemSpacing = DeviceUtils.dipToPx(10f)

    init {
        loadFromAttributes(context, attrs)
    }

    override fun onLayout(
        sizeChanged: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        if (childCount == 0) {
            return
        }
        val isRtl = ViewCompat.getLayoutDirection(this) == LAYOUT_DIRECTION_RTL
        val paddingStart = if (isRtl) paddingRight else paddingLeft
        val paddingEnd = if (isRtl) paddingLeft else paddingRight
        var i = 0
        var curl = paddingStart
        var curt = paddingTop

        // Limit for a child's left edge plus width: a 300px-wide view with 10px end padding gives
        // 290, so a 100px child starting at 200 wraps.
        val maxWidth = right - left - paddingEnd
        val linelen = childCount
        var childl: Int
        var childt: Int
        var childr: Int
        var childb = paddingTop
        while (i < linelen) {
            val child: View = getChildAt(i)
            if (child.visibility == GONE) {
                i++
                continue
            }
            var lp = 0
            var rp = 0
            if (child.layoutParams is MarginLayoutParams) {
                lp = MarginLayoutParamsCompat.getMarginStart(child.layoutParams as MarginLayoutParams)
                rp = MarginLayoutParamsCompat.getMarginEnd(child.layoutParams as MarginLayoutParams)
            }
            val caculatedWidth = curl + lp + child.measuredWidth
            if (!isSingleLine && caculatedWidth > maxWidth) {
                // the next line starts below the last laid-out child
                curt = childb + lineSpacing
                curl = paddingStart
            }
            childl = curl + lp
            childr = childl + child.measuredWidth
            childt = curt
            childb = childt + child.measuredHeight
            if (isRtl) {
                // Mirrors the box against maxWidth, not the full width: with no padding or margin,
                // a child at 0..100 is placed at maxWidth-100..maxWidth.
                child.layout(maxWidth - childr, childt, maxWidth - curl - lp, childb)
            } else {
                child.layout(childl, childt, childr, childb)
            }
            // Moves past the child, both margins and the item gap, so the next child's wrap test
            // already counts this spacing.
            curl = curl + child.measuredWidth + itemSpacing + lp + rp
            i++
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val selfWidth = MeasureSpec.getSize(widthMeasureSpec)
        val selfWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val selfHeight = MeasureSpec.getSize(heightMeasureSpec)
        val selfHeightMode = MeasureSpec.getMode(heightMeasureSpec)

        // An UNSPECIFIED width makes the limit Int.MAX_VALUE, so no child wraps during that pass.
        val maxAvailableWidth = if (selfWidthMode == MeasureSpec.AT_MOST || selfWidthMode == MeasureSpec.EXACTLY) selfWidth else Int.MAX_VALUE

        var curl = paddingLeft
        var curt = paddingTop
        var bottom = paddingTop

        val availableWidth = maxAvailableWidth - paddingRight

        var i = 0
        var maxright = 0

        while (i < childCount) {
            val child: View = getChildAt(i)
            if (child.visibility == GONE) {
                i++
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            var lmargin = 0
            var rmargin = 0
            if (child.layoutParams is MarginLayoutParams) {
                lmargin += (child.layoutParams as MarginLayoutParams).leftMargin
                rmargin += (child.layoutParams as MarginLayoutParams).rightMargin
            }
            if (curl + lmargin + child.measuredWidth > availableWidth && !isSingleLine) {
                // the next line starts below the last measured child
                curt = bottom + lineSpacing
                curl = paddingLeft
            }
            val right = curl + lmargin + child.measuredWidth
            // Keeps the bottom of the last child measured, which becomes the content height passed
            // to computeSize and the top reference for the next row.
            bottom = curt + child.measuredHeight
            if (right > maxright) {
                maxright = right
            }
            curl = curl + lmargin + rmargin + child.measuredWidth + itemSpacing
            i++
        }
        setMeasuredDimension(
            computeSize(selfWidth, selfWidthMode, maxright),
            computeSize(selfHeight, selfHeightMode, bottom),
        )
    }

    private fun loadFromAttributes(
        context: Context,
        attrs: AttributeSet?,
    ) {
    }

    companion object {
        /**
         * Picks the final size for one axis: AT_MOST caps content at the spec size (content 420
         * with a limit of 300 gives 300), EXACTLY ignores content, and any other mode returns the
         * content edge.
         */
        private fun computeSize(
            selfSize: Int,
            mode: Int,
            childrenEdge: Int,
        ): Int =
            when (mode) {
                MeasureSpec.AT_MOST -> Math.min(childrenEdge, selfSize)
                MeasureSpec.EXACTLY -> selfSize
                MeasureSpec.UNSPECIFIED -> childrenEdge
                else -> childrenEdge
            }
    }
}
