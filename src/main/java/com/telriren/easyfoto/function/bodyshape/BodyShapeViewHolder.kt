/*
 * Shows one body-shape entity as a list row. It sets the icon and label from the entity's enum,
 * colours both blue when the item is selected and dark grey when it is not, and shows a small dot
 * whenever the entity's alpha is not zero.
 */
package com.telriren.easyfoto.function.bodyshape

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStudioSubEffectBinding
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.easyfoto.effect.bodyshape.BodyShapeEntity

class BodyShapeViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<BodyShapeEntity>(context, parent, R.layout.item_studio_sub_effect) {

    val viewBinding = ItemStudioSubEffectBinding.bind(itemView)

    override fun bind(position: Int, item: BaseItem<BodyShapeEntity>, payloads: MutableList<Any>?) {
        super.bind(position, item, payloads)
        val bodyShapeEnum = item.entity.bodyShapeEnum
        viewBinding.iconView.setText(bodyShapeEnum.iconFontRes)
        if (item.isSelected) {
            viewBinding.iconView.setTextColor(0xFF0088E7.toInt())
            viewBinding.labelText.setTextColor(0xFF0088E7.toInt())
        } else {
            viewBinding.iconView.setTextColor(0xFF333333.toInt())
            viewBinding.labelText.setTextColor(0xFF333333.toInt())
        }
        // The point marks an effect whose value is not zero
        if (item.entity.alpha == 0.0f) {
            ViewUtils2.setGone(viewBinding.vPoint)
        } else {
            ViewUtils2.setVisible(viewBinding.vPoint)
        }

        viewBinding.labelText.setText(bodyShapeEnum.nameRes)
    }
}
