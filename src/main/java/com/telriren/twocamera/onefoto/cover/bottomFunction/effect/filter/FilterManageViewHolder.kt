/*
 * Binds the filter-list entry that opens filter management. After the base holder's own binding,
 * it colors the icon and label with getTextColor and sets the label text from a string resource.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.round.RoundIconfontTextView

class FilterManageViewHolder(context: Context, parent: ViewGroup) :
    BaseFilterViewHolder<Int>(
        context, parent,
        R.layout.item_new_filter_manage
    ) {
    override fun onBindViewHolder(position: Int, item: BaseItem<Int>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        itemView.findViewById<RoundIconfontTextView>(R.id.vIfvIcon).apply {
            setTextColor(getTextColor())
            // A ratio of 3 gives the icon a dark gray background; any other ratio gives it a
            // near-white one.
            if (getRatio() == 3) {
                delegate.setBackgroundColor(0xFF5F5F5F.toInt())
            } else {
                delegate.setBackgroundColor(0xFFF8F8F9.toInt())
            }
        }

        itemView.findViewById<TextView>(R.id.vTvManage).apply {
            text = context.getString(R.string.filter_manage_icon)
            setTextColor(getTextColor())
        }
    }

}
