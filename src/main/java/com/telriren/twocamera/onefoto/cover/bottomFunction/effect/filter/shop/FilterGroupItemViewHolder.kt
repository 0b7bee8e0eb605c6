/*
 * Shows one filter group as a row in the filter shop list. Binding fills in the thumbnail, filter
 * count and first-to-last name range, then shows exactly one action widget: premium button,
 * download button, spinning progress or try/use button. An A/B flag picks which refresh routine
 * decides that widget. The visible widget then steers the click on the shared hot area, so the
 * refresh routines act as the row's state machine. Events go out through an activity-scoped
 * FilterShopViewModel, and the spinner is cancelled when the row is recycled or the activity is
 * destroyed.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop

import android.animation.ObjectAnimator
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
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.BaseActivity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemShopFilterGroupBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper
import com.elrovio.beautyfilter.NewBeautyFilterManager
import com.elrovio.camera.support.CollectionUtils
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
import com.zenralor.sweetphoto.bean.Filter
import com.zenralor.sweetphoto.bean.FilterGroup
import kotlin.math.max
import kotlin.math.min

/**
 * The context must be a FragmentActivity, because the view model cast below needs it. Only a
 * BaseActivity context also registers this holder for the ON_DESTROY callback.
 */
class FilterGroupItemViewHolder(val context: Context, parent: ViewGroup) : BaseViewHolder<FilterGroup>(context, parent, R.layout.item_shop_filter_group), LifecycleObserver {

    companion object {
        const val viewType = 1
    }
    /**
     * Scoped to the activity, so every row and the shop page share one instance and its events.
     * Being lazy, it is created on first use.
     */
    private val filterShopViewModel: FilterShopViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(FilterShopViewModel::class.java)
    }
    /**
     * One spinner per holder. It is reused while running and dropped on recycle.
     */
    private var animator: ObjectAnimator? = null
    private var viewBinding: ItemShopFilterGroupBinding

    init {
        viewBinding = ItemShopFilterGroupBinding.bind(itemView)

        if (context is BaseActivity) {
            context.lifecycle.addObserver(this)
        }
        viewBinding.executePendingBindings()
        // Widths come from the label strings once, at creation. They are not recomputed on each
        // bind.
        initBtnWidth()
        // Checks visibility in a fixed order: premium, then try, then download. While only the
        // progress spinner shows, a click here does nothing.
        viewBinding.btnHotArea.setOnClickListener {
            if (viewBinding.premiumBtn.visibility == View.VISIBLE) {
                filterShopViewModel.paidFilterEvent.value = true
            } else if (viewBinding.tryNowBtn.visibility == View.VISIBLE) {
                filterShopViewModel.selectedPosition = -1
                // Falls back to 0 when filterList is null or empty.
                filterShopViewModel.selectedFilterIdLiveData.value = ViewUtils2.valueOrDefault(item.entity.filterList?.takeIf { it.isNotEmpty() }?.get(0)?.filterId, 0)
                filterShopViewModel.openFilterGroup(item.entity, "滤镜汇总页")
            } else if (viewBinding.downloadBtn.visibility == View.VISIBLE) {
                // In the B group, a paid, available group for a non-subscriber raises the paid
                // event. The download below still starts.
                if (AbTestHelper.isFilterBEnabled() && (item.entity?.paidState != 0) && !SubscribePrefs.isPurchaseApp() && item.entity?.available == 1) {
                    filterShopViewModel.paidFilterEvent.value = true
                }
                downloadAllFilter()
            }
        }

        // Opens the group detail for the whole row, with ClickUtils.isFastClick(500) filtering out
        // rapid repeat clicks.
        itemView.setOnClickListener {
            if (!ClickUtils.isFastClick(500)) {
                filterShopViewModel.groupDetailEvent.value = item.entity
            }
        }
    }

    /**
     * Each guard shows its dialog and returns before any state changes. No further state is
     * touched until availability and network both pass.
     */
    private fun downloadAllFilter() {
        if (item.entity.available != 1) {
            ConfirmDialog.warmUp(context)
            return
        }
        if (!NetworkUtils.isNetworkConnected(AppContext.getAppContext())) {
            ConfirmDialog.showNetworkErrorDialog(context)
            return
        }
        // selected is set and localState moved off -2 and -3 before refreshing, so the refresh
        // takes the progress branch and the spinner shows at once.
        item.entity.selected = true
        // 标记为下载中
        item.entity.localState = -1
        refreshIconOnTest()
        // Nothing in this holder listens for completion. The row leaves the progress state only
        // when a rebind runs computeLocalState and refreshes again.
        NewBeautyFilterManager.getInstance().downloadFilterGroup(item.entity, false, "滤镜商店页")
    }

    /**
     * All three labels are measured with downloadBtn's paint. The hot area is the wider of the use
     * and subscription labels plus 20dp padding and 24dp more, capped at 120dp. Example at density
     * 2 with labels of 60px and 80px: 80 + 40 + 48 = 168px, under the 240px cap.
     */
    private fun initBtnWidth() {
        var downloadWidth = viewBinding.downloadBtn.paint.measureText(ResourceUtils.getString(R.string.download))
        var useWidth = viewBinding.downloadBtn.paint.measureText(ResourceUtils.getString(R.string.filter_use_now))
        var activeWidth = viewBinding.downloadBtn.paint.measureText(ResourceUtils.getString(R.string.subscription))
        val maxWidth = min(max(useWidth, activeWidth) + DeviceUtils.dipToPx(20f) + DeviceUtils.dipToPx(24f), DeviceUtils.dipToPxFloatDefault(120f)).toInt()
        //按钮最大宽度限制为120dp
        viewBinding.btnHotArea.layoutParams.width = maxWidth
        //左右padding10dp
        viewBinding.downloadBtn.layoutParams.width = (downloadWidth + DeviceUtils.dipToPx(20f)).toInt()
        viewBinding.tryNowBtn.layoutParams.width = (useWidth + DeviceUtils.dipToPx(20f)).toInt()
        viewBinding.premiumBtn.layoutParams.width = (activeWidth + DeviceUtils.dipToPx(20f)).toInt()
    }

    /**
     * Sets colours, backgrounds and the progress drawable by free or paid. The premium button
     * visibility set here is provisional, because the refresh that runs after it in
     * onBindViewHolder sets the final visibility.
     */
    private fun initUiStyle() {
        //是否是免费
        var isFree = item.entity.paidState == 0
        //ab实验 非A组的时候，分组非免费，且购买了订阅，那么按照免费处理
        if (AbTestHelper.isFilterBEnabled()) {
            if (!isFree) {
                // Reached only when paidState is non-zero, so this reduces to whether the app
                // subscription was purchased.
                isFree = item.entity.paidState != 0 && SubscribePrefs.isPurchaseApp()
            }
        }

        // In the B path, refreshIconOnRef overwrites this text for downloaded groups.
        viewBinding.tryNowBtn.text = ResourceUtils.getString(if (isFree || SubscribePrefs.isPurchaseApp()) R.string.use_now else R.string.try_now)

        //右上角显示高级分组的标志
        viewBinding.premiumGroupIcon.visibility = if (AbTestHelper.isFilterBEnabled() && item.entity.paidState != 0) View.VISIBLE else View.GONE
        viewBinding.premiumBtn.visibility = if (isFree) View.GONE else View.VISIBLE
        //进度条根据是否是付费区分
        viewBinding.downloadProgress.setImageResource(if (isFree) R.drawable.progress_pink else R.drawable.progress_white)
        //样式区分付费非付费
        viewBinding.btnHotArea.background = ResourceUtils.getDrawable(if (isFree) R.drawable.radius_15_stroke_1 else R.drawable.shop_small_premium_bg)
        //下载按钮和立即使用文字颜色区分付费非付费
        val pinkColor = ResourceUtils.getColor(R.color.color_fb5986)
        viewBinding.downloadBtn.setTextColor(if (isFree) pinkColor else Color.WHITE)
        viewBinding.tryNowBtn.setTextColor(if (isFree) pinkColor else Color.WHITE)
    }
    /**
     * The A-path state routine. Only paidState 1 without a subscription shows the premium button,
     * while initUiStyle treats any non-zero paidState as paid. When no branch matches, the widgets
     * keep the visibility they already had.
     */
    private fun updateGroupState() {
        if (item.entity.paidState == 1 && !SubscribePrefs.isPurchaseApp()) {
            ViewUtils2.show(viewBinding.premiumBtn)
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
            return
        }
        // 可直接使用
        if (item.entity.localState == -2 || item.entity.internalState == 1) {
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.premiumBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.show(viewBinding.tryNowBtn)
        } else if (item.entity.localState == -3) {
            // 需要重新下载
            item.entity.selected = false
            ViewUtils2.show(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.premiumBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
        } else if (item.entity.selected) {
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.premiumBtn)
            ViewUtils2.show(viewBinding.downloadProgress)
            // Repeated refreshes do not restart a spinner that is already running.
            startLoading()
            ViewUtils2.hide(viewBinding.tryNowBtn)

        }
    }

    /**
     * The B-path state routine. The premium button is always hidden here. Instead, a paid,
     * unsubscribed group gets the premium icon drawn left of the try or download button. Padding
     * and drawable are reset in the other case, so a reused row drops a stale icon.
     */
    private fun refreshIconOnRef() {
        ViewUtils2.hide(viewBinding.premiumBtn)
        val pre = ResourceUtils.getDrawable(R.drawable.filter_shop_premium_icon)
        // 可直接使用
        if (item.entity.localState == -2 || item.entity.internalState == 1) {
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.show(viewBinding.tryNowBtn)
            if (item.entity.paidState == 1 && !SubscribePrefs.isPurchaseApp()) {
                viewBinding.tryNowBtn.compoundDrawablePadding = DeviceUtils.dipToPx(3f)
                viewBinding.tryNowBtn.setCompoundDrawablesWithIntrinsicBounds(pre, null, null, null)

                if (filterShopViewModel.isWrinkleUnlockNeeded()) {
                    //子文字按钮变为“解锁去除皱纹功能”
                    viewBinding.tryNowBtn.text = ResourceUtils.getString(R.string.remove_wrinkle_unlock_try)
                } else {
                    //“立即试用”按钮改为“Try Now”
                    viewBinding.tryNowBtn.text = ResourceUtils.getString(R.string.try_now)
                }


            } else {
                viewBinding.tryNowBtn.text = ResourceUtils.getString(R.string.use_now)
                viewBinding.tryNowBtn.compoundDrawablePadding = DeviceUtils.dipToPx(0f)
                viewBinding.tryNowBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else if (item.entity.localState == -3) {
            // 需要重新下载
            item.entity.selected = false
            if (item.entity.paidState == 1 && !SubscribePrefs.isPurchaseApp()) {
                viewBinding.downloadBtn.compoundDrawablePadding = DeviceUtils.dipToPx(3f)
                viewBinding.downloadBtn.setCompoundDrawablesWithIntrinsicBounds(pre, null, null, null)
            } else {
                viewBinding.downloadBtn.compoundDrawablePadding = DeviceUtils.dipToPx(0f)
                viewBinding.downloadBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            ViewUtils2.show(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadProgress)
            ViewUtils2.hide(viewBinding.tryNowBtn)
        } else if (item.entity.selected) {
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.show(viewBinding.downloadProgress)
            startLoading()
            ViewUtils2.hide(viewBinding.tryNowBtn)

        }
    }

    /**
     * A new animator is built only when there is none or it has stopped. It does one 360° turn per
     * second, and with repeatCount 10000 it runs 10001 turns, about 2.8 hours. Only onRecycled and
     * onActDes stop it.
     */
    private fun startLoading() {
        if (animator == null || !animator!!.isRunning) {
            animator = ObjectAnimator.ofFloat(viewBinding.downloadProgress, "rotation", 0f, 360f)
            animator?.interpolator = LinearInterpolator()
            animator?.duration = 1000
            animator?.repeatCount = 10000
            animator?.start()
        }
    }

    /**
     * Both binding and downloadAllFilter go through this switch, so both follow the same A/B path.
     */
    private fun refreshIconOnTest() {
        if (AbTestHelper.isFilterBEnabled()) {
            refreshIconOnRef()
        } else {
            updateGroupState()
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        // The reference is nulled so the reused view gets a fresh animator on its next
        // startLoading.
        animator?.cancel()
        animator = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActDes() {
        // The reference is kept. A later startLoading sees it is not running and replaces it.
        animator?.cancel()
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<FilterGroup>, payloads: List<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // An empty list returns before any refresh, so the row keeps its previous binding. A null
        // list does not take this return.
        if (item.entity?.filterList?.isEmpty() == true) {
            return
        }
        // Payload 1 is a state-only update: texts and thumbnail are skipped, and only style and
        // action state are redone.
        if (payloads == null || CollectionUtils.isEmpty(payloads) || payloads[0] != 1) {

            viewBinding.filterGroup = item.entity
            // For example, 12 filters gives ".12 filters".
            viewBinding.filterCount.text = ".${ViewUtils2.valueOrDefault(item.entity?.filterList?.size, 0)}" + " filters"
            // Built from the first and last filter names, for example "A" and "B" give "A-B".
            viewBinding.indicatorName.text = item.entity.filterList?.first()?.getFilterName() + "-" + item.entity.filterList?.last()?.getFilterName()
            // The placeholder shows the group's colour value, or blue when that is null, until the
            // asset thumbnail loads.
            GlideProxy.with(context).load(FilterStates.toAssetPath(item.entity.thumbnail)).placeholder(ColorDrawable(ViewUtils2.valueOrDefault(item.entity?.getColorValue(), Color.BLUE))).into(viewBinding.thumbnail)
        }
        // The order matters. Styling first, then computeLocalState so localState is current, then
        // the refresh that sets the final visibility.
        initUiStyle()
        item.entity.computeLocalState()
        refreshIconOnTest()
    }

}
