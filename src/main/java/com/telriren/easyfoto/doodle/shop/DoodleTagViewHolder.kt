/*
 * Renders one category tag in the doodle shop list: the category name, a leading icon for the
 * premium category, and selected or default text and background colors. The view binding is
 * created once per holder, while each bind rewrites the icon, padding and text color, because a
 * recycled row still carries what the last category set. The binding receives the holder itself,
 * so it can call getBgColor, which reads the bound item's selection state.
 */
package com.telriren.easyfoto.doodle.shop

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView

import com.quarerio.cameraselfie.telriren.sweetcamera.R

import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemDoodleShopTagBinding
import com.elrovio.util.ResourceUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.zenralor.sweetphoto.bean.DoodleCategory

class DoodleTagViewHolder(val context: Context, parent: ViewGroup) : BaseViewHolder<DoodleCategory>(
    context, parent, R.layout.item_doodle_shop_tag
) {

    private var viewBinding: ItemDoodleShopTagBinding

    /**
     * Captured at construction, before any bind changes the color, so an unselected row can get
     * back the layout's own color list after it was shown as selected.
     */
    private val defaultTextColors = itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).textColors

    init {
        viewBinding = ItemDoodleShopTagBinding.bind(itemView)
        viewBinding.executePendingBindings()
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<DoodleCategory>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // The base bind runs first, then the binding is handed this holder, so getBgColor sees the
        // item just bound.
        viewBinding.shopItem = this

        item.data?.run {
            itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).text = categoryName
            // premium category shows the tag icon
            if (categoryId == -5) {
                val drawable: Drawable = ResourceUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.premium_tag_icon)
                itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).compoundDrawablePadding = DeviceUtils.dipToPx(2f)
                // The icon side gets 8dp instead of 10dp, plus a 2dp gap beside the icon.
                itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).setPadding(DeviceUtils.dipToPx(8f), 0, DeviceUtils.dipToPx(10f), 0)
            } else {
                itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).setCompoundDrawables(null, null, null, null)
                itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).compoundDrawablePadding = 0
                itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).setPadding(DeviceUtils.dipToPx(10f), 0, DeviceUtils.dipToPx(10f), 0)
            }
        }
        if (item.isSelected) {
            itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).setTextColor(ResourceUtils.getColor(com.renvozo.shortcut.R.color.color_fb5986))
        } else {
            itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).setTextColor(defaultTextColors)
        }
    }

    /**
     * The hex literals exceed Int.MAX_VALUE, so Kotlin types them as Long, and toInt keeps the low
     * 32 bits as a negative ARGB Int with the same bits.
     */
    fun getBgColor(): Int {
        with(item) {
            return if (isSelected) {
                0xFFFFEEF3
            } else {
                0xFFF7F8FA
            }.toInt()
        }
    }


    companion object {
        const val LINE_COUNT_TAG = "LINE_COUNT_TAG"
    }
}
