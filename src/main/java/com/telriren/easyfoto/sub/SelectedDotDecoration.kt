/*
 * Reserves a 13dp gap to the left of the item at highlightPosition and draws a small dark dot at
 * the centre of that gap. The gap comes from getItemOffsets, and onDrawOver then places the dot
 * relative to the item's laid-out left edge.
 */
package com.telriren.easyfoto.sub

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvozo.library.device.DeviceUtils

/**
 * 样式绘制
 */
class SelectedDotDecoration(
    val highlightPosition: Int
) : RecyclerView.ItemDecoration() {

    private val offsetStart = DeviceUtils.dipToPxFloatDefault(13F)
    private val circleRadius = DeviceUtils.dipToPxFloatDefault(1.5F)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF333333.toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Only the left inset is set, and every other item gets 0.
        outRect.left = if (position == highlightPosition) {
            offsetStart.toInt()
        } else {
            0
        }
        
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val child =
            parent.findViewHolderForAdapterPosition(highlightPosition)?.itemView ?: return
        c.drawCircle(
            child.left - offsetStart / 2f,
            c.height / 2f,
            circleRadius,
            paint
        )
    }
}
