/*
 * Binds a doodle category entry to its name label. The name shows full-opacity grey when selected
 * and half-transparent grey (alpha 0x80) otherwise, and categoryId is stored as the view's tag.
 */
package com.telriren.easyfoto.doodle

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.zenralor.sweetphoto.bean.DoodleCategory

class TextItemViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder<DoodleCategory>(context,parent,R.layout.item_doodle_text) {

    override fun onBindViewHolder(position: Int, item: BaseItem<DoodleCategory>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // A null item leaves the label as it was last bound.
        if(item!=null){
            if(item.isSelected) {
                // The ARGB colours are written as Long literals and converted with toInt(),
                // because 0xff333333 exceeds Int.MAX_VALUE as a plain literal.
                itemView.findViewById<android.widget.TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tvName)
                    .setTextColor(0xff333333L.toInt())
            }else{
                itemView.findViewById<android.widget.TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tvName)
                    .setTextColor(0x80333333L.toInt())
            }
            itemView.findViewById<android.widget.TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tvName).text = item.data.categoryName
            // The tag carries the category id alongside the shown name.
            itemView.findViewById<android.widget.TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.tvName).tag = item.data.categoryId
        }
    }

}
