/*
 * Shows one DeFocusLayer.PaintMode as an icon-and-label item. Binding colors both texts blue when
 * the item is selected and dark gray otherwise, and dims the whole row when it is disabled. The
 * click hook hands the disabled flag back to the base holder.
 */
package com.telriren.easyfoto.function.defocus

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStudioSubEffectBinding
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.easyfoto.layer.DeFocusLayer

class DeFocusModeViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<DeFocusLayer.PaintMode>(
        context, parent, R.layout.item_studio_sub_effect
    ) {

    val binding = ItemStudioSubEffectBinding.bind(itemView)

    override fun onBindViewHolder(position: Int, item: BaseItem<DeFocusLayer.PaintMode>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        val mode = item.entity
        binding.iconView.setText(mode.iconFontRes)
        // Icon and label always take the same color, so they switch together; 0xFF0088E7 is an
        // opaque ARGB blue.
        if (item.isSelected) {
            binding.iconView.setTextColor(0xFF0088E7.toInt())
            binding.labelText.setTextColor(0xFF0088E7.toInt())
        } else {
            binding.iconView.setTextColor(0xFF333333.toInt())
            binding.labelText.setTextColor(0xFF333333.toInt())
        }
        binding.labelText.setText(mode.nameRes)
        // Disabled modes are drawn half transparent
        if (item.isDisabled) {
            itemView.alpha = 0.5F
        } else {
            itemView.alpha = 1f
        }
    }

    /**
     * Returns true only for a disabled item; an enabled item or a null one yields false.
     */
    override fun onClickItem(position: Int, baseItem: BaseItem<DeFocusLayer.PaintMode>?): Boolean {
        return baseItem?.isDisabled ?: false
    }
}
