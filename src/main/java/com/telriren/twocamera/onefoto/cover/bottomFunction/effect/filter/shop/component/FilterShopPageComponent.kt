/*
 * Filter shop page built on BaseShopPageComponent, with FilterCategoryInfo as tags and FilterGroup
 * as content. Construction registers binders that pick a view holder for each item, then installs
 * click actions. A tag click logs an analytics event with the category id. Clicking the group
 * whose id is -100 sets paidFilterEvent on the host activity's FilterShopViewModel.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.component

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.elrovio.beautyfilter.FilterCategoryInfo
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.orDefault
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseItem
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FilterGroupItemViewHolder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FilterShopViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FilterTagViewHolder
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.ShopPremiumItemViewHolder
import com.zenralor.sweetphoto.bean.FilterGroup

class FilterShopPageComponent constructor(
    context: Context, attrs: AttributeSet
) : BaseShopPageComponent<FilterCategoryInfo, FilterGroup>(context, attrs) {

    //宿主Activity的viewModel
    private val viewModelLazy = lazy {
        ViewModelProvider(context as FragmentActivity).get(FilterShopViewModel::class.java)
    }

    private val filterShopViewModel: FilterShopViewModel
        get() = viewModelLazy.value

    init {
        initItemFactory()
        initItemDecoration()
        initClickAction()
    }

    private fun initClickAction() {
        clickTagAction = {
            AnalyticsAgent2.logEventWithParam(
                "filter_store_tag_clk",
                "\u6ee4\u955c\u5206\u7c7b",
                "${it.categoryId}"
            )
        }
        clickItemAction = {
            if (it.groupId == -100) {
                filterShopViewModel.paidFilterEvent.value = true
            }
        }
    }

    //子类初始化自己需要的tag与Item
    private fun initItemFactory() {
        bindTagFactory(
            FilterCategoryInfo::class.java,
                CategoryItemBinder,
                CategoryTitleBinder
        )
        bindContentFactory(FilterGroup::class.java, GroupItemBinder)
    }

    private fun initItemDecoration() {
    }


    /**
     * True when the current page holds more than three groups: 4 groups gives true and 3 gives
     * false. A null data source or page list becomes 0 through orDefault, which gives false.
     */
    override fun isItemFillViewGroup(): Boolean =
        contentDataSource?.get(curPageIndex)?.size.orDefault(0) > 3

    object CategoryItemBinder : AdapterDataBuilder.ItemBinder<FilterCategoryInfo> {
        override fun bind(item: BaseItem<FilterCategoryInfo>?, data: FilterCategoryInfo) {
            item?.setViewHolderClass(FilterTagViewHolder::class.java)
        }
    }

    /**
     * Titles use the same holder class as tag items.
     */
    object CategoryTitleBinder : AdapterDataBuilder.ItemBinder<FilterCategoryInfo> {
        override fun bind(item: BaseItem<FilterCategoryInfo>?, data: FilterCategoryInfo) {
            item?.setViewHolderClass(FilterTagViewHolder::class.java)
        }
    }

    object GroupItemBinder : AdapterDataBuilder.ItemBinder<FilterGroup> {
        override fun bind(item: BaseItem<FilterGroup>, data: FilterGroup) {
            if (data.groupId != -100) {
                item.setViewHolderClass(FilterGroupItemViewHolder::class.java)
            } else {
                item.setViewHolderClass(ShopPremiumItemViewHolder::class.java)
            }
            // The view type is the hash of the chosen holder class, so normal and premium groups
            // get separate view types and holders are not reused across them.
            item.viewHolderClass?.apply { item.setViewType(this.hashCode()) }
        }
    }
}
