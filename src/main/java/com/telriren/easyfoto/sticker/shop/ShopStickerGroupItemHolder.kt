/*
 * Binds one StickerGroup to a sticker-shop row. Binding loads the cover, styles the name by paid
 * state, then shows a download button, a spinning loader or a Use/Try button, depending on the
 * group's internal and download state. A click on the operate container acts on whichever button
 * is visible: it either posts the group id to the shared StickerShopViewModel or starts a download
 * through StickerManager. The rotation animator is cancelled on recycle and, for BaseActivity
 * hosts, on activity destroy.
 */
package com.telriren.easyfoto.sticker.shop

import android.animation.ObjectAnimator
import android.content.Context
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
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ItemShopStickerGroupBinding
import com.elrovio.camera.support.FilterStates
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.GlideProxy
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.recycler.BaseItem
import com.elrovio.widget.recycler.BaseViewHolder
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.net.NetworkUtils
import com.telriren.easyfoto.AppConstants
import com.telriren.easyfoto.sticker.StickerManager
import com.zenralor.sweetphoto.bean.StickerGroup
import app.beauty.prefs.SubscribePrefs
import com.renvozo.global.billing.util.AppContext

class ShopStickerGroupItemHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<StickerGroup>(context, parent, R.layout.item_shop_sticker_group), LifecycleObserver {

    private var viewBinding: ItemShopStickerGroupBinding
    val context: Context = context
    /**
     * The ViewModel is scoped to the host activity, so every row shares one instance. Its events
     * reach the screen through it. The cast throws if the context is not a FragmentActivity.
     */
    private val stickerShopViewModel: StickerShopViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(StickerShopViewModel::class.java)
    }

    init {
        viewBinding = ItemShopStickerGroupBinding.bind(itemView)
        // Only BaseActivity hosts get the observer. For other hosts, onActDes never runs and the
        // animator is stopped only by onRecycled.
        if (context is BaseActivity) {
            context.lifecycle.addObserver(this)
        }
        viewBinding.executePendingBindings()
        // The visible button decides the action. A visible tryBtn means updateGroupState judged
        // the group usable, so the click only emits the group id and logs the event.
        viewBinding.operateContainer.setOnClickListener {
            val textView = viewBinding.tryBtn
            if (textView.visibility == View.VISIBLE) {
                stickerShopViewModel.uiReplyEvent.value = item.entity.groupId
                val map = HashMap<String,String>(8)
                map["来源"] = "贴纸商店页"
                map["贴纸分类ID"] = item.entity.categoryId.toString()
                map["贴纸包ID"] = item.entity.groupId.toString()
                AnalyticsAgent2.logEvent("sticker_shop_clk_try" , map)
            } else {
                val btn = viewBinding.downloadBtn
                if (btn.visibility == View.VISIBLE) {
                    if (!NetworkUtils.isNetworkAvailable(AppContext.get())) {
                        ConfirmDialog.showNetworkErrorDialog(context)
                    } else {
                        // When available differs from AppConstants.initialMode, the warm-up dialog
                        // is shown and nothing is downloaded.
                        if (item.entity.available != AppConstants.initialMode) {
                            ConfirmDialog.warmUp(context)
                        } else {
                            // A paid group without a purchase first emits subscribeEvent, then
                            // downloads exactly like the free branch. Both branches set status -1
                            // and isDownloadAllState before updateGroupState, so the row falls
                            // into the loader branch at once.
                            if (item.entity.groupPaidState == 1 && !SubscribePrefs.isPurchaseApp()) {
                                stickerShopViewModel.subscribeEvent.value = item.entity.groupId
                                item.entity.groupDownloadStatus = -1
                                item.entity.isDownloadAllState = true
                                updateGroupState()
                                StickerManager.downloadStickerGroup(item.entity, false, "贴纸商店页")
                            } else {
                                item.entity.groupDownloadStatus = -1
                                item.entity.isDownloadAllState = true
                                updateGroupState()
                                StickerManager.downloadStickerGroup(item.entity, false, "贴纸商店页")
                            }
                        }
                    }
                }
            }
        }
    }

    private var animator: ObjectAnimator? = null

    private fun startLoading() {
        // This reduces to "no animator or not running". A running spinner is left alone, so
        // repeated state updates don't restart it. With 1000 ms per turn and repeatCount 10000, it
        // spins for up to 10001 turns.
        if (animator == null || animator != null && !animator!!.isRunning) {
            animator = ObjectAnimator.ofFloat(viewBinding.downloadLoading, "rotation", 0f, 360f)
            animator!!.interpolator = LinearInterpolator()
            animator!!.duration = 1000L
            animator!!.repeatCount = 10000
            animator!!.start()
        }

    }

    /**
     * The stopped instance is kept. The next startLoading sees it is not running and builds a
     * fresh animator.
     */
    private fun stopLoading() {
        if (animator != null) {
            animator?.cancel()
        }
    }

    override fun onAttached() {
        super.onAttached()
    }

    /**
     * The reference is dropped so a rebound holder never reuses the previous row's animator.
     */
    override fun onRecycled() {
        super.onRecycled()
        animator?.cancel()
        animator = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActDes() {
        if (animator != null) {
            animator!!.cancel()
        }
    }

    override fun onBindViewHolder(position: Int, item: BaseItem<StickerGroup>, payloads: MutableList<Any>?) {
        super.onBindViewHolder(position, item, payloads)
        // A group with an empty sticker list returns here. The cover, name and buttons keep
        // whatever the previous bind left.
        if (item.entity?.stickerList?.isEmpty() == true) return
        // The cover is decoded at a square size scaled from a 375-wide design. For example, a 1080
        // px short side gives 1080*100/375 = 288 px. A random background colour stands in until
        // the image loads.
        GlideProxy.with(context).load(FilterStates.toAssetPath(item.entity.groupCoverImage)).placeholder(ColorDrawable(ResourceUtils.getColor(item.entity.getRandomBgColor()))).override(DeviceUtils.getScreenMinSide() * 100 / 375, DeviceUtils.getScreenMinSide() * 100 / 375).into(viewBinding.groupCover)
        // groupPaidState 0 selects the free text style. Any other value selects the premium name
        // container.
        initUiStyle(item.entity.groupPaidState == 0)
        // The entity recomputes its download state before updateGroupState reads it.
        item.entity.updateGroupDownloadState()
        updateGroupState()
    }

    /**
     * The tryBtn label set here is overwritten by updateGroupState whenever that method shows the
     * button.
     */
    private fun initUiStyle(showTextStyle: Boolean) {
        viewBinding.freeGroupName.text = item.entity.groupName
        viewBinding.premiumGroupName.text = item.entity.groupName
        if (showTextStyle) {
            viewBinding.tryBtn.text = "Use"
            //文字显示
            ViewUtils2.show(viewBinding.freeGroupName)
            ViewUtils2.hide(viewBinding.premiumGroupNameContainer)
        } else {
            viewBinding.tryBtn.text = if (SubscribePrefs.isPurchaseApp()) "Try" else "Use"
            ViewUtils2.show(viewBinding.premiumGroupNameContainer)
            //文字隐藏
            ViewUtils2.hide(viewBinding.freeGroupName)
        }
        ViewUtils2.show(viewBinding.downloadBtn)
    }

    /**
     * The checks run in this order. internalState 1 shows Use/Try. Otherwise, status 0 shows the
     * download button and clears isDownloadAllState, and status 1 shows Use/Try. Any other status,
     * such as the -1 set on click, shows the spinner only if isDownloadAllState is set.
     */
    private fun updateGroupState() {
        if (item.entity.internalState == 1) {
            ViewUtils2.hide(viewBinding.downloadBtn)
            ViewUtils2.hide(viewBinding.downloadLoading)
            stopLoading()
            // Non-paid material, or a purchased app, reads "Use". Paid material without a purchase
            // reads "Try".
            viewBinding.tryBtn.text = if (SubscribePrefs.isPurchaseApp() || !item.entity.isPaidMaterial()) "Use" else "Try"
            //文字显示
            ViewUtils2.show(viewBinding.tryBtn)
        } else {
            if (item.entity.groupDownloadStatus == 0) {
                item.entity.isDownloadAllState = false
                //下载显示
                ViewUtils2.show(viewBinding.downloadBtn)
                ViewUtils2.hide(viewBinding.downloadLoading)
                stopLoading()
                //文字隐藏
                ViewUtils2.hide(viewBinding.tryBtn)
            } else if (item.entity.groupDownloadStatus == 1) {
                viewBinding.tryBtn.text = if (SubscribePrefs.isPurchaseApp() || !item.entity.isPaidMaterial()) "Use" else "Try"
                //下载隐藏
                ViewUtils2.hide(viewBinding.downloadBtn)
                ViewUtils2.hide(viewBinding.downloadLoading)
                stopLoading()
                //文字显示
                ViewUtils2.show(viewBinding.tryBtn)
            } else {
                // Without isDownloadAllState, no view is changed here. The row keeps its current
                // buttons until a later state update.
                if (item.entity.isDownloadAllState) {
                    //文字隐藏
                    ViewUtils2.hide(viewBinding.tryBtn)
                    //下载隐藏
                    ViewUtils2.hide(viewBinding.downloadBtn)
                    //加载显示
                    ViewUtils2.show(viewBinding.downloadLoading)
                    startLoading()
                }
            }
        }
    }
}
