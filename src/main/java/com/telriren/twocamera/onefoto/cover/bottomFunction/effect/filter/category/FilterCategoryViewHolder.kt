/*
 * Binds one category tab label. The label is bold when selected, and its colour depends on both
 * selection and the adapter's ratio. When the A/B flag is on, the category with id -2 is shown as
 * a featured entry with a leading icon. The ratio comes from the adapter extra under RATIO_KEY and
 * defaults to 3, which counts as the full ratio.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.category

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt

import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.elrovio.beautyfilter.FilterCategoryInfo
import com.elrovio.util.ResourceUtils
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils

/**
 * @Description 滤镜列表分类列表Item布局
 */
class FilterCategoryViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder<FilterCategoryInfo>(context, parent, R.layout.item_filter_category) {

    companion object {
        const val RATIO_KEY: String = "ratio"
    }

    /**
     * The flag is read once, when the holder is built, so a later change in the test setting does
     * not affect holders that already exist.
     */
    private val filterListTest: Boolean = AbTestHelper.isFilterAEnabled()

    fun isFilterListTest(): Boolean{
        return filterListTest
    }

    private fun getRatio():Int{
        // A missing extra is treated as 3.
        return (getAdapter().getExtra(RATIO_KEY) ?: 3) as Int
    }

    private fun isFullRatio():Boolean{
        return getRatio() == 3
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<FilterCategoryInfo>?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        val categoryInfo = item?.data ?: return
        (itemView as? TextView)?.apply {
            setTypeface(Typeface.defaultFromStyle(if (item.isSelected) Typeface.BOLD else Typeface.NORMAL))
            text = categoryInfo.categoryName
            setTextColor(getTextColor(item.isSelected))
            // The else branch clears the icon and padding because holders are reused. Without it,
            // a recycled label could keep the icon from a featured category.
            if (isFilterListTest() &&
                    categoryInfo.categoryId == -2) {
                // This replaces the category name set above.
                text = ResourceUtils.getString(R.string.featured)
                compoundDrawablePadding = DeviceUtils.dipToPx(3f)
                val drawable = ResourceUtils.getDrawable(R.drawable.ic_studio_vip)
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds must
                // be set here or the icon would not appear.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                setCompoundDrawables(drawable, null, null, null)
            } else {
                compoundDrawablePadding = 0
                setCompoundDrawables(null, null, null, null)
            }
        }
    }

    @ColorInt
    private fun getTextColor(isSelected: Boolean):Int{

        // Selected gives white in the full ratio and color_FB5986 otherwise. Unselected gives
        // white_alpha in the full ratio and color_cc333333 otherwise.
        var colorId: Int
        if (isSelected){
            if (isFullRatio()){
                colorId = com.seltezo.R.color.white
            }else{
                colorId = R.color.color_FB5986
            }
        }else{
            if (isFullRatio()){
                colorId = R.color.white_alpha
            }else{
                colorId = R.color.color_cc333333
            }
        }

        return context.resources.getColor(colorId)
    }
}
