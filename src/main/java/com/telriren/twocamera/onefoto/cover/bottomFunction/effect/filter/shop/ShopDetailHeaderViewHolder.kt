/*
 * Fills the header row of a filter group's shop detail list with a category prompt and a filter
 * count. On the first bind it looks up the group from the item's groupId and keeps it in
 * filterGroup, so later binds reuse that group instead of looking it up again. The group is then
 * handed to the data binding as its model.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemShopDetailHeaderBinding
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.util.ResourcesUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup

class ShopDetailHeaderViewHolder(context: Context, parent: ViewGroup) :
        BaseViewHolder<Filter>(context,parent, R.layout.item_shop_detail_header) {
    private val viewBinding: ItemShopDetailHeaderBinding = ItemShopDetailHeaderBinding.bind(itemView)
    /**
     * Null until the first bind looks it up, and stays null if the manager has no group for that
     * id.
     */
    private var filterGroup: FilterGroup? = null

    init {
        viewBinding.executePendingBindings()
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<Filter>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        if (filterGroup == null) {
            filterGroup = NewBeautyFilterManager.getInstance()
                    .getFilterGroup(item.data.groupId)
            if (filterGroup != null) {
                // The filter_shop_prompt string must hold a quoted part: with no quotes the range
                // is 0 to -1, and with one quote its start passes its end. Either case throws, and
                // the catch then shows the unchanged prompt.
                try {
                    //用类别名称替换提示文案中引号内的文字
                    val category =
                            NewBeautyFilterManager.getInstance().getCategory(filterGroup!!.categoryId)
                    val prompt = ResourcesUtils.getString(R.string.filter_shop_prompt)
                    // The text between the first and last double quote becomes the placeholder,
                    // which is then swapped for the category name, or for "" when no category is
                    // found.
                    val flag = prompt.subSequence(prompt.indexOf("\"") + 1,
                            prompt.lastIndexOf("\"")).toString()
                    viewBinding.groupPrompt.text =
                            "*" + ResourcesUtils.getString(R.string.filter_shop_prompt).replace(
                                    flag, ViewUtils2.stringOrDefault(category?.categoryName, ""))
                } catch (e: Exception) {
                    viewBinding.groupPrompt.text =
                            "*" + ResourcesUtils.getString(R.string.filter_shop_prompt)
                }
            }
            // Every "n" in the string is replaced with the filter count, for example "12" for
            // twelve filters, or "0" when the group or its list is null.
            viewBinding.filterCount.text = ResourcesUtils.getString(R.string.filter_count)
                    .replace("n", ViewUtils2.intOrDefault(filterGroup?.filterList?.size, 0).toString())
        }
        // Runs on every bind, so the binding gets the cached group, which can be null.
        viewBinding.model = filterGroup
    }

}
