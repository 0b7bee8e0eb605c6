/*
 * Filter item holder that sets each item's width to 54 dp when the holder is created. It otherwise
 * binds exactly as the parent holder does.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.content.Context
import android.view.ViewGroup
import com.elrovio.widget.recycler.BaseItem
import com.renvozo.library.device.DeviceUtils
import com.zenralor.sweetphoto.bean.Filter

class FilterViewHolder(context: Context, parent: ViewGroup) : NormalFilterViewHolder(context, parent) {

    init {
        itemView.layoutParams.width = DeviceUtils.dipToPx(54f)
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<Filter>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
    }


}
