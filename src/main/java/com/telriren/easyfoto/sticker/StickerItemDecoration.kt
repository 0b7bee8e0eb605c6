/*
 * Gives each grid item left and top spacing and computes a cell width that fits five columns.
 */
package com.telriren.easyfoto.sticker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvozo.library.device.DeviceUtils

class StickerItemDecoration : RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		outRect[spacing, spacing, 0] = 0
	}

	companion object {
		val spacing = DeviceUtils.dipToPx(10f)
		/**
		 * Six gaps and five cells fill the screen's shorter side: 1080 px with spacing 30 gives
		 * (1080 - 180) / 5 = 180.
		 */
		val itemWidth = (DeviceUtils.getScreenMinSide() - spacing * 6) / 5
	}
}
