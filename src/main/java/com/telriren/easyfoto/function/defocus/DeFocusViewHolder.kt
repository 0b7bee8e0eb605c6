/*
 * Binds a SoftFocusEntity into a thumbnail row with a selection overlay, a preview image, a name
 * and a download indicator. The selected flag toggles the overlay and the name color. The preview
 * file is loaded through GlideProxy into the avatar image. The entity's downloadState picks
 * whether the sign view or the progress view is visible.
 */
package com.telriren.easyfoto.function.defocus

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemDefocusBinding
import com.elrovio.util.GlideProxy
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.filters.data.SoftFocusEntity

class DeFocusViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<SoftFocusEntity>(
        context, parent, R.layout.item_defocus
    ) {

    companion object {
        const val TAG = "DeFocusViewHolder"
    }

    val viewBinding = ItemDefocusBinding.bind(itemView)

    override fun onBindViewHolder(
        position: Int,
        item: BaseItem<SoftFocusEntity>,
        payloads: MutableList<Any>?
    ) {
        super.onBindViewHolder(position, item, payloads)
        if (item.isSelected) {
            ViewUtils2.show(viewBinding.rlBeautyDefocusSelected)
            viewBinding.tvName.setTextColor(0xFF0088E7.toInt())
        } else {
            ViewUtils2.hide(viewBinding.rlBeautyDefocusSelected)
            viewBinding.tvName.setTextColor(0xFF333333.toInt())
        }
        GlideProxy.with(viewBinding.tvName.context)
            .loadFile(item.entity.mPreviewRes)
            .into(viewBinding.avatarImage)
        viewBinding.tvName.text = item.entity.getEffectName()
        // Both indicators start hidden before the state check, so each bind sets their visibility
        // from scratch.
        viewBinding.downloadProgress.visibility = View.GONE
        viewBinding.downloadSign.visibility = View.GONE
        // State 1 shows only the download sign, and state 2 shows only the progress bar filled to
        // downloadProgress; any other value hides both. For example, state 2 with progress 40
        // shows the bar at 40.
        when (item.entity.downloadState) {
            1 -> {
                viewBinding.downloadProgress.visibility = View.GONE
                viewBinding.downloadSign.visibility = View.VISIBLE
            }
            2 -> {
                viewBinding.downloadProgress.setProgress(item.entity.downloadProgress)
                viewBinding.downloadProgress.visibility = View.VISIBLE
                viewBinding.downloadSign.visibility = View.GONE
            }
            else -> {
                viewBinding.downloadSign.visibility = View.GONE
                viewBinding.downloadProgress.visibility = View.GONE
            }
        }
    }
}
