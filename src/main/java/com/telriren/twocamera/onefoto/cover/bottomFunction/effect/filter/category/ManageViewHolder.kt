/*
 * Binds one filter-manage list item, setting its IconFrontView text colour from whether the item
 * is selected and whether the adapter's RATIO_KEY extra equals 3.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.widget.IconFrontView
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder

class ManageViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<Int>(context, parent, R.layout.item_new_filter_manage) {

    companion object{
        const val RATIO_KEY = "ratio"
    }
    /**
     * Read from the adapter's extras on every access and cast to Int. When no value is stored it
     * falls back to 3, so isFullRatio is true by default.
     */
    private val ratio:Int
        get() = (getAdapter().getExtra(RATIO_KEY) ?: 3) as Int
    private val isFullRatio : Boolean
    get() = ratio == 3

    override fun onBindViewHolder(position: Int, item: BaseItem<Int>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        item?.data?.let {
            val data: Int = it as Int
            // Four cases: selected and full gives white, selected otherwise gives color_FB5986,
            // unselected and full gives white_alpha, and unselected otherwise gives
            // color_cc333333.
            itemView.findViewById<IconFrontView>(R.id.ifv).setTextColor(context.resources.getColor(if(item.isSelected) if(isFullRatio) com.seltezo.R.color.white else R.color.color_FB5986 else if(isFullRatio) R.color.white_alpha else R.color.color_cc333333))
        }
    }

}
