/*
 * Binds one skin-color swatch in a list: the entity's color tints both the swatch and its
 * selection view, and the selection frame is shown only while the item is selected.
 */
package com.telriren.easyfoto.sub

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemSkinColorBinding
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.easyfoto.effect.SkinColorEnum

class SkinColorViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder<SkinColorEnum>(context, parent, R.layout.item_skin_color) {
    val viewBinding = ItemSkinColorBinding.bind(itemView)

    init {
        // Applies pending binding updates at once, before the first bind.
        viewBinding.executePendingBindings()
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<SkinColorEnum>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        val vItem = viewBinding.vItem
        ViewUtils2.setTint(vItem, item.getEntity().color)
        val vSelect = viewBinding.vSelect
        ViewUtils2.setTint(vSelect, item.getEntity().color)
        // Both branches set the frame's visibility, so a recycled holder never keeps the previous
        // item's selection state.
        if (item.isSelected()) {
            val flSelect = viewBinding.flSelect
            ViewUtils2.setVisible(flSelect)
        } else {
            val flSelect = viewBinding.flSelect
            ViewUtils2.setInvisible(flSelect)
        }
    }

}
