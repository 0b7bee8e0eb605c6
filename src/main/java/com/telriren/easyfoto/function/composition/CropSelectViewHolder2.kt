/*
 * Binds one FlipFixRotateEnum option into a crop selection row. The entity's icon-font string and
 * name string are set from resources, and both texts get the same dark gray on every bind,
 * whatever the item's state.
 */
package com.telriren.easyfoto.function.composition

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStudioCropSelectBinding
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.easyfoto.effect.FlipFixRotateEnum

class CropSelectViewHolder2(context: Context, parent: ViewGroup) :
    BaseViewHolder<FlipFixRotateEnum>(context, parent, R.layout.item_studio_crop_select) {

    val binding: ItemStudioCropSelectBinding = ItemStudioCropSelectBinding.bind(itemView)

    override fun onBindViewHolder(position: Int, item: BaseItem<FlipFixRotateEnum>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        binding.iconText.setText(item.entity.iconFontRes)
        // 0xFF333333 is a Long literal because it exceeds the Int range; toInt keeps the opaque
        // ARGB bits that setTextColor expects.
        val color = 0xFF333333.toInt()
        binding.iconText.setTextColor(color)
        binding.nameText.setTextColor(color)
        binding.nameText.setText(item.entity.nameRes)
    }
}
