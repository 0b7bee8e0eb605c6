/*
 * Runs the sticker panel of the photo editor: a horizontal strip of sticker groups with one
 * trailing manager entry, kept in step with a ViewPager of group pages and an indicator line.
 * Sticker taps arrive through the activity-scoped StickerViewModel. Stickers that are ready are
 * decoded and added to the studio's decorate layer; the rest are downloaded first and applied when
 * StickerManager reports that download finished. The view model's shouldAutoApplySticker and
 * shouldShowGroup hold that pending work between the click or deep link and the download event. On
 * exit, the layer's overlays are turned into canvas-sized results and pushed to the studio view
 * model.
 */
package com.telriren.easyfoto.sticker

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.telsatec.fotosweet.sweetselfieplus.xfoto.DeepLinkEntity
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStickerBinding
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils
import com.elrovio.util.TaskExecutor
import com.elrovio.util.delegate.ProcessHandler
import com.telriren.easyfoto.sticker.shop.StickerShopProcess
import com.elrovio.util.download.TimedTask
import com.elrovio.widget.ProgressDialog2 as CommonProgressDialog
import com.elrovio.widget.ProView
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.recycler.AdapterDataBuilder
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.bitmap.BitmapUtils
import com.renvozo.library.util.net.NetworkUtils
import com.telriren.easyfoto.AppConstants
import com.telriren.easyfoto.DecorateOverlay
import com.telriren.easyfoto.doodle.DoodleDecorate
import com.telriren.easyfoto.effect.DoodleEffectResult
import com.telriren.easyfoto.effect.StickerCache
import com.telriren.easyfoto.effect.StickerResult
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.sticker.manage.StickerManagerFragment
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.FastCenterScrollLayoutManager
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter.shop.FragmentBuilder
import com.zenralor.sweetphoto.bean.Sticker
import com.zenralor.sweetphoto.bean.StickerGroup
import app.beauty.prefs.BeautyPrefs
import app.toast.ToastUtils
import com.renvozo.global.billing.util.AppContext
import com.quarerio.cameraselfie.telriren.sweetcamera.R

class StickerFragment : BaseSubFragment<StickerResult>(false) {
    companion object {
        const val TAG = "StickerFragment"
        /**
         * Extras key for the group to select; when it is missing, handleArguments uses -2, the
         * same id selectGroupById falls back to.
         */
        const val SELECTED_TAB_ID = "SELECTED_TAB_ID"
        const val INITIAL_COUNT = 20
        /**
         * applySticker stops adding at this count: with 25 stickers already on the layer, a tap
         * only shows a toast.
         */
        const val MAX_STICKER_COUNT = 25
    }

    private lateinit var mViewBinding: FragmentStickerBinding
    private lateinit var mGroupAdapter: BaseRecyclerViewAdapter
    private lateinit var mVpAdapter: StickerPagerAdapter
    private var mDialog: CommonProgressDialog? = null
    /**
     * Scoped to the activity rather than this fragment, so any other fragment that asks the same
     * activity gets this instance and its events.
     */
    private val stickerViewModel: StickerViewModel by lazy {
        ViewModelProviders.of(mActivity as FragmentActivity)
            .get(StickerViewModel::class.java)
    }

    /**
     * Set just before the shop opens so that the next onSupportInvisible keeps visibleArray; that
     * call resets it, so it covers one hide only.
     */
    var isSkipClear = false

    /**
     * Nulling the field makes showDialog build a new dialog next time instead of reusing a
     * dismissed one.
     */
    private fun dismissDialog() {
        mDialog?.dismiss()
        mDialog = null
    }

    private fun observeViewModel() {
        stickerViewModel.dataChangeEvent.observe(viewLifecycleOwner, Observer {
            // Rebuilds from extras, so the chosen tab and any unhandled deep link are applied
            // again whenever the data changes.
            handleArguments()
            StickerManager.autoDownloadOnWifi("")
        })

        stickerViewModel.manageChangeDataEvent.observe(viewLifecycleOwner, Observer {
            if (it) {
                // With nothing selected the id is -2; refreshUi then lands on the group with id
                // -2.
                val id = mGroupAdapter.selectedItem?.let { (it as StickerGroup).groupId } ?: -2
                refreshUi(id)
            }
        })

        stickerViewModel.manageDelEvent.observe(viewLifecycleOwner, Observer {
            val id = mGroupAdapter.selectedItem?.let { (it as StickerGroup).groupId } ?: -2
            refreshUi(id)
        })


        // Checks run in order: a ready sticker is applied at once; otherwise no network shows an
        // error dialog, and a group whose available differs from initialMode shows warmUp. Only in
        // the last case is the sticker remembered for auto-apply and downloaded, with the last
        // flag true when the pager is on page 1.
        stickerViewModel.clickStickerEvent.observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Sticker>() {
            override fun onValueChanged(sticker: Sticker) {
                val group = StickerManager.getStickerGroup(sticker.groupId)
                if (group != null) {
                    when {
                        !sticker.needDownload() -> applySticker(sticker)
                        !NetworkUtils.isNetworkAvailable(AppContext.getContext()) -> ConfirmDialog.showNetworkErrorDialog(context)
                        group.available != AppConstants.initialMode -> ConfirmDialog.warmUp(context)
                        else -> {
                            stickerViewModel.shouldAutoApplySticker = sticker
                            StickerManager.downloadOneSticker(sticker, false, mVpAdapter.currentPosition == 1)
                        }

                    }
                }
            }
        })

        // A finished download is applied only if its id matches the pending sticker. If its group
        // is not yet a pager page, the strip is rebuilt: around the deep-linked group if this is
        // it (the wait dialog closes and the pending group clears), else around the current
        // selection.
        StickerManager.downloadSuccessEvent.observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Sticker>() {
            override fun onValueChanged(sticker: Sticker) {
                stickerViewModel.shouldAutoApplySticker?.let { shouldSticker ->
                    if (shouldSticker.stickerId == sticker.stickerId) {
                        applySticker(shouldSticker)
                    }
                }
                val group = StickerManager.getStickerGroup(sticker.groupId)
                if (group != null) {
                    // The != true check treats a null group list as not containing the group.
                    if (mVpAdapter.getGroups()?.contains(group) != true) {
                        val showGroup = stickerViewModel.shouldShowGroup
                        if (showGroup != null && showGroup.groupId == sticker.groupId) {
                            dismissDialog()
                            refreshUi(stickerViewModel.shouldShowGroup?.groupId ?: -2)
                            stickerViewModel.shouldShowGroup = null
                        } else {
                            mGroupAdapter.selectedItem?.let { refreshUi((it as StickerGroup).groupId) }
                        }
                    }
                }
            }
        })

        studioBinding.layersContainer.decorateLayer.usePremiumStickerEvent
            .observe(viewLifecycleOwner, Observer {
                // A null or false value counts as no premium sticker in use.
                showProView(if (it == true) ProView.Mode.PROBANNER else ProView.Mode.NOTPROBANNER)
            })
        studioBinding.layersContainer.decorateLayer.stickerChangeEvent.observe(viewLifecycleOwner, Observer {
            // Keeps effectResult holding the layer's current objects as they change.
            effectResult.decorateObjects = it
        })
    }

    private fun handleArguments() {
        // Null extras give a null tabId, which becomes -2 below.
        val tabId = extras?.getInt(SELECTED_TAB_ID, -2)
        refreshUi(tabId ?: -2)
        (extras?.get("EXTRA_DEEP_LINK") as DeepLinkEntity?)?.let {
            handleDeepLink(it.getParameterInt("category"), it.getParameterInt("id"))
        }
    }

    /**
     * Built once and reused: back can cancel it, but touches outside it do not.
     */
    private fun showDialog() {
        if (mDialog == null) {
            mDialog = CommonProgressDialog.Builder(mActivity)
                .setTheme(R.style.waitingDialog)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .create()
        }
        // Skips show() while the dialog is already on screen.
        if (mDialog?.isShowing != true) {
            mDialog?.show()
        }
    }

    private fun initView() {
        // Panel heights are derived from the screen size and the canvas area
        val navHeight = DeviceUtils.getScreenMaxSide() / 2 + DeviceUtils.dipToPx(88f)
        ViewUtils.setHeight(mViewBinding.navLayout, navHeight)
        // The pager gets the nav height minus 91.5dp; the divider below also uses panelHeight, the
        // nav height recorded by the last animateOut.
        ViewUtils.setHeight(mViewBinding.pager, navHeight - DeviceUtils.dipToPx(91.5f))
        ViewUtils.setHeight(
            mViewBinding.divider,
            navHeight - (panelHeight.toInt() + studioBinding.layersContainer.height / 10 - DeviceUtils.dipToPx(47.5f))
        )
        mViewBinding.iconView.setOnClickListener {
            onClickExit()
            // Logs how many stickers are on the layer when the panel collapses.
            AnalyticsAgent2.logEventWithParam("beau_clk_sticker_collapse", "贴纸个数", "" + studioBinding.layersContainer.decorateLayer.getStickerCount())
        }
        mGroupAdapter = BaseRecyclerViewAdapter(mActivity)
        mViewBinding.stickerList.layoutManager = FastCenterScrollLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.stickerList.addItemDecoration(StickerGroupItemDecoration())
        mViewBinding.stickerList.adapter = mGroupAdapter
        // Item animations are off, so setItems and re-selection redraw the strip without
        // animating.
        mViewBinding.stickerList.itemAnimator = null
        // A strip position can be used as a pager page because refreshUi puts the same groups in
        // the same order into both adapters, with the manager entry after them.
        mGroupAdapter.setItemClickListener(StickerGroup::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<StickerGroup> {
            override fun onItemClick(position: Int, data: StickerGroup): Boolean {
                mViewBinding.pager.currentItem = position
                mViewBinding.stickerList.smoothScrollToPosition(position)
                setIndicatorPosition(position)
                stickerViewModel.onClickStickerGroup(data)
                return true
            }
        })
        with(mViewBinding.lineSelect) {
            itemMargin = DeviceUtils.dipToPxFloatDefault(11f)
        }
        // The only Int item is the 1 that refreshUi appends as the manager entry; tapping it drops
        // pending auto-apply and group state, then opens the manager fragment in contentFrame.
        mGroupAdapter.setItemClickListener(Int::class.javaObjectType, object : BaseRecyclerViewAdapter.ItemClickListener<Int> {
            override fun onItemClick(position: Int, data: Int): Boolean {
                stickerViewModel.shouldAutoApplySticker = null
                stickerViewModel.shouldShowGroup = null
                FragmentBuilder.instance
                    .show(mActivity as FragmentActivity, mViewBinding.contentFrame.id, StickerManagerFragment::class.java)
                return true
            }
        })
        mVpAdapter = StickerPagerAdapter(childFragmentManager)
        mViewBinding.pager.adapter = mVpAdapter
        mViewBinding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Swiping pages moves the strip selection, its scroll and the indicator to the same
            // position.
            override fun onPageSelected(position: Int) {
                mGroupAdapter.selectItem(position)
                mViewBinding.stickerList.smoothScrollToPosition(position)
                setIndicatorPosition(position)
            }
        })
        mViewBinding.imageView.setOnClickListener {
            // Flag set before the shop opens so that hiding this panel for the shop keeps
            // visibleArray.
            isSkipClear = true
            ProcessHandler(requireActivity())
                .execute(object : StickerShopProcess() {
                    override fun execute(position: Int) {
                        // The value handed back by the shop process goes to refreshUi, where it is
                        // matched as a group id.
                        refreshUi(position)
                    }
                })
            AnalyticsAgent2.logEventWithParam("beau_clk_sticker_tab", "贴纸分类ID", "商店")
        }
    }

    override fun onClickExit() {
        // While the manager fragment is open, exit closes only that fragment and leaves the panel
        // and its result untouched.
        if (FragmentBuilder.instance.remove(StickerManagerFragment::class.java)) {
            return
        }
        studioBinding.layersContainer.decorateLayer.apply {
            refreshLevelAndFocusState(null)
            requestRender()
            // Only DecorateOverlay objects are kept from the layer's decorate objects.
            val layers = ArrayList<DecorateOverlay>()
            decorateObjects.forEach {
                if (it is DecorateOverlay) {
                    layers.add(it)
                }
            }
            // Each StickerDecorate becomes a StickerCache, and every other overlay is cast to
            // DoodleDecorate; both are sized to the canvas.
            effectResult.decorateObjects = layers.map {
                if (it is StickerDecorate) {
                    StickerCache(it, studioBinding.layersContainer.canvasWidth.toInt(), studioBinding.layersContainer.canvasHeight.toInt())
                } else {
                    DoodleEffectResult(it as DoodleDecorate, studioBinding.layersContainer.canvasWidth.toInt(), studioBinding.layersContainer.canvasHeight.toInt())
                }
            }
            effectResult.mode = 0
            studioViewModel.pushEffect(effectResult)
        }
        // The selected group id is saved as the last one used before the panel exits.
        mGroupAdapter.selectedItem?.let { StickerConfig.saveLastGroupId((it as StickerGroup).groupId) }
        exit(false)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = FragmentStickerBinding.inflate(inflater)
        // The layout binding gets a reference to this fragment.
        mViewBinding.fragment = this
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters must exist before the observers run, because they use mGroupAdapter
        // and mVpAdapter.
        initView()
        observeViewModel()
        BeautyPrefs.setStickerGuideShown(false)
    }

    /**
     * Rebuilds the strip and the pager from one call to getBeautyStickerGroup. With three groups,
     * the strip holds positions 0 to 2 plus the manager entry at 3, while the pager holds pages 0
     * to 2.
     */
    fun refreshUi(selectId: Int) {
        val builder = AdapterDataBuilder.create()
        val groups = stickerViewModel.getBeautyStickerGroup()
        builder.add(groups, StickerGroupHolder::class.java)
        builder.add(arrayListOf(1), StickerManagerHolder::class.java)
        mGroupAdapter.setItems(builder.build(), false)
        mVpAdapter.setGroups(groups)
        mVpAdapter.notifyDataSetChanged()
        selectGroupById(selectId)
    }

    private fun selectGroupById(groupId: Int) {
        // Fall back to the group with id -2 when the requested one is missing
        val group = mVpAdapter.getGroups()?.firstOrNull { it.groupId == groupId }
            ?: mVpAdapter.getGroups()?.firstOrNull { it.groupId == -2 }
        // The pager, strip scroll and indicator all follow the position the group adapter picked.
        mGroupAdapter.selectByData(group)
        mViewBinding.pager.currentItem = mGroupAdapter.selectedPosition
        mViewBinding.stickerList.smoothScrollToPosition(mGroupAdapter.selectedPosition)
        setIndicatorPosition(mGroupAdapter.selectedPosition)
    }

    override var effectResult: StickerResult = StickerResult(1)

    override fun onGlResourceInit() {

    }

    override fun animateOut(animationView: View?, action: () -> Unit) {
        // Records the nav height so initView can size the divider from it next time.
        panelHeight = mViewBinding.navLayout.height.toFloat()
        super.animateOut(mViewBinding.navLayout, action)
    }

    private fun setIndicatorPosition(position: Int) {
        with(mViewBinding.lineSelect) {
            setSelectIndex(position)
        }
    }

    private fun applySticker(sticker: Sticker) {
        // At 25 or more stickers only a toast is shown; nothing else in this method runs.
        if (studioBinding.layersContainer.decorateLayer.getStickerCount() >= MAX_STICKER_COUNT) {
            ToastUtils.showCenteredRes(R.string.sticker_max_count_25)
        } else {
            val decorateObject = studioBinding.layersContainer.decorateLayer.getStickerDecorate(sticker.stickerId)
            // A sticker already on the layer reuses its layoutIcons. Otherwise the image is
            // decoded on a background TimedTask: with internalState 1 it is loaded through
            // BitmapUtils from getStickerPath(false), else decoded from the file. The sticker is
            // added on the main thread only if the bitmap is valid.
            if (decorateObject == null) {
                TaskExecutor.submitFast(object : TimedTask("DECODE-STICKER") {
                    override fun execute() {
                        val bitmap = if (sticker.internalState == 1) {
                            BitmapUtils.loadBitmap(AppContext.getContext(), sticker.getStickerPath(false))
                        } else {
                            BitmapFactory.decodeFile(sticker.getStickerPath())
                        }
                        if (BitmapUtils.isBitmapValid(bitmap)) {
                            MainThreadHelper.postToMain(Runnable {
                                val layer = studioBinding.layersContainer.decorateLayer
                                layer.addDecorateObject(StickerDecorate(sticker, bitmap))
                            })
                        }
                    }
                })
            } else {
                studioBinding.layersContainer.decorateLayer.addDecorateObject(StickerDecorate(sticker, decorateObject.layoutIcons))
            }
            // These steps run at once and do not wait for the background decode.
            stickerViewModel.updateStickerHistoryState(sticker)
            mVpAdapter.notifyDataSetChanged()
            mViewBinding.navLayout.expand(200)
            stickerViewModel.analyticEvent("beau_clk_sticker_use", sticker)
        }
    }

    /**
     * A group that is already a page is selected, and the sticker goes through clickStickerEvent,
     * the same path as a tap. Otherwise a wait dialog shows while the sticker and its group
     * download, and the downloadSuccessEvent observer finishes the selection. Any throwable is
     * printed and dropped.
     */
    private fun handleDeepLink(categoryId: Int, stickerId: Int) {
        try {
            val sticker = StickerManager.getSticker(stickerId)
            val group = StickerManager.getStickerGroupByCategoryId(categoryId)
            if (group != null) {
                if (mVpAdapter.getGroups()?.contains(group) == true) {
                    selectGroupById(group.groupId)
                    sticker?.let { stickerViewModel.clickStickerEvent.value = it }
                } else {
                    showDialog()
                    stickerViewModel.shouldShowGroup = group
                    if (sticker != null) {
                        stickerViewModel.shouldAutoApplySticker = sticker
                        StickerManager.downloadOneSticker(sticker, true, false)
                    }
                    StickerManager.downloadStickerGroup(group, true, "贴纸协议跳转")
                }
                // Clearing the link stops later handleArguments calls from repeating it; when no
                // group matches, the link stays.
                extras?.putSerializable("EXTRA_DEEP_LINK", null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Pending state is cleared so a download that ends after the panel hides does not apply a
        // sticker or reselect a group.
        stickerViewModel.shouldAutoApplySticker = null
        stickerViewModel.shouldShowGroup = null
        if (isSkipClear) {
            isSkipClear = false
        } else {
            stickerViewModel.visibleArray.clear()
        }
    }
}
