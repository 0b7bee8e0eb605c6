/*
 * Binds one StickerCategory to a tag chip in the sticker shop list. The data-binding layout gets
 * this holder as shopItem, so the layout can read getBgColor for the selected or unselected
 * background. onBindViewHolder sets the label, adds an icon and matching padding for category -5,
 * and picks the text color from the selection state. The original text colors are captured at
 * construction, so a recycled chip can return to them after being shown as selected.
 */
package com.telriren.easyfoto.sticker.shop

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemStickerShopTagBinding
import com.elrovio.util.ResourceUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.zenralor.sweetphoto.bean.StickerCategory

class StickerTagViewHolder(val context: Context, parent: ViewGroup) :
    BaseViewHolder<StickerCategory>(context, parent, R.layout.item_sticker_shop_tag) {

    private val viewBinding: ItemStickerShopTagBinding = ItemStickerShopTagBinding.bind(itemView)

    /**
     * Read before any bind changes the color, so it is the layout's own ColorStateList. The else
     * branch below restores it.
     */
    private val defaultTextColors = itemView.findViewById<TextView>(R.id.categoryName).textColors

    init {
        viewBinding.executePendingBindings()
    }

    override fun onBindViewHolder(
        position: Int, item: BaseItem<StickerCategory>,
        payloads: MutableList<Any>?
    ) {
        super.onBindViewHolder(position, item, payloads)
        // Layout expressions call getBgColor through this variable, so it must be set on every
        // bind.
        viewBinding.shopItem = this

        val category = item.data
        // With null data the label and icon are left as they were, but the text color below is
        // still updated.
        category?.let {
            (itemView.findViewById<TextView>(R.id.categoryName)).text =
                it.categoryName
            //分类Id为-5时，在文字左侧显示premium图标
            if (it.categoryId == -5) {
                val leftDrawable =
                    ResourceUtils.getDrawable(R.drawable.premium_tag_icon)
                itemView.findViewById<TextView>(R.id.categoryName)
                    .setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null)
                itemView.findViewById<TextView>(R.id.categoryName).compoundDrawablePadding =
                    DeviceUtils.dipToPx(2f)
                itemView.findViewById<TextView>(R.id.categoryName).setPadding(
                    DeviceUtils.dipToPx(8f),
                    0,
                    DeviceUtils.dipToPx(10f),
                    0
                )
            } else {
                // A recycled view may still carry the icon from a -5 bind, so it is cleared and
                // the padding reset. The -5 branch uses 8dp left instead of 10dp to leave room for
                // the icon and its 2dp gap.
                itemView.findViewById<TextView>(R.id.categoryName)
                    .setCompoundDrawables(null, null, null, null)
                itemView.findViewById<TextView>(R.id.categoryName).compoundDrawablePadding = 0
                itemView.findViewById<TextView>(R.id.categoryName).setPadding(
                    DeviceUtils.dipToPx(10f),
                    0,
                    DeviceUtils.dipToPx(10f),
                    0
                )
            }

        }
        if (item.isSelected) {
            itemView.findViewById<TextView>(R.id.categoryName)
                .setTextColor(ResourceUtils.getColor(com.renvozo.shortcut.R.color.color_fb5986))
        } else {
            itemView.findViewById<TextView>(R.id.categoryName)
                .setTextColor(defaultTextColors)
        }
    }

    fun getBgColor(): Int {
        // These ARGB values are written as Long literals because they do not fit a positive Int.
        // toInt keeps the low 32 bits, which gives the same color as a negative Int.
        return (if (item.isSelected) 0xFFFFEEF3L else 0xFFF7F8FAL).toInt()
    }

    companion object {
        const val lineCountTag = "LINE_COUNT_TAG"
    }


}
