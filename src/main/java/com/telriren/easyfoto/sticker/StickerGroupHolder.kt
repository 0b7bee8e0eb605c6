/*
 * Binds a sticker group into a list row. Groups -8 and -2 show bundled drawables, and any other
 * group loads its groupThumbnail, each with a default placeholder. The row is then tagged with
 * groupId, and a pay mark is shown for paid groups, loaded from the corner-marker URL in
 * SubscribePrefs with ic_studio_vip also passed.
 */
package com.telriren.easyfoto.sticker

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.GlideProxy
import com.elrovio.util.SubscriptionUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.zenralor.sweetphoto.bean.StickerGroup
import app.beauty.prefs.SubscribePrefs

class StickerGroupHolder(context: Context, parent: ViewGroup)
	: BaseViewHolder<StickerGroup>(context, parent, R.layout.item_sticker_group_layout) {

	override fun bind(position: Int, item: BaseItem<StickerGroup>,
					  payloads: List<Any?>?) {
		super.bind(position, item, payloads)
		when (item.entity.groupId) {
			-8 -> {
				//历史
				GlideProxy.with(context)
					.load(R.drawable.ic_sticker_history)
					.placeholderDrawableRes(R.drawable.ic_sticker_default)
					.into(itemView.findViewById(R.id.ivThumb))
			}
			-2 -> {
				//精选
				GlideProxy.with(context)
					.load(R.drawable.ic_sticker_rec)
					.placeholderDrawableRes(R.drawable.ic_sticker_default)
					.into(itemView.findViewById(R.id.ivThumb))
			}
			else -> {
				GlideProxy.with(context)
					.load(item.entity.groupThumbnail)
					.placeholderDrawableRes(R.drawable.ic_sticker_default)
					.into(itemView.findViewById(R.id.ivThumb))
			}
		}
		// The tag is set on every bind, so a recycled view carries the current group's id rather
		// than a previous one's.
		itemView.setTag(item.entity.groupId)
		if (item.entity.isPaidMaterial()) {
			ViewUtils2.show(itemView.findViewById(R.id.ivPayMark))
			SubscriptionUtils.loadImage(context, itemView.findViewById(R.id.ivPayMark), SubscribePrefs.getCornerMarkerCircleIcUrl(), R.drawable.ic_studio_vip)
		} else {
			// Hidden explicitly because holders are recycled; a row reused from a paid group would
			// otherwise keep its mark.
			ViewUtils2.hide(itemView.findViewById(R.id.ivPayMark))
		}
	}
}
