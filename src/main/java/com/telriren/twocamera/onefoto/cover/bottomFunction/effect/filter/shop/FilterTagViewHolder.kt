/*
 * Binds one filter category to a tag row in a list. It shows the category name, adds an icon
 * before the name for one category id, and colors the text by selection state. The holder places
 * itself in the row's data binding, and getBgColor picks a background ARGB value from the item's
 * selection and from an adapter extra keyed by LINE_COUNT_TAG.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemFilterShopTagBinding
import com.elrovio.beautyfilter.FilterCategoryInfo
import com.elrovio.util.ResourceUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils

class FilterTagViewHolder(
    val context: Context,
    parent: ViewGroup
) : BaseViewHolder<FilterCategoryInfo>(context, parent, R.layout.item_filter_shop_tag) {


    /**
     * Wraps the itemView that the base class inflates from item_filter_shop_tag.
     */
    private var viewBinding: ItemFilterShopTagBinding = ItemFilterShopTagBinding.bind(itemView)

    init {
        // Flushes pending binding work at once instead of waiting for the next frame.
        viewBinding.executePendingBindings()
    }

    override fun onBindViewHolder(
        position: Int,
        item: BaseItem<FilterCategoryInfo>,
        payloads: MutableList<Any>?
    ) {
        super.onBindViewHolder(position, item, payloads)
        // Sets this holder as the binding's holder variable on every bind.
        viewBinding.holder = this

        item.data?.let {
            itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).text = it.categoryName
            // Category id -5 shows the premium tag icon in front of its name
            if (it.categoryId == -5){
                itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(com.quarerio.cameraselfie.telriren.sweetcamera.R.drawable.premium_tag_icon),null,null,null)
                itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).compoundDrawablePadding = DeviceUtils.dpToPx(5f)
            }else{
                // Rows are reused, so this branch clears any icon and padding left over from an
                // earlier -5 category.
                itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).setCompoundDrawables(null,null,null,null)
                itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).compoundDrawablePadding = 0
            }
        }


        // Runs even when item.data is null, so the text color always follows the selection.
        if (item.isSelected) {
            itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).setTextColor(ResourceUtils.getColor(com.renvozo.shortcut.R.color.color_fb5986))


        } else {
            itemView.findViewById<TextView>(com.quarerio.cameraselfie.telriren.sweetcamera.R.id.categoryName).setTextColor(ResourceUtils.getColor(R.color.color_cc333333))


        }

    }


    fun getBgColor(): Int {
        // Hex literals above Int.MAX_VALUE are Long in Kotlin, and toInt keeps the low 32 bits.
        // The result is the packed ARGB Int, which is negative when alpha is ff.
        val bgColor: Int = (if (item.isSelected) {
            0xffffeef3
        } else {
            // Only an extra equal to 1 picks the middle value; null or any other count falls
            // through to the last one.
            if (adapter?.getExtra(LINE_COUNT_TAG) == 1) {

                0xffffffff
            } else {
                0xfff7f8fa
            }

        }).toInt()
        return bgColor
    }

    companion object {
        const val LINE_COUNT_TAG = "LINE_COUNT_TAG"
    }
}
