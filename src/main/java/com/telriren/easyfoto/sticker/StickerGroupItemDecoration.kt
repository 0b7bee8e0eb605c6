package com.telriren.easyfoto.sticker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvozo.library.device.DeviceUtils

/**
 * Spacing of the horizontal group tabs (sticker groups, doodle categories): a gap before every
 * tab and after the last one.
 */
class StickerGroupItemDecoration : RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position = parent.getChildAdapterPosition(view)
		val last = (parent.adapter?.itemCount ?: 0) - 1
		outRect.set(spacing, 0, if (position == last) spacing else 0, 0)
	}

	companion object {
		val spacing = DeviceUtils.dipToPx(6f)
	}
}
