/*
 * Adds horizontal gaps to category items, scaled by the screen's shorter side against a base of
 * 375. Each neighbour gets half of the inner gap, and the outer items get a wider edge margin.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renvozo.library.device.DeviceUtils

class FilterCategoryItemDecoration: RecyclerView.ItemDecoration() {
    /**
     * For example, with a shorter side of 1080 the integer math gives 1080*16/375 = 46, halved to
     * 23. Two neighbours are then 46 apart, and the edge spacing is 1080*20/375 = 57.
     */
    private val itemSpacing: Int = DeviceUtils.getScreenMinSide() * 16 / 375 / 2
    private val edgeSpacing: Int = DeviceUtils.getScreenMinSide() * 20 / 375

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With no items, outRect is left untouched.
        if (itemCount == 0) return
        //第一位或者最后一位
        if (pos == 0) {
            outRect.set(edgeSpacing, 0, itemSpacing, 0)
        } else if (pos == itemCount - 1) {
            outRect.set(itemSpacing, 0, edgeSpacing, 0)
        } else {
            outRect.set(itemSpacing, 0, itemSpacing, 0)
        }
    }
}
