/*
 * Binds one doodle into a grid item: its thumbnail, a download or loading indicator, and badges
 * for collected, paid, selected and color-editable state. A full bind (no payloads) reloads the
 * thumbnail through GlideProxy and tags the item view with the doodle id. A partial bind with
 * payloads refreshes only the indicators and badges, so state changes do not reload the image.
 */
package com.telriren.easyfoto.doodle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemDoodleLayoutBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.CircleImageView
import com.elrovio.widget.IconFrontView
import com.elrovio.widget.RotateLoadingView
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.easyfoto.AppConstants
import com.zenralor.sweetphoto.bean.Doodle

class DoodleViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<Doodle>(context, parent, styleResId) {

    init {
        // The binding result is discarded, and views are looked up with findViewById on every bind
        // instead.
        ItemDoodleLayoutBinding.bind(itemView)
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<Doodle>, payloads: List<Any>?) {
        super.onBindViewHolder(position, item, payloads)

        val doodle = item.entity
        if (payloads.isNullOrEmpty()) {
            GlideProxy.with(context)
                .load(doodle.doodleThumbnail)
                .placeholderDrawableRes(R.drawable.ic_doodle_default)
                .into(itemView.findViewById<CircleImageView>(R.id.ivThumb))
            // The tag is set only on full binds, so payload binds keep the id from the last full
            // bind.
            itemView.setTag(item.entity.doodleId)
        }
        updateDownloadState(doodle)
        ViewUtils.setVisibleIf(itemView.findViewById<IconFrontView>(R.id.doodle_collect), item.entity.collectState == 1)
        // Any nonzero paidState shows the pay mark, not just 1.
        ViewUtils.setVisibleIf(itemView.findViewById<ImageView>(R.id.ivPayMark), item.entity.paidState != 0)
        ViewUtils.setVisibleIf(itemView.findViewById<View>(R.id.vSelected), item.isSelected)

        ViewUtils.setVisibleIf(
            itemView.findViewById<ImageView>(R.id.ivColorRing),
            item.entity.canEditColor == AppConstants.ONE
        )
    }

    /**
     * Chooses among three states. While downloading, only the spinner shows. When not downloading
     * but needDownload() is true, only the download icon shows. Otherwise both are hidden.
     */
    private fun updateDownloadState(doodle: Doodle) {
        if (doodle.isDownloading) {
            ViewUtils2.hide(itemView.findViewById<ImageView>(R.id.ivDownload))
            ViewUtils2.show(itemView.findViewById<RotateLoadingView>(R.id.rlv))
        } else {
            if (doodle.needDownload()) {
                ViewUtils2.show(itemView.findViewById<ImageView>(R.id.ivDownload))
                ViewUtils2.hide(itemView.findViewById<RotateLoadingView>(R.id.rlv))
            } else {
                ViewUtils2.hide(itemView.findViewById<ImageView>(R.id.ivDownload))
                ViewUtils2.hide(itemView.findViewById<RotateLoadingView>(R.id.rlv))
            }
        }
    }

    companion object {
        /**
         * Layout resource passed to the BaseViewHolder constructor for this item type.
         */
        private val styleResId = com.quarerio.cameraselfie.telriren.sweetcamera.R.layout.item_doodle_layout
    }

}
