/*
 * Runs the mosaic editing screen: a horizontal list of mosaic materials, a PaintMaskLayer that
 * takes brush strokes, and a MosaicProcessor that renders the chosen material on the GL thread.
 * Taps and deep links go to MosaicViewModel, and its LiveData streams (materials, selection,
 * download progress and completion, unlock requests) are observed here and turned into adapter
 * updates, dialogs or applyMosaic calls. Locked materials open a PurchaseDialog or a subscription
 * process, and a success selects the material again. onGlResourceInit must create the processor
 * before onInitComplete wires the observers, and on confirm the processor's mosaic stack is copied
 * into effectResult.
 */
package com.telriren.easyfoto.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.telsatec.fotosweet.sweetselfieplus.xfoto.DeepLinkEntity
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentMosaicBinding
import com.elrovio.comic.widget.ProgressDialog
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.ResourceUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.util.delegate.ProcessHandler
import com.elrovio.util.delegate.process.SourceSubscribeProcess
import com.elrovio.widget.ProView
import com.elrovio.widget.dialog.PurchaseDialog
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.hwbusinesskit.core.HWBusinessSDK
import com.telriren.easyfoto.component.PaintSelectComponent
import com.telriren.easyfoto.component.ToggleViewModel
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.effect.MosaicResult
import com.telriren.easyfoto.layer.PaintMaskLayer
import com.telriren.easyfoto.processor.MosaicProcessor
import com.telriren.filters.data.MosaicLocalEntity
import com.telriren.filters.viewmodel.MosaicViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.FastCenterScrollLayoutManager
import app.beauty.prefs.CameraConfig2
import app.toast.ToastUtils
import com.renvozo.global.billing.util.AppContext
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap

class MosaicFragment : BaseSubFragment<MosaicResult>() {
    private lateinit var mViewBinding: FragmentMosaicBinding
    private lateinit var mosaicProcessor: MosaicProcessor
    /**
     * Nullable because it is only set in onCreateView; the brush size observer reaches it with a
     * safe call.
     */
    private var scrawlLayer: PaintMaskLayer? = null
    private lateinit var mAdapter: BaseRecyclerViewAdapter
    private var purchaseDialog: PurchaseDialog? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Filled in onClickConfirm, which adds every non-null entity from the processor stack before
     * the base class confirm runs.
     */
    override var effectResult: MosaicResult = MosaicResult()
    private val viewModel by lazy { ViewModelProvider(this).get(MosaicViewModel::class.java) }
    private val undoRedoViewModel by lazy {
        ViewModelProvider(this).get(UndoRedoComponent.UndoRedoViewModel::class.java)
    }

    /**
     * Called from onInitComplete, so the processor from onGlResourceInit and mAdapter from
     * initView already exist when these observers fire.
     */
    private fun initViewModel() {

        // The parsed list arrives through materialsLiveData, observed just below.
        viewModel.loadMaterials(AppContext.getContext(), R.xml.plist_mosaic)

        viewModel.materialsLiveData.observe(viewLifecycleOwner, Observer { items ->
            mAdapter.updateItemEntities(items, MosaicViewHolder::class.java, true)
        })
        // Only the item that is applied is set by setCurrentIndex in onMosaicSelected, so a
        // download that finishes after the user moved on updates its cell but is not applied.
        viewModel.updateLiveData.observe(viewLifecycleOwner, Observer { item ->
            item ?: return@Observer
            mAdapter.notifyEntityChanged(item)
            // An item with brushSize 1 is applied only if its intensity equals the current index;
            // any other brushSize shows the network error toast, and the progress dialog is closed
            // either way.
            if (item.brushSize == 1 && item.intensity == viewModel.getCurrentIndex()) {
                applyMosaic(item)
            } else if (item.brushSize != 1) {
                ToastUtils.showShortRes2(R.string.error_network)
            }
            dismissProgressDialog()
        })

        viewModel.progressLiveData.observe(viewLifecycleOwner, Observer { item ->
            item ?: return@Observer
            mAdapter.notifyEntityChanged(item)
            // Progress is shown only for the current download; progressDialog may already be null,
            // hence the safe call.
            if (item.intensity == viewModel.getCurrentIndex()) {
                progressDialog?.setProgress(item.strength)
            }
        })

        viewModel.toastLiveData.observe(viewLifecycleOwner, Observer<Boolean> { ToastUtils.showShortRes2(R.string.error_network) })
        // Besides rendering, a new selection switches the eraser view back to paint mode.
        viewModel.selectedLiveData.observe(viewLifecycleOwner, Observer { item ->
            item ?: return@Observer
            applyMosaic(item)
            mViewBinding.paintEraserView.selectPaint()
        })

        // Acts only when the first value of the pair is true. A locked, paid selection shows the
        // pro banner through studioViewModel with two tip strings for subscription goods, or
        // through showProView for other goods; otherwise the non-banner mode is shown.
        undoRedoViewModel.undoRedoState.observe(viewLifecycleOwner, Observer {
            if (it.first) {
                val iMosaic = viewModel.selectedLiveData.value
                if (mosaicProcessor.isDrawMosaicNeedPaid() && iMosaic != null && !CameraConfig2.isGoodsUnlocked(iMosaic.goodsId)) {
                    if (CameraConfig2.isSubscribeGoods(iMosaic.goodsId)) {
                        studioViewModel.proBannerTips.setValue(
                                listOf(
                                        ResourceUtils.getString(R.string.join_to_unlock_all_exclusive_effects),
                                        ResourceUtils.getString(R.string.enjoy_unlimited_saves)
                                )
                        )
                        studioViewModel.proMode.setValue(ProView.Mode.PROBANNER)
                    } else {
                        showProView(ProView.Mode.PROBANNER)
                    }
                } else {
                    showProView(ProView.Mode.NOTPROBANNER)
                }
            }
        })
        viewModel.unlockLiveData.observe(viewLifecycleOwner, Observer { item ->
            showPurchaseDialog(item)
        })
        // True renders the default material; false renders the current selection again, if there
        // is one.
        ViewModelProviders.of(this)
                .get(ToggleViewModel::class.java)
                .enabledLiveData
                .observe(viewLifecycleOwner, Observer {
                    if (it == true) {
                        applyMosaic(viewModel.defaultMaterial)
                    } else {
                        viewModel.selectedLiveData.value?.let { item -> applyMosaic(item) }
                    }
                })

        ViewModelProviders.of(this)
                .get(PaintSelectComponent.PaintSelectViewModel::class.java)
                .sizeLiveData.observe(viewLifecycleOwner, Observer {
                    // Each brush size change is passed straight to the layer's path drawer.
                    scrawlLayer?.paintPathDraw?.setSize(it)
                })
    }

    override fun onClickConfirm() {
        // The result is enabled only when there is at least one action to undo.
        effectResult.setEnabled(undoRedoViewModel.canUndo())
        // snapshot() can hold nulls, which are dropped here.
        effectResult.mosaicEntities.addAll(mosaicProcessor.mosaicEntityStack.snapshot().filterNotNull())
        val map = HashMap<String, String>(4)
        // The map gets the first entity's id, plus the purchase key if any entity has isPaid 1.
        // The loop may write that key several times, but always with the same value.
        if (effectResult.mosaicEntities.size > 0) {
            val id = effectResult.mosaicEntities[0].mosaicId
            map["马赛克素材id"] = id
            for (item in effectResult.mosaicEntities) {
                if (item.isPaid == 1) {
                    map["是否购买"] = if (app.beauty.prefs.SubscribePrefs.isPurchaseApp()) "已购买" else "未购买可试用"
                }
            }
        }
        AnalyticsAgent2.logEvent(
                "mosaicyes", map
        )
        // The base confirm runs only after effectResult is filled, and the purchase state is reset
        // after it.
        super.onClickConfirm()
        viewModel.resetPurchaseState()
    }

    /**
     * mosaicProcessor is lateinit and is read by onInitComplete, onGlResourceRelease and the
     * undo/redo observer, so this must run before them. The original FBO must be non-null here.
     */
    override fun onGlResourceInit() {
        val processor = MosaicProcessor()
        addProcessor(processor)
        mosaicProcessor = processor
        mViewBinding.magnifyView.initMagnifyTexture(studioViewModel.studioRenderer.eglProvider.eglThread.shareContext, getOriginalFbo()!!)
    }

    /**
     * Undo actions are cleared before the processor frees its GL resources.
     */
    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        undoRedoViewModel.clearActions()
        mosaicProcessor.onGlResourceRelease()
    }

    override fun onInitComplete() {
        initViewModel()
        // Registers this fragment to be notified by the processor.
        mosaicProcessor.addObserver(this)
        (extras?.get("EXTRA_DEEP_LINK") as DeepLinkEntity?)?.let {
            // The id parameter is turned into a string so it can be compared with mosaicId.
            val key = it.getParameterInt("id").toString()
            var position = 0
            var item: MosaicLocalEntity? = null
            // If materialsLiveData has no value at this point, no item is found and the deep link
            // does nothing.
            viewModel.materialsLiveData.value?.also { list ->
                for (i in list.indices) {
                    val data = list[i]
                    if (key == data.mosaicId) {
                        position = i
                        item = data
                        break
                    }
                }
            }
            // Only the first matching material is selected, at its index in the list.
            item?.let {
                onMosaicSelected(position, it)
            }
        }
    }

    /**
     * The reference is kept so the progress observer can update the dialog and
     * dismissProgressDialog can close it.
     */
    private fun showProgressDialog() {
        val progressDialog = ProgressDialog(mActivity, R.style.updateDialog)
        progressDialog.show()
        this.progressDialog = progressDialog
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only users without a purchase preload the rewarded video, for the same ad slot the
        // purchase dialog uses.
        if (!app.beauty.prefs.SubscribePrefs.isPurchaseApp()) {
            HWBusinessSDK.preloadRewardedVideoAdvert(ResourceUtils.getString(R.string.ad_slot_mosaic_rewardedvideo_ad))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The paint layer is created and added before the binding is inflated; its realtime path
        // is hidden.
        val layer = PaintMaskLayer(mActivity)
        addLayer(layer)
        layer.isShowRealtimePath = false
        scrawlLayer = layer
        mViewBinding = FragmentMosaicBinding.inflate(inflater)
        // Gives the layout's binding expressions access to this fragment.
        mViewBinding.fragment = this
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mAdapter = BaseRecyclerViewAdapter(mActivity)

        mViewBinding.rv.layoutManager = FastCenterScrollLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        mViewBinding.rv.adapter = mAdapter
        // With no item animator, notifyEntityChanged redraws cells without change animations.
        mViewBinding.rv.itemAnimator = null

        mAdapter.setOnEntityClickListener(MosaicLocalEntity::class.java, object : BaseRecyclerViewAdapter.ItemClickListener<MosaicLocalEntity> {
            // List taps go straight to selectMaterial, skipping the download and network checks in
            // onMosaicSelected.
            override fun onItemClick(position: Int, data: MosaicLocalEntity): Boolean {
                viewModel.selectMaterial(position, data)
                return true
            }
        })
    }

    override fun afterAnimateIn() {
        // Undo/redo and contrast controls stay hidden while the fragment animates and reappear
        // once it has animated in.
        ViewUtils2.show(mViewBinding.undoRedo)
        ViewUtils2.show(mViewBinding.contrast)
    }

    override fun beforeAnimateIn() {
        ViewUtils2.hide(mViewBinding.undoRedo)
        ViewUtils2.hide(mViewBinding.contrast)
    }

    override fun beforeAnimateOut() {
        ViewUtils2.hide(mViewBinding.undoRedo)
        ViewUtils2.hide(mViewBinding.contrast)
    }

    private fun showPurchaseDialog(item : MosaicLocalEntity) {
        // A cached dialog is reused as is; otherwise one restored under the tag is looked up, and
        // only if none exists is a new one built.
        if(purchaseDialog == null) {
            purchaseDialog = (requireActivity().supportFragmentManager.findFragmentByTag("MOSAIC-PURCHASE-DIALOG") as PurchaseDialog?)

            if(purchaseDialog == null)  {
                purchaseDialog = PurchaseDialog.PurchaseDialogBuilder()
                        .setIapId(item.goodsId)
                        .setAdId(R.string.ad_slot_mosaic_rewardedvideo_ad)
                        .setStyleMaterial(true)
                        .setExtraInfo(item.mosaicId)
                        .setPaidUrl(item.paidIcon)
                        .setMaterialDes(ResourceUtils.getString(if (app.beauty.prefs.SubscribePrefs.isSubSwitchOn()) R.string.mosaic_to_subcribe else R.string.mosaic_to_buy))
                        .setActionListener(object : PurchaseDialog.ActionListener {
                            override fun onAction(type: Int) {
                                // Action 3 starts the subscription flow
                                if (type == 3) {
                                    requestUnlock(item)
                                } else {
                                    viewModel.reportClickEvent(type)
                                }
                            }
                        }).setResultListener(object : PurchaseDialog.ResultListener {
                            override fun onResult(success: Boolean) {
                                if (success) {
                                    viewModel.onPurchaseSucceeded(item)
                                    // After a purchase the material is selected again, with
                                    // item.intensity as its position.
                                    viewModel.selectMaterial(item.intensity, item)
                                }
                                purchaseDialog?.dismissAllowingStateLoss()
                            }
                        }).build()
                // Clearing the reference on dismiss makes the next call look up or build a dialog
                // again.
                purchaseDialog?.setOnDismissCallback(Runnable {
                    purchaseDialog = null
                })
            } else {
                // A dialog found by tag was built for another item, so it gets this item's
                // arguments.
                purchaseDialog?.setPurchaseArguments(item.paidIcon, item.goodsId, R.string.ad_slot_mosaic_rewardedvideo_ad, item.mosaicId)
            }
        }
        val fragment = purchaseDialog
        // Showing only when the dialog is not added, not visible and state is not saved avoids
        // showing it twice and committing after the state has been saved.
        if (fragment != null && !fragment.isAdded && !fragment.isVisible && !fragment.isStateSaved) {
            fragment.show(requireActivity().supportFragmentManager, "MOSAIC-PURCHASE-DIALOG")
        }
    }

    private fun requestUnlock(item : MosaicLocalEntity) {
        // These source values are stored before the subscribe process starts so that it can read
        // them.
        SharedStringMap.put("source_feature_content", "1MOC" + item.mosaicId)
        SharedStringMap.put("source_click_position", "弹窗")

        ProcessHandler(requireActivity()).execute(object : SourceSubscribeProcess("马赛克") {
            override fun onSubscribeResult(isSubscribe: Boolean) {
                if (isSubscribe) {
                    purchaseDialog?.dismissAllowingStateLoss()

                    // A successful subscription closes the dialog and selects the material again.
                    viewModel.selectMaterial(item.intensity, item)
                }
            }
        })
    }

    /**
     * Used for deep links. Accessible items with brushSize 3 need the network: the current index
     * is set first so the download observers can match the result, then the download and progress
     * dialog start. All other cases go straight to selectMaterial.
     */
    private fun onMosaicSelected(position: Int, data: MosaicLocalEntity) {
        if (viewModel.isAccessible(data)) {
            if (data.brushSize == 3) {
                if (com.renvozo.library.k.h.NetworkUtils.isNetworkAvailable(AppContext.getContext())) {

                    viewModel.setCurrentIndex(position)
                    viewModel.downloadMaterial(data)
                    showProgressDialog()
                } else {
                    ConfirmDialog.showNetworkErrorDialog(AppContext.getContext())
                }
            } else {
                viewModel.selectMaterial(position, data)
            }
        } else {
            viewModel.selectMaterial(position, data)
        }
    }

    private fun applyMosaic(item: MosaicLocalEntity) {
        // Selecting the item that the adapter already has selected does nothing, so the same
        // material is not rendered twice.
        if (mAdapter.selectedData == item) return
        mAdapter.selectByData(item)
        // Processor work must run on the GL thread, not on the UI thread that calls this.
        runOnGlThread {
            mosaicProcessor.applyMosaic(item)
        }
    }
}
