/*
 * Binds one sticker cell in the grid. The init block makes the cell square using
 * StickerItemDecoration.itemWidth. A full bind loads the thumbnail, pay mark and download state,
 * while a bind with payloads refreshes only the download state, so the thumbnail is not reloaded.
 */
package com.telriren.easyfoto.sticker

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStickerLayoutBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.zenralor.sweetphoto.bean.Sticker

open class StickerHolder(context: Context, parent: ViewGroup)
	: BaseViewHolder<Sticker>(context, parent, R.layout.item_sticker_layout) {
	override fun bind(position: Int, item: BaseItem<Sticker>,
					  payloads: List<Any?>?) {
		super.bind(position, item, payloads)
		// Any non-empty payload is treated as a download-state refresh; its contents are not
		// inspected.
		if (payloads != null && payloads.isNotEmpty()) {
			bindDownloadState(item.entity)
		} else {
			GlideProxy.with(context)
				.load(item.entity.stickerThumbnail)
				.placeholderDrawableRes(R.drawable.ic_sticker_default)
				.into(itemView.findViewById(R.id.ivThumb))
			ViewUtils.setVisibleIf(itemView.findViewById(R.id.ivPayMark), StickerManager.isNeedPaidSticker(item.entity))
			bindDownloadState(item.entity)
		}

		itemView.setTag(item.entity.stickerId)
	}

	init {
		ItemStickerLayoutBinding.bind(itemView).executePendingBindings()
		// Width and height both use itemWidth, giving a square cell sized to fit five per row.
		ViewUtils.setWidth(itemView.findViewById(R.id.flRoot), StickerItemDecoration.itemWidth)
		ViewUtils.setHeight(itemView.findViewById(R.id.flRoot), StickerItemDecoration.itemWidth)
	}

	private fun bindDownloadState(item: Sticker) {
		// isDownloading is checked first, so a sticker that is both downloading and needing
		// download shows the progress view only.
		if (item.isDownloading()) {
			ViewUtils2.show(itemView.findViewById(R.id.rlv))
			ViewUtils2.hide(itemView.findViewById(R.id.ivDownload))
		} else if (item.needDownload()) {
			ViewUtils2.hide(itemView.findViewById(R.id.rlv))
			ViewUtils2.show(itemView.findViewById(R.id.ivDownload))
		} else {
			ViewUtils2.hide(itemView.findViewById(R.id.rlv))
			ViewUtils2.hide(itemView.findViewById(R.id.ivDownload))
		}
	}
}
