/*
 * Binds one filter row of the shop list by handing the row item's Filter to a data-bound title
 * layout, which does all the display work.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FilterManagerTitleItemBinding
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.zenralor.sweetphoto.bean.Filter

class ShopFilterItemViewHolder(context: Context, parent: ViewGroup) :
        BaseViewHolder<Filter>(context,parent, R.layout.item_filter_manager_title) {
    val viewBinding: FilterManagerTitleItemBinding = FilterManagerTitleItemBinding.bind(itemView)

    init {
        // Flushes pending bindings at once, before the first bind sets a filter.
        viewBinding.executePendingBindings()
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<Filter>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        viewBinding.setFilter(item.data)
    }
}
