/*
 * Binds a makeup group into a title row whose text comes from a string resource id on the group.
 * The item's selection state then picks bold text in the adapter's unenableColor, or normal text
 * in a color chosen by the adapter's white-style flag.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemNewMakeupTitleBinding
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder

class MakeupGroupTitleViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<MakeupGroup>(context, parent, R.layout.item_new_makeup_title) {
    /**
     * The binding is created lazily on first access, so the cast assumes the inflated layout is a
     * data-binding layout of this type.
     */
    val mViewBinding by lazy { DataBindingUtil.bind<ItemNewMakeupTitleBinding>(itemView) as ItemNewMakeupTitleBinding }

    override fun onBindViewHolder(position: Int, item: BaseItem<MakeupGroup>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        item?.apply {
            val data = data ?: return
            // The cast assumes this holder is only used by a MakeupAdapter; any other adapter type
            // throws ClassCastException here.
            val adapter = adapter as MakeupAdapter

            mViewBinding.tvName.text = com.renvozo.library.k.d.ResourceUtils.getString(data.localCount)
            if (isSelected) {
                mViewBinding.tvName.paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mViewBinding.tvName.setTextColor(adapter.unenableColor)
            } else {
                mViewBinding.tvName.paint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mViewBinding.tvName.setTextColor(
                    if (adapter.isWhiteStyle) adapter.enableWhiteStyleColor else adapter.enableTextColor
                )
            }
        }
    }
}
