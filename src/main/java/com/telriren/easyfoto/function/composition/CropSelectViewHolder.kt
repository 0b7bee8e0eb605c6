/*
 * Shows one crop ratio as a list row: the icon and label come from the CropEnum entry, and both
 * are coloured by selection state.
 */
package com.telriren.easyfoto.function.composition

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStudioCropSelectBinding
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.fotoeditor.entity.CropEnum

class CropSelectViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<CropEnum>(context, parent, R.layout.item_studio_crop_select) {
    val binding = ItemStudioCropSelectBinding.bind(itemView)

    override fun bind(position: Int, item: BaseItem<CropEnum>, payloads: MutableList<Any>?) {
        super.bind(position, item, payloads)
        binding.iconView.setText(item.entity.iconFontRes)
        // Selected rows use the same blue, and unselected rows the same dark grey, as the studio's
        // other effect rows.
        if (item.isSelected) {
            binding.iconView.setTextColor(0xFF0088E7.toInt())
            binding.labelText.setTextColor(0xFF0088E7.toInt())
        } else {
            binding.iconView.setTextColor(0xFF333333.toInt())
            binding.labelText.setTextColor(0xFF333333.toInt())
        }
        binding.labelText.setText(item.entity.nameRes)
    }
}
