/*
 * Binds one filter-group search result to a list row, sizing its action buttons and styling them
 * for free or paid groups. It also decides which of the premium, download, progress and try-now
 * controls are shown. Binding always runs initUiStyle, then the group's computeLocalState, then
 * updateGroupState, which picks refreshIconOnTest or refreshIconOnRef according to
 * AbTestHelper.isFilterBEnabled. Clicks on the button area branch on whichever button is currently
 * visible, and the row click posts the group to groupDetailEvent. Both kinds of click log through
 * an activity-scoped FilterSearchViewModel. The spinning progress animator is cancelled on recycle
 * and on activity destroy.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.search

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemShopFilterGroupBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.camera.support.FilterStates
import com.elrovio.util.GlideProxy
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.orDefault
import com.elrovio.util.common.ClickUtils
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.net.NetworkUtils
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FilterShopViewModel
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext

/**
 * Both lazy view models cast context to FragmentActivity, so the holder needs such a context
 * before any click; the lifecycle observer is registered only for a BaseActivity.
 */
class SearchGroupViewHolder(
    val context: Context,
    parent: ViewGroup,
) : BaseViewHolder<FilterSearchEntity>(context, parent, R.layout.item_shop_filter_group),
    LifecycleObserver {

    companion object {
        const val VIEW_TYPE = 1
    }

    /**
     * Bound to the itemView inflated by the base holder, so it is valid from construction on.
     */
    private var viewBinding: ItemShopFilterGroupBinding = ItemShopFilterGroupBinding.bind(itemView)

    /**
     * Scoped to the activity, so events posted here reach every observer of that same activity's
     * instance.
     */
    private val filterShopViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(FilterShopViewModel::class.java)
    }

    private val filterSearchViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(FilterSearchViewModel::class.java)
    }

    init {
        // Without this registration onActDes never runs and a running spinner is left for recycle
        // alone to stop.
        if (context is BaseActivity) {
            context.lifecycle.addObserver(this);
        }
        viewBinding.executePendingBindings()
        // Done once at construction because the button labels are fixed string resources, not
        // per-item data.
        initBtnWidth()
        // Checked in order premium, try-now, download; while only the progress spinner is showing,
        // none matches and the tap does nothing.
        viewBinding.btnHotArea.setOnClickListener {
            if (viewBinding.premiumBtn.visibility == View.VISIBLE) {
                // A visible premium button means the group is paid and unlocked, so this only
                // signals the paid flow and does not download.
                filterShopViewModel.paidFilterEvent.value = true

                item.data.params?.let { group ->

                    val sceneId = "filterPKG${group.groupId}"
                    val categoryId = group.categoryId.toString()

                    filterSearchViewModel.logEventSearchClk(sceneId, categoryId)
                }
            } else if (viewBinding.tryNowBtn.visibility == View.VISIBLE) {
                // Clears the shop's selection and selects the first filter's id, falling back to 0
                // when params or the filter list is null.
                filterShopViewModel.selectedPosition = -1
                filterShopViewModel.selectedFilterIdLiveData.value =
                    item.data.params?.filterList?.get(0)?.filterId.orDefault(0)

                item.data.params?.let { group ->

                    val sceneId = "filterPKG${group.groupId}"
                    val categoryId = group.categoryId.toString()

                    filterSearchViewModel.logEventSearchClk(sceneId, categoryId)
                }
                filterShopViewModel.openFilterGroup(item.data.params, "滤镜搜索页")
            } else if (viewBinding.downloadBtn.visibility == View.VISIBLE) {
                // Under the B flag a paid group without a purchase posts the paid event only when
                // available is 1; the download is attempted either way.
                if (AbTestHelper.isFilterBEnabled() &&
                    item.data?.params?.paidState != 0
                    && !SubscribePrefs.isPurchaseApp()
                ) {
                    if (item.data?.params?.available == 1)
                        filterShopViewModel.paidFilterEvent.value = true
                }
                downloadAllFilter()

                item.data.params?.let { group ->

                    val sceneId = "filterPKG${group.groupId}"
                    val categoryId = group.categoryId.toString()

                    filterSearchViewModel.logEventSearchClk(sceneId, categoryId)
                }
            }
        }
        // Taps within 500 ms of the previous one are ignored.
        itemView.setOnClickListener {
            if (ClickUtils.isFastClick(500L)) return@setOnClickListener
            filterShopViewModel.groupDetailEvent.value = item.data?.params

            item.data.params?.let { group ->

                val sceneId = "filterPKG${group.groupId}"
                val categoryId = group.categoryId.toString()

                filterSearchViewModel.logEventSearchClk(sceneId, categoryId)
            }
        }
    }

    /**
     * Unavailable groups show the warm-up dialog and stop. Without a network an error dialog is
     * shown. Otherwise the group is marked selected with localState -1 and redrawn before the
     * download starts. Since -1 is neither -2 nor -3, a group whose internalState is not 1 falls
     * to the selected branch and shows the spinner, unless the Ref renderer sees a paid,
     * unpurchased group first.
     */
    private fun downloadAllFilter() {
        if (item.data.params?.available != 1) {
            ConfirmDialog.warmUp(context)

            return
        }
        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            item.data.params?.let {
                it.selected = true
                it.localState = -1
                updateGroupState()
                NewBeautyFilterManager.getInstance().downloadFilterGroup(it, false, "滤镜商店页")
            }
        } else {
            ConfirmDialog.showNetworkErrorDialog(context)
        }
    }

    /**
     * The hot area is 20dp plus the wider of the try-now and subscription labels plus 24dp, capped
     * at 120dp. For example, at 2x density with labels of 60px and 80px it is 40 + 80 + 48 =
     * 168px, under the 240px cap. Each button gets 20dp plus its own label width.
     */
    private fun initBtnWidth() {
        val source1Length = viewBinding.downloadBtn.paint.measureText(ResourceUtils.getString(com.renvozo.shortcut.R.string.download))
        val source2Length = viewBinding.downloadBtn.paint.measureText(ResourceUtils.getString(R.string.filter_use_now))
        val source3Length = viewBinding.downloadBtn.paint.measureText(ResourceUtils.getString(R.string.subscription))
        val btnWidth = kotlin.math.min(
            DeviceUtils.dipToPx(20f) + kotlin.math.max(source2Length, source3Length) + DeviceUtils.dipToPx(24f),
            DeviceUtils.dipToPxFloatDefault(120f)
        )
        ViewUtils.setWidth(viewBinding.btnHotArea, btnWidth.toInt())
        ViewUtils.setWidth(viewBinding.downloadBtn, (DeviceUtils.dipToPx(20f) + source1Length).toInt())
        ViewUtils.setWidth(viewBinding.tryNowBtn, (DeviceUtils.dipToPx(20f) + source2Length).toInt())
        ViewUtils.setWidth(viewBinding.premiumBtn, (DeviceUtils.dipToPx(20f) + source3Length).toInt())
    }

    /**
     * Under the B flag, free becomes paidState == 0 or a purchased app, since !(A || !P) equals !A
     * && P. So a paid group with a purchase counts as free there, but not without the flag.
     */
    private fun initUiStyle() {
        var free = item.data.params?.paidState == 0
        if (AbTestHelper.isFilterBEnabled())
            free = free || !(item.data.params?.paidState == 0 || !SubscribePrefs.isPurchaseApp())
        viewBinding.tryNowBtn.text =
            ResourceUtils.getString(if (free || SubscribePrefs.isPurchaseApp()) R.string.use_now else R.string.try_now)

        // The premium badge appears only under the B flag and only for groups whose paidState is
        // not 0.
        if (AbTestHelper.isFilterBEnabled())
            viewBinding.premiumGroupIcon.visibility = if (item.data.params?.paidState == 0) View.GONE else View.VISIBLE
        else
            viewBinding.premiumGroupIcon.visibility = View.GONE

        viewBinding.premiumBtn.visibility = if (free) {
            View.GONE
        } else {
            View.VISIBLE
        }

        viewBinding.downloadProgress.setImageResource(if (free) R.drawable.progress_pink else R.drawable.progress_white)

        viewBinding.btnHotArea.background = ResourceUtils.getDrawable(if (free) R.drawable.radius_15_stroke_1 else R.drawable.shop_small_premium_bg)

        // -0x1 is the ARGB int 0xFFFFFFFF, white text for the premium-styled background.
        viewBinding.downloadBtn.setTextColor(if (free) ResourceUtils.getColor(com.renvozo.shortcut.R.color.color_fb5986) else -0x1)
        viewBinding.tryNowBtn.setTextColor(if (free) ResourceUtils.getColor(com.renvozo.shortcut.R.color.color_fb5986) else -0x1)

    }

    /**
     * Branch order matters: a paid, unpurchased group shows the premium button even when already
     * downloaded. If no branch matches, visibilities stay as the last bind left them.
     */
    private fun refreshIconOnRef() {
        // 只要当前group付费模式,且没有使用订阅 展示"升级"
        if (item.data.params?.paidState == 1
            && !SubscribePrefs.isPurchaseApp()
        ) {
            ViewUtils2.setVisible(viewBinding.premiumBtn)
            ViewUtils2.setGone(viewBinding.downloadBtn)
            ViewUtils2.setGone(viewBinding.downloadProgress)
            ViewUtils2.setInvisible(viewBinding.tryNowBtn)
        } else if (item.data.params?.localState == -2 || item.data.params?.internalState == 1) {
            // 隐藏下载，展示使用按钮
            ViewUtils2.setGone(viewBinding.downloadBtn)
            ViewUtils2.setGone(viewBinding.premiumBtn)
            ViewUtils2.setGone(viewBinding.downloadProgress)
            ViewUtils2.setVisible(viewBinding.tryNowBtn)
        } else if (item.data.params?.localState == -3) {
            // Clearing selected keeps a later redraw from falling into the progress branch for a
            // group that is shown as needing download.
            item.data.params?.selected = false
            // 展示下载，隐藏前两个
            ViewUtils2.setVisible(viewBinding.downloadBtn)
            ViewUtils2.setGone(viewBinding.premiumBtn)
            ViewUtils2.setGone(viewBinding.downloadProgress)
            ViewUtils2.setInvisible(viewBinding.tryNowBtn)
        } else if (item.data.params?.selected == true) {
            ViewUtils2.setGone(viewBinding.downloadBtn)
            ViewUtils2.setGone(viewBinding.premiumBtn)
            ViewUtils2.setVisible(viewBinding.downloadProgress)
            startLoading()
            ViewUtils2.setInvisible(viewBinding.tryNowBtn)
        }
    }

    /**
     * This renderer has no premium-button branch; a paid, unpurchased group is marked by an icon
     * drawn on the try-now or download button instead.
     */
    private fun refreshIconOnTest() {
        val premiumIcon = ResourceUtils.getDrawable(R.drawable.filter_shop_premium_icon)
        // 隐藏下载，展示使用按钮
        if (item.data.params?.localState == -2 || item.data.params?.internalState == 1) {
            ViewUtils2.setGone(viewBinding.downloadBtn)
            ViewUtils2.setGone(viewBinding.premiumBtn)
            ViewUtils2.setGone(viewBinding.downloadProgress)
            ViewUtils2.setVisible(viewBinding.tryNowBtn)

            if (item.data.params?.paidState == 1
                && !SubscribePrefs.isPurchaseApp()
            ) {
                viewBinding.tryNowBtn.text = ResourceUtils.getString(R.string.try_now)
                viewBinding.tryNowBtn.compoundDrawablePadding = DeviceUtils.dipToPx(3f)
                viewBinding.tryNowBtn.setCompoundDrawablesWithIntrinsicBounds(premiumIcon, null, null, null)
            } else {
                viewBinding.tryNowBtn.text = ResourceUtils.getString(R.string.use_now)
                // The padding and drawable are reset explicitly because a recycled row may still
                // carry the premium icon from an earlier group.
                viewBinding.tryNowBtn.compoundDrawablePadding = DeviceUtils.dipToPx(0f)
                viewBinding.tryNowBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else if (item.data.params?.localState == -3) {
            item.data.params?.selected = false
            // 展示下载，隐藏前两个
            ViewUtils2.setVisible(viewBinding.downloadBtn)
            ViewUtils2.setGone(viewBinding.premiumBtn)
            ViewUtils2.setGone(viewBinding.downloadProgress)
            ViewUtils2.setInvisible(viewBinding.tryNowBtn)
            if (item.data.params?.paidState == 1
                && !SubscribePrefs.isPurchaseApp()
            ) {
                viewBinding.downloadBtn.compoundDrawablePadding = DeviceUtils.dipToPx(3f)
                viewBinding.downloadBtn.setCompoundDrawablesWithIntrinsicBounds(premiumIcon, null, null, null)
            } else {
                viewBinding.downloadBtn.compoundDrawablePadding = DeviceUtils.dipToPx(0f)
                viewBinding.downloadBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else if (item.data.params?.selected == true) {
            ViewUtils2.setGone(viewBinding.downloadBtn)
            ViewUtils2.setGone(viewBinding.premiumBtn)
            ViewUtils2.setVisible(viewBinding.downloadProgress)
            startLoading()
            ViewUtils2.setInvisible(viewBinding.tryNowBtn)
        }
    }

    /**
     * Holds the spinner so a redraw can tell whether it is already turning.
     */
    private var anim: ObjectAnimator? = null

    private fun startLoading() {
        // Repeated redraws while downloading reuse the running animator instead of restarting the
        // rotation.
        if (anim == null || !anim!!.isRunning) {
            anim = ObjectAnimator.ofFloat(viewBinding.downloadProgress, "rotation", 0f, 360f)
            anim!!.interpolator = LinearInterpolator()
            anim!!.duration = 1000L
            // 10000 repeats of a 1000 ms turn keep the spinner going for about 10000 seconds
            // unless cancelled.
            anim!!.repeatCount = 10000
            anim!!.start()
        }
    }

    /**
     * Both renderers read the same group fields; only the flag decides which visibility rules
     * apply.
     */
    private fun updateGroupState() {
        if (AbTestHelper.isFilterBEnabled())
            refreshIconOnTest()
        else
            refreshIconOnRef()
    }

    override fun onRecycled() {
        super.onRecycled()
        // Nulling the field after cancelling makes the next startLoading build a fresh animator
        // for the next bound group.
        anim?.cancel()
        anim = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActDes() {
        // The field is kept, but a cancelled animator is no longer running, so a later
        // startLoading still creates a new one.
        anim?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(position: Int, item: BaseItem<FilterSearchEntity>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // The safe call skips isNullOrEmpty on a null list, so only a non-null, empty list returns
        // early, leaving the views as last bound.
        if (item.data.params?.filterList?.isNullOrEmpty() == true) {
            return
        }

        // Set before the payload check so partial refreshes update the indicator too.
        if (item.data.isSelected) {
            ViewUtils2.setVisible(viewBinding.groupNameIndicator)
        } else {
            ViewUtils2.setGone(viewBinding.groupNameIndicator)
        }
        // Payload 1 is a state-only refresh that skips rebinding text and reloading the thumbnail.
        if (payloads != null && payloads[0] == 1) {
            initUiStyle()
            item.data.params?.computeLocalState()
            updateGroupState()
            return
        }
        viewBinding.group = item.data.params
        // A group of 12 filters reads ".12 filters"; a null list gives ".0 filters".
        viewBinding.filterCount.text = ".${item.data.params?.filterList?.size.orDefault(0)} filters"
        // Joins the first and last filter names with a hyphen to label the group's range.
        viewBinding.indicatorName.text = "${item.data.params?.filterList?.firstOrNull()?.getFilterName()}-${item.data.params?.filterList?.lastOrNull()?.getFilterName()}"
        // Until the thumbnail loads, the group's own color fills the icon, with blue when none is
        // available.
        GlideProxy.with(context)
            .load(FilterStates.toAssetPath(item.data.params?.thumbnail))
            .placeholderDrawableOf(ColorDrawable(item.data.params?.getColorValue().orDefault(Color.BLUE)))
            .into(viewBinding.groupIcon)

        // Same order as the payload path: style first, then recompute localState, which the
        // renderers read to pick a button.
        initUiStyle()
        item.data.params?.computeLocalState()
        updateGroupState()
    }
}
