/*
 * Binds one studio sub-function entry: it reads the function enum from the item's effect and shows
 * either its icon-font glyph or its drawable. It then colours the glyph and name by selection
 * state and shows or hides a marker by the effect's alpha. The view binding is built once in init
 * from itemView and reused on every bind call.
 */
package com.telriren.easyfoto.sub

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStudioSubFunctionBinding
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.telriren.easyfoto.effect.UnCuringResult

class StudioSubFunctionViewHolder constructor(context: Context, parent: ViewGroup):
    BaseViewHolder<UnCuringResult>(context, parent, R.layout.item_studio_sub_function) {
    val viewBinding: ItemStudioSubFunctionBinding

    init {
        viewBinding = ItemStudioSubFunctionBinding.bind(itemView)
    }
    override fun bind(position: Int, item: BaseItem<UnCuringResult>, payloads: MutableList<Any>?) {
        super.bind(position, item, payloads)
        val functionEnum = item.data.effectEnum.functionEnum
        // The icon font wins over the drawable, and each branch clears the other view so a
        // recycled holder does not show two icons.
        if (functionEnum.iconFontRes != 0) {
            viewBinding.ifvIcon.setText(functionEnum.iconFontRes)
            viewBinding.ivIcon.setImageResource(0)
        } else if (functionEnum.drawableRes != 0) {
            viewBinding.ifvIcon.text = null
            viewBinding.ivIcon.setImageResource(functionEnum.drawableRes)
        }
        // The colour literals are ARGB values above Int.MAX_VALUE, so they are Long and need
        // toInt(). ivIcon.isSelected lets a state-based drawable follow the selection.
        if (item.isSelected) {
            viewBinding.ifvIcon.setTextColor(0xff0088E7.toInt())
            viewBinding.tvName.setTextColor(0xff0088E7.toInt())
            viewBinding.ivIcon.isSelected = true
        } else {
            viewBinding.ifvIcon.setTextColor(0xff333333.toInt())
            viewBinding.tvName.setTextColor(0xff333333.toInt())
            viewBinding.ivIcon.isSelected = false
        }
        // The point is shown only while the effect has a non-zero strength
        if (item.data.effectAlpha == 0f) {
            ViewUtils2.hide(viewBinding.vPoint)
        } else {
            ViewUtils2.show(viewBinding.vPoint)
        }
        viewBinding.tvName.setText(functionEnum.moduleName)
    }

}
