/*
 * Drives one row in the filter search list. Binding finds the row's filter group and stores it in
 * `group`, fills in the thumbnail and names, then makes one action control visible: premium,
 * download, progress or try/use now. The A/B test flag decides which of two layouts of those
 * controls is used. A click on the row reads which control is visible, then opens the paywall,
 * downloads, or selects the filter, and logs the search click. The click path reads `group` and
 * the visibility that binding set, so it depends on `onBindViewHolder` having run for the current
 * item.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemShopDetailBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.camera.support.FilterStates
import com.elrovio.util.GlideProxy
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.common.ClickUtils
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.net.NetworkUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FilterShopViewModel
import com.zenralor.sweetphoto.bean.FilterGroup
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext

class SearchFilterViewHolder(val context: Context, parent: ViewGroup) :
    BaseViewHolder<FilterSearchEntity>(context, parent, R.layout.item_shop_detail) {
    companion object {
        const val VIEW_TYPE = 1
    }

    private val viewBinding: ItemShopDetailBinding = ItemShopDetailBinding.bind(itemView)
    /**
     * Both view models come from the hosting activity, so this row shares their state with other
     * screens in that activity. The `context` must be a `FragmentActivity` or the cast throws. The
     * lazy delegate delays creation until the first click.
     */
    private val filterShopViewModel by lazy {
        ViewModelProvider(context as FragmentActivity)[FilterShopViewModel::class.java]
    }
    private val filterSearchViewModel by lazy {
        ViewModelProvider(context as FragmentActivity)[FilterSearchViewModel::class.java]
    }
    /**
     * Set on every bind. It stays null when the filter or its `groupId` is missing, because -1 is
     * then looked up, or when the manager has no such group.
     */
    private var group: FilterGroup? = null
    init {
        viewBinding.executePendingBindings()
        viewBinding.container.setBackgroundResource(R.drawable.radius_20_white_roud_rect)
        // The visible control serves as the row's state, checked in order premium, download, try
        // now. Taps within 500 ms of the previous one are ignored.
        viewBinding.container.setOnClickListener {
            if (!ClickUtils.isFastClick(500L)) {
                if (viewBinding.premiumBtn.isVisible) {
                    filterShopViewModel.paidFilterEvent.value = true
                    item.data?.filter?.let {
                        val catId =
                            NewBeautyFilterManager.getInstance().getFilterGroup(it.groupId)?.categoryId
                        filterSearchViewModel.logEventSearchClk("filter${it.filterId}", catId.toString())
                    }
                } else if (viewBinding.downloadBtn.isVisible) {
                    // In the test layout the paywall is raised only for a paid group, a user
                    // without a purchase, and `available == 1`. The download below is still
                    // attempted in every case.
                    if (AbTestHelper.isFilterBEnabled()) {
                        //先判断是否付费版本，再判断是否可下载，才考虑是否出这个弹窗
                        if (group?.paidState == 0 || SubscribePrefs.isPurchaseApp()) {
                            //非付费可以直接下载 付费用户可以直接下载
                        } else if (group !=null && group!!.available == 1) {
                            //只有在能下载的前提下弹出 paywall
                            filterShopViewModel.paidFilterEvent.value = true
                        }
                    }
                    downloadFilter()
                    item.data?.filter?.let {
                        val group = NewBeautyFilterManager.getInstance().getFilterGroup(it.groupId)
                        val catId = group?.categoryId
                        filterSearchViewModel.logEventSearchClk("filter${it.filterId}", catId.toString())
                    }
                } else if (viewBinding.tryNowBtn.isVisible) {
                    // Setting -1 clears any selection held by the shop list before the new filter
                    // id is published.
                    filterShopViewModel.selectedPosition = -1
                    filterShopViewModel.selectedFilterIdLiveData.value = item.data?.filter?.filterId
                    item.data?.filter?.let {
                        val catId =
                            NewBeautyFilterManager.getInstance().getFilterGroup(it.groupId)?.categoryId
                        filterSearchViewModel.logEventSearchClk("filter${it.filterId}", catId.toString())
                    }
                    filterShopViewModel.trackFilterClick(item.data?.filter,"滤镜搜索页")
                }
            }
        }
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<FilterSearchEntity>, payloads: List<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // A missing `groupId` falls back to -1, so lookup still runs and may give null.
        group = NewBeautyFilterManager.getInstance().getFilterGroup(
            ViewUtils2.valueOrDefault(item.data?.filter?.groupId, -1)
        )
        // Group data is bound only when a group was found, so a null group leaves the previous
        // binding in place.
        group?.let { viewBinding.detail = it

        }
        // The selection indicator is refreshed on every bind, including partial updates.
        if (item.data?.isSelected == true ) {
            ViewUtils2.show(viewBinding.filterNameIndicator)
        } else {
            ViewUtils2.hide(viewBinding.filterNameIndicator)
        }
        // When the first payload is 1, the thumbnail, filter binding and names are skipped. Only
        // the indicator and action controls update, which avoids reloading the image. A null
        // payload list, or any other first payload, does a full bind.
        if (payloads == null || payloads[0] != 1) {
            GlideProxy.with(context).load(FilterStates.toAssetPath(item.data?.filter?.filterShopThumbnail))
                .placeholderDrawableOf(ColorDrawable(ViewUtils2.valueOrDefault(group?.getColorValue(), Color.BLUE))).into(viewBinding.avatar)
            viewBinding.filter = item.data?.filter
            // 如果没有新旧名字的区别，则只展示一个名字
            if (TextUtils.isEmpty(item.data?.filter?.filterOldName)) {
                ViewUtils2.show(viewBinding.filterNewName)
                viewBinding.filterNewName.text = item.data?.filter?.filterNewName
                ViewUtils2.hide(viewBinding.filterOldName)
            } else { //如果有新旧，则展示旧名字+新名字
                ViewUtils2.show(viewBinding.filterNewName)
                // The views are swapped here: the larger `filterNewName` view shows the old name
                // and `filterOldName` shows the new one.
                viewBinding.filterNewName.text = item.data?.filter?.filterOldName
                viewBinding.filterOldName.text = item.data?.filter?.filterNewName
                ViewUtils2.show(viewBinding.filterOldName)
            }

        }
        // Runs for full and partial binds alike, so download progress updates without rebinding
        // the image.
        updateDownloadIcon()
    }

    private fun updateDownloadIcon() {
        if (AbTestHelper.isFilterBEnabled()) {
            refreshIconOnTest()
        } else {
            refreshIconOnRef()
        }
    }

    /**
     * A paid group with no purchase shows premium even when the filter is already downloaded.
     * Otherwise a downloaded or built-in (`internalState == 1`) filter shows try now, an active
     * download shows progress, and anything else shows download.
     */
    private fun refreshIconOnRef() {
        if (group != null && group?.paidState == 1 && !SubscribePrefs.isPurchaseApp()) {
            ViewUtils2.show(viewBinding.premiumBtn)
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)

        } else if (item.data?.filter?.downloadState == 1 || item.data?.filter?.internalState == 1) {
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.premiumBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.show(viewBinding.tryNowBtn)
        } else if (item.data?.filter?.isDownloading() == true) {
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.premiumBtn)
            ViewUtils2.show(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
            // A null progress is shown as 0.
            viewBinding.downloadProgress.setProgress(ViewUtils2.valueOrDefault(item.data?.filter?.downloadProgress, 0))
        } else {
            ViewUtils2.show(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.premiumBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
        }
    }

    /**
     * In the test layout the premium control is never shown. Paid status appears as an icon on the
     * try-now or download button instead. Unlike the other layout, `internalState` is not checked,
     * so a built-in filter that is not downloaded falls through to the download button.
     */
    private fun refreshIconOnTest() {
        // Loaded once per refresh and used only by the paid branches below.
        val drawable = ResourceUtils.getDrawable(R.drawable.filter_detail_premium_icon)
        ViewUtils2.hide(viewBinding.premiumBtn)
        if (item.data?.filter?.downloadState == 1) {//下载完成 根据付费和非付(use now或try now)
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.show(viewBinding.tryNowBtn)

            // A downloaded paid filter without a purchase gets the premium icon with 3 dp padding
            // and the try-now text. Otherwise the button reads use now with the icon and padding
            // cleared, because a recycled row may still carry them.
            if (group?.paidState == 1 && !SubscribePrefs.isPurchaseApp()) {//付费未购买
                viewBinding.tryNowBtn.compoundDrawablePadding = DeviceUtils.dipToPx(3f)
                viewBinding.tryNowBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                viewBinding.tryNowBtn.text = ResourceUtils.getString(R.string.try_now)
            } else {//非付费或者已购买
                viewBinding.tryNowBtn.text = ResourceUtils.getString(R.string.use_now)
                viewBinding.tryNowBtn.compoundDrawablePadding = DeviceUtils.dipToPx(0f)
                viewBinding.tryNowBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

        } else if (item.data?.filter?.isDownloading() == true) {
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.show(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
            viewBinding.downloadProgress.setProgress(ViewUtils2.valueOrDefault(item.data?.filter?.downloadProgress, 0))
        } else {//显示download按钮
            //付费是否展示premium icon
            if (group?.paidState == 1 && !SubscribePrefs.isPurchaseApp()) {//付费未购买
                // The same icon rule is applied to the download button. Icon and padding are reset
                // in the else branch so recycled rows don't keep a stale icon.
                viewBinding.downloadBtn.compoundDrawablePadding = DeviceUtils.dipToPx(3f)
                viewBinding.downloadBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } else {
                viewBinding.downloadBtn.compoundDrawablePadding = DeviceUtils.dipToPx(0f)
                viewBinding.downloadBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            ViewUtils2.show(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
        }
    }

    /**
     * Works on a local copy of `group` so the null check and `available` read see the same value.
     * A group that is missing or has `available != 1` gets the `warmUp` dialog. A lost network
     * shows the network error dialog. A filter is handed to the manager only when both checks pass
     * and the item has one.
     */
    private fun downloadFilter() {
        val currentGroup = group
        if (currentGroup != null && currentGroup.available == 1) {
            if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                val filter = item.data?.filter
                if (filter != null) {
                    NewBeautyFilterManager.getInstance().downloadOneFilter(filter, false, "滤镜商店页")
                }
            } else {
                ConfirmDialog.showNetworkErrorDialog(context)
            }
        } else {
            ConfirmDialog.warmUp(context)
        }
    }
}
