package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvozo.library.device.DeviceUtils

/**
 * AR 素材网格的间距：每行的素材（边长 ArMaterialHolder.itemHeight）把剩余宽度均分成
 * 列数 + 1 份空隙，两端也留同样的空隙；行与行之间也隔这么宽。
 */
class SpacingDecoration : RecyclerView.ItemDecoration() {

    companion object {
        /** Space above the first row of a panel. */
        val topPadding: Int = DeviceUtils.dipToPx(12f)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val free = parent.width - parent.paddingLeft - parent.paddingRight - spanCount * ArMaterialHolder.itemHeight
        val gap = if (free > 0) free / (spanCount + 1) else 0
        val column = position % spanCount
        outRect.left = gap - column * gap / spanCount
        outRect.right = (column + 1) * gap / spanCount
        outRect.top = if (position < spanCount) 0 else gap
    }
}
