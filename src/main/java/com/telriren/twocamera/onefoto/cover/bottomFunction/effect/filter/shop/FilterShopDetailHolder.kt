/*
 * Binds one filter to a card in the filter shop detail list and turns taps on that card into shop
 * actions. On bind it looks up the filter's group from NewBeautyFilterManager, loads the thumbnail
 * and names, and then shows one action control: premium, download, progress or try now. Which
 * control appears is decided by one of two refresh paths, chosen by
 * AbTestHelper.isFilterBEnabled(). The click handler reads which control is visible and then posts
 * a paid event, starts a download or selects the filter through the FilterShopViewModel scoped to
 * the hosting activity. The cached group is shared between bind and click, so clicks rely on a
 * prior bind.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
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
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup

class FilterShopDetailHolder(val context: Context, parent: ViewGroup) :
    BaseViewHolder<Filter>(context, parent, R.layout.item_shop_detail) {
    private val viewBinding: ItemShopDetailBinding = ItemShopDetailBinding.bind(itemView)
    /**
     * Created lazily on first use, so the cast runs only then and fails if the context is not a
     * FragmentActivity; being activity-scoped, every holder in that activity gets the same view
     * model instance.
     */
    private val filterShopViewModelDelegate = lazy {
        ViewModelProvider(
            context as FragmentActivity
        )[FilterShopViewModel::class.java]
    }
    private val filterShopViewModel: FilterShopViewModel by filterShopViewModelDelegate
    /**
     * Group from the latest bind; null when the manager has no group for the filter's groupId.
     */
    private var group: FilterGroup? = null

    init {
        viewBinding.executePendingBindings()
        viewBinding.container.setBackgroundResource(R.drawable.radius_20_white_roud_rect)
        viewBinding.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Ignores taps that ClickUtils counts as repeats within 500 ms.
                if (ClickUtils.isFastClick(500)
                ) {
                    return
                }
                // Branches on the visible control; when only the progress bar is visible, none of
                // the branches match and the tap does nothing.
                if (viewBinding.premiumBtn.visibility == View.VISIBLE) {
                    filterShopViewModel.paidFilterEvent.value = true
                } else if (viewBinding.downloadBtn.visibility == View.VISIBLE) {
                    if (AbTestHelper.isFilterBEnabled()
                    ) {
                        // Variant B only: a group that is missing or not free (paidState other
                        // than 0), for a user without a purchase, posts the paid event when the
                        // group is available, and the download below still runs.
                        if ((group == null || group!!.paidState != 0)
                            && (!SubscribePrefs.isPurchaseApp()
                                    )
                        ) {
                            if (group != null && group!!.available == 1) {
                                filterShopViewModel.paidFilterEvent.value = true
                            }
                        }
                    }
                    downloadFilter()
                } else if (viewBinding.tryNowBtn.visibility == View.VISIBLE) {
                    // Sets selectedPosition to -1 before posting the filter id, so the selection
                    // is made by id rather than by list position.
                    filterShopViewModel.selectedPosition = -1
                    filterShopViewModel.selectedFilterIdLiveData.value = item!!.entity.filterId

                    filterShopViewModel.trackFilterClick(item!!.entity, "滤镜详情页")
                }
            }
        })
    }

    /**
     * Shows the warm-up dialog and stops when the group is missing or its available value is not
     * 1; otherwise it downloads only when the network is available, else it shows the network
     * error dialog.
     */
    private fun downloadFilter() {
        if ((group == null || group!!.available != 1)
        ) {
            ConfirmDialog.warmUp(context)
            return
        }
        if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())
        ) {
            var manager = NewBeautyFilterManager.getInstance()

            manager.downloadOneFilter(item.entity!!, false, "滤镜商店页")
        } else {
            ConfirmDialog.showNetworkErrorDialog(context)
        }
    }


    /**
     * Reference variant: a paid group (paidState 1) seen by a user without a purchase shows only
     * the premium control. Any other case goes by the filter's own state: downloaded or internal
     * shows try now, downloading shows progress, and anything else shows download. For example,
     * paidState 1 with a purchase falls through to the filter-state branch.
     */
    private fun refreshIconOnRef() {
        if (group == null || group!!.paidState != 1 || SubscribePrefs.isPurchaseApp()
        ) {
            if (item.entity.downloadState == 1 || item.entity.internalState == 1) {
                ViewUtils2.hide(viewBinding.downloadBtn)
                ViewUtils2.hide(viewBinding.premiumBtn)
                ViewUtils2.hide(viewBinding.downloadProgress)
                ViewUtils2.show(viewBinding.tryNowBtn)
                return
            } else if (item.entity.isDownloading()) {
                ViewUtils2.hide(viewBinding.downloadBtn)
                ViewUtils2.hide(viewBinding.premiumBtn)
                ViewUtils2.show(viewBinding.downloadProgress)
                ViewUtils2.hide(viewBinding.tryNowBtn)
                viewBinding.downloadProgress.setProgress(item.entity.downloadProgress)
            } else {
                ViewUtils2.show(viewBinding.downloadBtn)
                ViewUtils2.hide(viewBinding.premiumBtn)
                ViewUtils2.hide(viewBinding.downloadProgress)
                ViewUtils2.hide(viewBinding.tryNowBtn)
            }
        } else {
            ViewUtils2.show(viewBinding.premiumBtn)
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
        }
    }

    /**
     * Test variant: premium is always hidden, and a locked paid group is marked instead by a
     * premium icon with 3 dp padding on the try-now or download button. The else branches clear
     * that icon and reset the text, because a recycled holder may still carry them from a previous
     * item.
     */
    private fun refreshIconOnTest() {
        val drawable = ResourceUtils.getDrawable(R.drawable.filter_detail_premium_icon)
        ViewUtils2.hide(viewBinding.premiumBtn)
        if (item.entity.downloadState == 1 || item.entity.internalState == 1) {
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.show(viewBinding.tryNowBtn)
            if (group != null && group!!.paidState == 1 && !SubscribePrefs.isPurchaseApp()
            ) {
                viewBinding.tryNowBtn.setCompoundDrawablePadding(DeviceUtils.dipToPx(3f))
                viewBinding.tryNowBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                // Swaps in the wrinkle-unlock label when the view model says it is needed;
                // otherwise the label is the plain try-now text.
                if (filterShopViewModel.isWrinkleUnlockNeeded()
                ) viewBinding.tryNowBtn.setText(ResourceUtils.getString(R.string.remove_wrinkle_unlock_try))
                else viewBinding.tryNowBtn.setText(ResourceUtils.getString(R.string.try_now))
            } else {
                viewBinding.tryNowBtn.setText(ResourceUtils.getString(R.string.use_now))
                viewBinding.tryNowBtn.setCompoundDrawablePadding(DeviceUtils.dipToPx(0f))
                viewBinding.tryNowBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else if (item.entity.isDownloading()) {
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.show(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
            viewBinding.downloadProgress.setProgress(item.entity.downloadProgress)
        } else {
            if (group != null && group!!.paidState == 1 && !SubscribePrefs.isPurchaseApp()
            ) {
                viewBinding.downloadBtn.setCompoundDrawablePadding(DeviceUtils.dipToPx(3f))
                viewBinding.downloadBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } else {
                viewBinding.downloadBtn.setCompoundDrawablePadding(DeviceUtils.dipToPx(0f))
                viewBinding.downloadBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            ViewUtils2.show(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
        }
    }

    private fun updateDownloadIcon() {
        if (AbTestHelper.isFilterBEnabled()) {
            refreshIconOnTest()
        } else {
            refreshIconOnRef()
        }
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<Filter>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // Passes -1 as the fallback for a missing groupId.
        group = NewBeautyFilterManager.getInstance()
            .getFilterGroup(ViewUtils2.intOrDefault(item.entity?.groupId, -1))
        // The binding's detail is only replaced when a group was found.
        if (group != null) {
            viewBinding.detail = group
        }
        // A payload whose first element is 1 marks a partial update: the image and names are
        // skipped and only the action controls are refreshed.
        if (payloads == null || payloads[0] != 1) {
            GlideProxy.with(context)
                .load(FilterStates.toAssetPath(item.entity!!.filterShopThumbnail))
                .placeholder(ColorDrawable(ViewUtils2.intOrDefault(group?.getColorValue(), Color.BLUE)))
                .into(viewBinding.avatar)

            viewBinding.filter = item.entity
            // With no old name, only the new name is shown. Otherwise the old name goes in the
            // filterNewName view and the new name in the filterOldName view.
            if (TextUtils.isEmpty(item.entity.filterOldName)) {
                ViewUtils2.show(viewBinding.filterNewName)
                viewBinding.filterNewName.setText(item.entity.filterNewName)

                ViewUtils2.hide(viewBinding.filterOldName)
            } else {
                ViewUtils2.show(viewBinding.filterNewName)
                viewBinding.filterNewName.setText(item.entity.filterOldName)
                viewBinding.filterOldName.setText(item.entity.filterNewName)
                ViewUtils2.show(viewBinding.filterOldName)
            }
        }
        // Runs on both full and partial binds, so download-progress updates reach the controls.
        updateDownloadIcon()
    }

    companion object {
        const val ITEM_TYPE: Int = 1
    }
}
