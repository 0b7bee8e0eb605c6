/*
 * Adds horizontal spacing after filter items in a RecyclerView. The first item gets 10dp on both
 * sides and the last gets 10dp on the right. Any other item gets 10dp on the right only if its
 * position was passed to setHighlightPositions, and 0dp otherwise.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvozo.library.device.DeviceUtils

class FilterItemDecoration : RecyclerView.ItemDecoration() {

    private val start_spacing = DeviceUtils.dipToPx(10f)
    private val default_spacing = DeviceUtils.dipToPx(0f)
    private val hightlight_spacing = DeviceUtils.dipToPx(10f)

    //高亮Item位置，这些Item右侧有spacing
    // 其他不需要highlight的Item的position可以不填进来
    private var highlightPositions: List<Int>? = null

    /**
     * A null argument is ignored and keeps the previous list; a non-null one is copied, so later
     * edits to the caller's list don't change the spacing.
     */
    fun setHighlightPositions(positions: List<Int>?) {
        positions?.let { items ->
            val tmp: MutableList<Int> = mutableListOf()
            tmp.addAll(items)
            this.highlightPositions = tmp
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Branches are tested in order, so when there is only one item, position 0 takes the
        // first-item spacing, not the last-item spacing.
        when (position) {
            0 -> {
                outRect.set(start_spacing, 0, hightlight_spacing, 0)
            }
            last -> {
                outRect.set(0, 0, DeviceUtils.dipToPx(10f), 0)
            }
            else -> {
                if (highlightPositions == null) {
                    outRect.set(0, 0, default_spacing, 0)
                } else {
                    val contained = highlightPositions?.contains(position) ?: false
                    if (contained) {
                        outRect.set(0, 0, hightlight_spacing, 0)
                    } else {
                        outRect.set(0, 0, default_spacing, 0)
                    }
                }
            }
        }
    }
}
