/*
 * Binds one beauty entry to an item view: it sets the icon and name, may replace the name with a
 * progress number, then picks text colours and row opacity. The styling flags and colours come
 * from the owning BeautyAdapter, so the holder must be attached to that adapter type, or the cast
 * fails on every bind.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.beauty

import android.content.Context
import android.view.ViewGroup

import com.quarerio.cameraselfie.telriren.sweetcamera.R

import androidx.databinding.DataBindingUtil

import com.quarerio.cameraselfie.telriren.sweetcamera.data.BeautyFaceBodyEntity
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CameraBeautyItemBinding
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder

class BeautyViewHolder(context: Context, parent: ViewGroup?) :
    BaseViewHolder<BeautyFaceBodyEntity>(context, parent, R.layout.item_camera_beauty_rv) {
    private val binding: CameraBeautyItemBinding = DataBindingUtil.bind<CameraBeautyItemBinding>(itemView)!!

    override fun bindData(
        pos: Int,
        d: BaseItem<BeautyFaceBodyEntity>?,
        payloads: MutableList<Any>?
    ) {
        super.bindData(pos, d, payloads)
        val bta = adapter as BeautyAdapter
        if (d == null) {
            return
        }
        val entity = d.data
        // A null or empty payload list means a full bind. A partial bind only refreshes the name,
        // and only for payload 123; any other payload leaves the icon and name as they were.
        if (payloads.isNullOrEmpty()) {
            // Full bind: icon text comes from a string resource id
            binding.iconView.setText(entity!!.getDrawableResId())
            binding.tvName.text = entity.getBeautyName()
        } else {
            val payload = payloads!!.get(0)
            if (payload == 123) {
                binding.tvName.text = entity!!.getBeautyName()
            }
        }

        // This runs after both bind paths, so for these types the progress number overwrites
        // whichever name was just set.
        if (bta.isShowProgress) {
            when (entity!!.getBeautyType()) {
                0, 14, 2, 3 -> {
                    binding.tvName.text = entity.getProgress().toString()
                }
            }
        }

        // Selection outranks highlighting, so a selected item in highlighted mode still gets the
        // selected colour on both the icon and the name.
        if (d.isSelected) {
            binding.iconView.setTextColor(-16742169)
            binding.tvName.setTextColor(-16742169)
        } else if (bta.isHighlighted) {
            binding.iconView.setTextColor(bta.colorHighlight)
            binding.tvName.setTextColor(bta.colorWhite)
        } else {
            binding.iconView.setTextColor(bta.colorNormal)
            binding.tvName.setTextColor(bta.colorNormal)
        }
        ViewUtils2.hide(binding.useTip)
        // Disabled entries stay visible but are dimmed to 30% opacity.
        if (entity!!.isEnable()) {
            binding.rlBeauty.setAlpha(1f)
        } else {
            binding.rlBeauty.setAlpha(0.3f)
        }
    }
}
