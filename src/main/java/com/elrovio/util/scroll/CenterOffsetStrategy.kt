/*
 * Scores how close a child's center sits to the parent's center along one axis, with smaller
 * offsets scoring higher.
 */
package com.elrovio.util.scroll

import android.graphics.Rect
import visibility.VisibilityStrategy
import kotlin.math.abs

/**
 * 应用于竖直或水平方向的对中。阈值为项中点相对可视区域中点的偏移。
 */

class CenterOffsetStrategy(
    val vertical: Boolean,
    val threshold: Float
) :
    VisibilityStrategy {

    override fun calculateVisibility(childRect: Rect, parentRect: Rect): Float {
        if (threshold == 0f) {
            return if (vertical) {
                // The offset is scaled by half the parent size: height 800 and offset 200 give 1 -
                // 200/400 = 0.5, and a child center outside the parent gives a negative score.
                1f - (abs(childRect.exactCenterY() - parentRect.exactCenterY())) / (parentRect.height()
                    .toFloat() / 2)
            } else {
                1f - (abs(childRect.exactCenterX() - parentRect.exactCenterX())) / (parentRect.width()
                    .toFloat() / 2)
            }
        } else {
            val offset =
                if (vertical) abs(childRect.exactCenterY() - parentRect.exactCenterY()) else abs(
                    childRect.exactCenterX() - parentRect.exactCenterX()
                )

            // Within the threshold this equals (threshold - offset) / threshold: threshold 100 and
            // offset 25 give 0.75, and offset 100 gives 0.
            return if (offset > threshold) 0f else abs((offset - threshold)) / threshold
        }
    }


}
