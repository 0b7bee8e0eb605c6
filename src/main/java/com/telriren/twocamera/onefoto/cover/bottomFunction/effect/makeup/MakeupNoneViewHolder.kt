/*
 * Binds the list item that stands for no makeup in a child list. The owning MakeupChildAdapter's
 * selected flag picks a dark or light palette, and the item's own isSelected picks the mask text
 * and background inside that palette. The adapter's enabled flag then sets the final label color.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemNewMakeupNoneBinding
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder

class MakeupNoneViewHolder(context: Context, viewGroup: ViewGroup) :
        BaseViewHolder<String>(context, viewGroup, R.layout.item_new_makeup_none) {

    /**
     * The binding is created on first use, after itemView already exists.
     */
    val mViewBinding: ItemNewMakeupNoneBinding by lazy {
        DataBindingUtil.bind<ViewDataBinding>(itemView) as ItemNewMakeupNoneBinding
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<String>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // The cast throws if this holder is attached to any other adapter type.
        val adapter = this.adapter as MakeupChildAdapter
        // With no item or entity, nothing is rebound and the view keeps its previous colors and
        // text.
        if (item != null && item.entity != null) {
            // The dark palette uses a white label and gray masks, 0xFF9B9B9B when selected and
            // 0xFF5F5F5F otherwise.
            if (adapter.selected) {
                if (item.isSelected) { // 是否选中
                    mViewBinding.flSelectMask.setText(R.string.if_look_select)
                    mViewBinding.flSelectMask.setTextColor(Color.WHITE)
                    mViewBinding.flSelectMask.delegate.setBackgroundColor(0xFF9B9B9B.toInt())
                } else {
                    mViewBinding.flSelectMask.setText(R.string.if_look_normal)
                    mViewBinding.flSelectMask.setTextColor(Color.WHITE)
                    mViewBinding.flSelectMask.delegate.setBackgroundColor(0xFF5F5F5F.toInt())
                }
                mViewBinding.makeupNoneLabel.setTextColor(Color.WHITE)
            } else {
                // In the light palette, the unselected mask uses black text, since its background
                // 0xFFF8F8F9 is nearly white.
                if (item.isSelected) {
                    mViewBinding.flSelectMask.setText(R.string.if_look_select)
                    mViewBinding.flSelectMask.setTextColor(Color.WHITE)
                    mViewBinding.flSelectMask.delegate.setBackgroundColor(0xFFDBDBDB.toInt())
                } else {
                    mViewBinding.flSelectMask.setText(R.string.if_look_normal)
                    mViewBinding.flSelectMask.setTextColor(Color.BLACK)
                    mViewBinding.flSelectMask.delegate.setBackgroundColor(0xFFF8F8F9.toInt())
                }
                mViewBinding.makeupNoneLabel.setTextColor(0xFF333333.toInt())
            }
            // This step runs last, so it replaces the label color set above; for example, selected
            // and disabled gives 0x2A333333.
            if (adapter.selected) {
                mViewBinding.makeupNoneLabel.setTextColor(if (adapter.enabled) adapter.whiteColor else adapter.enableColor)
            } else {
                mViewBinding.makeupNoneLabel.setTextColor(if (adapter.enabled) adapter.enableTextColor else adapter.enableColor)
            }
        }
    }
}
