/*
 * Binds a RemoldEntity as an icon-and-label item whose icon and name come from its remoldEnum.
 * Selection colors both texts blue or dark gray. A small point view appears whenever the entity's
 * value differs from 0f.
 */
package com.telriren.easyfoto.function.remold

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStudioSubEffectBinding
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.easyfoto.effect.remold.RemoldEntity

class RemoldViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<RemoldEntity>(
        context, parent,
        R.layout.item_studio_sub_effect
    ) {

    val viewBinding = ItemStudioSubEffectBinding.bind(itemView)

    override fun onBindViewHolder(position: Int, item: BaseItem<RemoldEntity>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // Icon and name both come from remoldEnum, while the point depends on the entity's own
        // value.
        val re = item.entity.remoldEnum
        viewBinding.iconView.setText(re.iconFontRes)
        if (item.isSelected) {
            viewBinding.iconView.setTextColor(0xFF0088E7.toInt())
            viewBinding.labelText.setTextColor(0xFF0088E7.toInt())
        } else {
            viewBinding.iconView.setTextColor(0xFF333333.toInt())
            viewBinding.labelText.setTextColor(0xFF333333.toInt())
        }

        // The point marks an adjusted value
        if(item.entity.value == 0f){
            // The value is compared exactly against 0f, so any nonzero value, however small (for
            // example 0.01f), shows the point.
            ViewUtils2.hide(viewBinding.vPoint)
        }else{
            ViewUtils2.show(viewBinding.vPoint)
        }
        viewBinding.labelText.setText(re.nameRes)
    }

}
