/*
 * Holder for an Int row inflated from item_sticker_manager_layout; bind only delegates to the base
 * class, so nothing row-specific is set here.
 */
package com.telriren.easyfoto.sticker

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder

class StickerManagerHolder(context: Context, parent: ViewGroup)
	: BaseViewHolder<Int>(context, parent, R.layout.item_sticker_manager_layout) {

	override fun bind(position: Int, item: BaseItem<Int>?,
					  payloads: List<Any?>?) {
		super.bind(position, item, payloads)
	}
}
