/*
 * Spaces a horizontal row of makeup group titles in a RecyclerView. calculateGroups must run
 * before layout: it measures each group's title text at 13dp and sets the three fields that
 * getItemOffsets reads. When the titles fit, the free width is spread evenly between them;
 * otherwise each gap is a fixed spacing.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renvozo.library.k.d.ResourceUtils
import com.renvozo.library.device.DeviceUtils

class MakeupTitleItemDecoration : RecyclerView.ItemDecoration() {
    var expandWidth: Float = 0f
    var allSize: Int = 0
    var isExpandWidth: Boolean = false

    /**
     * Expanded mode: the first item gets spacing on the left and expandWidth on the right, the
     * last item gets spacing on the right, and every other item gets expandWidth on the right.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)

        if (isExpandWidth) {
            if (position == 0) {
                outRect.left = spacing
                outRect.right = expandWidth.toInt()
            } else if (position == allSize - 1) {
                outRect.right = spacing
            } else {
                outRect.right = expandWidth.toInt()
            }
        } else {
            if (position == 0) {
                outRect.left = spacing
                outRect.right = spacing
            } else {
                outRect.right = spacing
            }
        }
    }

    /**
     * Example: screen min side 1080 gives spacing 57; with four groups whose titles measure 600 in
     * total, 1080 - 57 * 5 = 795 is at least 600, so expanded mode is used and expandWidth = (1080
     * - 114 - 600) / 3 = 122, which fills the row exactly.
     */
    fun calculateGroups(groups: List<MakeupGroup>) {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = DeviceUtils.dipToPxFloat(13f)
        val screenWidth = DeviceUtils.getScreenMinSide()
        val usedWidth: Float = groups.map{
            textPaint.measureText(ResourceUtils.getString(it.localCount))
        }.sum()
        val myWidth = screenWidth - spacing * (groups.size + 1)
        isExpandWidth = myWidth >= usedWidth
        expandWidth = (screenWidth - spacing * 2 - usedWidth) / (groups.size - 1)
        allSize = groups.size
    }

    companion object {
        /**
         * Computed once, scaled as 20 per 375. A value of 375 from DeviceUtils.getScreenMinSide() gives 20.
         */
        val spacing: Int = (DeviceUtils.getScreenMinSide() * 20f / 375).toInt()

    }
}
