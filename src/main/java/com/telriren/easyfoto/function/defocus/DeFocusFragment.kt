/*
 * Runs the defocus editing screen: it loads a list of soft focus effects, shows them in a
 * horizontal list, and renders the chosen one on the GL thread through processEffect. The mask
 * comes either from automatic segmentation or from strokes painted on DeFocusLayer, depending on
 * the processor's autoMode. One entry, id 103, needs a segmentation model that
 * ImageSegmentExecutor downloads, and a listener tracks that download. The calls run in this
 * order: onCreateView makes the layer, onViewCreated wires the controls, onGlResourceInit loads
 * the list and processor, and onInitComplete picks the starting effect.
 */
package com.telriren.easyfoto.function.defocus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.lifecycle.Observer
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioDefocusBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.NetUtil
import com.elrovio.comic.widget.ProgressDialog
import com.elrovio.materialmanager.MaterialListener as DownMaterialObserver
import com.elrovio.materialmanager.ImageSegmentExecutor
import com.elrovio.materialmanager.ImageSegmentExecutor.ProgressEntity
import com.elrovio.materialmanager.download.SegmentModel
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ResourceUtils
import com.elrovio.util.hide
import com.elrovio.util.isVisible
import com.elrovio.util.show
import com.elrovio.widget.TableLayoutManager
import com.elrovio.widget.XSeekBar
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.SecondaryClickListener
import com.elrovio.widget.recycler.BaseRecyclerViewAdapter
import com.renvozo.library.device.DeviceUtils
import com.renvozo.library.util.net.NetworkUtils
import com.telriren.easyfoto.component.AutoManualComponent
import com.telriren.easyfoto.component.PaintSelectComponent
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.effect.SoftFocusResult as DeFocusResult
import com.telriren.easyfoto.function.BaseSubFragment
import com.telriren.easyfoto.layer.DeFocusLayer
import com.telriren.easyfoto.processor.DeFocusProcessor
import com.telriren.filters.data.SoftFocusEntity
import com.telriren.filters.utils.EffectConfigLoader
import com.telriren.fotoeditor.widget.CenterScrollLayoutManager
import dialog.BaseBindingDialog
import app.beauty.prefs.BeautyPrefs
import com.renvozo.global.billing.util.AppContext
import app.toast.ToastUtils
import java.util.HashMap

class DeFocusFragment : BaseSubFragment<DeFocusResult>() {
    private lateinit var mViewBinding: FragmentStudioDefocusBinding
    /**
     * Created in onGlResourceInit, so reading it earlier throws; processEffect and the mode
     * switches all go through it.
     */
    lateinit var deFocusProcessor: DeFocusProcessor
    /**
     * Assigned in onCreateView, before onViewCreated registers the observers that read it.
     */
    private lateinit var maskLayer: DeFocusLayer
    /**
     * Stays null until onGlResourceInit; readers use safe calls, so a null list means no entity is
     * selected.
     */
    private var softFocusEntities: List<SoftFocusEntity>? = null
    private lateinit var paintModeAdapter: BaseRecyclerViewAdapter
    /**
     * The entry with id 103 and the only entity whose selection waits on the model download. The
     * plist must contain id 103, or later reads of this field throw.
     */
    private lateinit var swirlFocusEntity: SoftFocusEntity

    /**
     * 是否在成功下载模型后，立即选中模型
     */
    private var isSelectSwirlAfterDownload: Boolean = false
    /**
     * Holds the selected entity and the enabled flag; onClickConfirm hands it to confirmEffect.
     */
    override var effectResult = DeFocusResult()

    /**
     * Pen sizes run from 2% to 8% of the shorter screen side, so a 1080 px side gives 21.6 to 86.4
     * px; the third argument, 50, is passed on unchanged.
     */
    private val paintPen =
        PaintSelectComponent.PenMode(
            DeviceUtils.getScreenMinSide() * 0.02f,
            DeviceUtils.getScreenMinSide() * 0.08f,
            50
        )
    /**
     * Built from the same numbers as paintPen but kept as a separate instance; onSelectPaintMode
     * applies it only for Eraser.
     */
    private val eraserPen =
        PaintSelectComponent.PenMode(
            DeviceUtils.getScreenMinSide() * 0.02f,
            DeviceUtils.getScreenMinSide() * 0.08f,
            50
        )

    init {
        // Set in init, so the value is in place before any base class lifecycle code reads it.
        needAnimation = false
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        // The base release runs first, then the processor frees its own GL resources.
        deFocusProcessor.onGlResourceRelease()
    }

    /**
     * Created only on the deep link download path; on every other path it stays null, so each
     * callback checks it first.
     */
    private var downloadProgressDialog: ProgressDialog? = null
    /**
     * Built once and then reused, so addListener and removeListener always see the same instance.
     */
    private var downMaterialObserver: DownMaterialObserver<*>? = null

    // downloadState: 0 已下载，1 未下载，2 下载中
    private fun addDownloadListener() {
        if (downMaterialObserver == null) {
            downMaterialObserver = object : DownMaterialObserver<Any> {
                override fun onItemUpdatedWithMessage(obj: Any?, type: Int, msg: String?) {
                    // Messages with any other tag are ignored, so other downloads leave
                    // swirlFocusEntity untouched.
                    if ("DeFocusViewHolder" == msg) {
                        when (type) {
                            // 下载成功
                            1 -> {
                                // On success the row is marked downloaded, the observer
                                // unregisters itself and the dialog closes.
                                swirlFocusEntity.downloadState = 0
                                ImageSegmentExecutor.getInstance().removeListener(this)
                                if (downloadProgressDialog != null) {
                                    downloadProgressDialog!!.dismiss()
                                }
                                downloadProgressDialog = null
                                // The flag is set only by doDownloadModel and cleared by the seek
                                // bar, manual mode or another selection. When nothing is selected
                                // yet (the deep link path returned early), the full initial
                                // selection runs with loading shown; otherwise it is a normal
                                // selection.
                                if (isSelectSwirlAfterDownload) {
                                    if (effectResult.softFocusEntity == null) {
                                        effectResult.softFocusEntity = swirlFocusEntity
                                        studioViewModel.loadingState.postValue(true)
                                        initSelectDeFocusEffect()
                                    } else {
                                        onSelectDeFocusEntity(swirlFocusEntity)
                                    }
                                }
                            }
                            // 下载失败
                            2, 3 -> {
                                // On failure the row goes back to not downloaded at zero progress,
                                // so a later tap retries through checkSoftFocusModel.
                                swirlFocusEntity.downloadProgress = 0
                                swirlFocusEntity.downloadState = 1

                                if (downloadProgressDialog != null) {
                                    downloadProgressDialog!!.dismiss()
                                }
                                downloadProgressDialog = null

                                ImageSegmentExecutor.getInstance().removeListener(this)
                                // Only type 2 shows the failure toast; type 3 resets just as
                                // quietly.
                                if (type == 2) {
                                    ToastUtils.showShortFormatted2(
                                        ResourceUtils.getString(R.string.download_failed)
                                    )
                                }
                                // When the deep link path was waiting on this download, nothing is
                                // selected yet. Falling back to the saved default and finishing
                                // the init keeps the loading state from staying on.
                                if (effectResult.softFocusEntity == null) {
                                    studioViewModel.loadingState.postValue(true)
                                    setDefaultEffectResult()
                                    initSelectDeFocusEffect()
                                }
                            }
                            // 下载进度
                            4 -> {
                                // The payload must be a ProgressEntity for this message type; any
                                // other object makes the cast throw.
                                val progress: Int = (obj as ProgressEntity).progress
                                swirlFocusEntity.downloadState = 2
                                swirlFocusEntity.downloadProgress = progress
                                if (downloadProgressDialog != null) {
                                    downloadProgressDialog!!.setProgress(progress)
                                }
                            }
                        }
                        // Each tagged message, whatever its type, refreshes the swirl row so its
                        // holder redraws the state and progress.
                        val adapter: BaseRecyclerViewAdapter =
                            mViewBinding.rvAuto.getAdapter() as BaseRecyclerViewAdapter
                        adapter.notifyEntityChanged(swirlFocusEntity)
                    }
                }

                override fun onItemUpdated(obj: Any?, type: Int) {}

                override fun onReset() {}
            }
        }
        // initList and doDownloadModel both call this method, so the hasListener check stops a
        // second registration.
        if (!ImageSegmentExecutor.getInstance().hasListener(downMaterialObserver)) {
            ImageSegmentExecutor.getInstance().addListener(downMaterialObserver)
        }
    }

    /**
     * Starts the SoftFocus download unless it is already queued or running. It then registers the
     * listener, marks the swirl row as downloading and asks for it to be selected on success.
     * Callers are checkSoftFocusModel on wifi, its confirm dialog, and the deep link path.
     */
    private fun doDownloadModel() {
        if (!isInDownloadingQueue()) {
            ImageSegmentExecutor.getInstance().downloadModel(
                SegmentModel.SoftFocus, "DeFocusViewHolder"
            )
        }
        addDownloadListener()
        isSelectSwirlAfterDownload = true
        swirlFocusEntity.downloadState = 2
        val adapter: BaseRecyclerViewAdapter =
            mViewBinding.rvAuto.getAdapter() as BaseRecyclerViewAdapter
        adapter.notifyEntityChanged(swirlFocusEntity)
    }

    private fun initList() {
        // If the model is missing, the row starts as not downloaded and the listener is registered
        // early, so a download already running under the same tag still updates the row.
        if (!ImageSegmentExecutor.isSoftFocusReady()) {
            addDownloadListener()
            swirlFocusEntity.downloadState = 1
        }
        val recyclerView = mViewBinding.rvAuto
        recyclerView.setLayoutManager(
            CenterScrollLayoutManager(
                this.mActivity,
                0,
                false
            )
        )
        // Runs on the main thread, posted from onGlResourceInit after softFocusEntities is
        // assigned.
        val adapter = BaseRecyclerViewAdapter(this.mActivity)
        adapter.setOnEntityClickListener(
            SoftFocusEntity::class.java,
            object : BaseRecyclerViewAdapter.ItemClickListener<SoftFocusEntity> {
                override fun onItemClick(
                    position: Int,
                    item: SoftFocusEntity
                ): Boolean {
                    // A swirl entity that is not downloaded never gets selected here. State 1
                    // starts the model check or download, and state 2, a download in progress,
                    // ignores the tap.
                    if (item == swirlFocusEntity) {
                        if (item.downloadState != 0) {
                            if (item.downloadState == 1) {
                                checkSoftFocusModel(
                                    AppContext.getContext()
                                )
                            }
                            return true
                        }
                    }

                    // Logs the tapped effect's name and whether manual mode is on.
                    AnalyticsAgent2.logEvent(
                        "beauty_focus_effectclk", HashMap<String, String>(4)
                            .apply {
                                put("柔焦效果", item.statisticsEffectName)
                                put("柔焦模式", if (mViewBinding.autoManual.isManualMode()) "手动" else "自动")
                            })

                    onSelectDeFocusEntity(item)

                    return false
                }
            })
        adapter.setItems(softFocusEntities, DeFocusViewHolder::class.java, true)
        recyclerView.setAdapter(adapter)
    }

    /**
     * Renders the current effect on the GL thread and turns loading off when done. If mask tips
     * are due, rendering waits for the tip callback and then hides the mask again. After that, the
     * seek bar is synced to the intensity (0 with no entity), and the list highlights and scrolls
     * to the entity.
     */
    private fun initSelectDeFocusEffect() {
        if (studioViewModel.isShowMaskTips()) {
            maskLayer.showMaskTips {
                runOnGlThread {
                    processEffect()
                    maskLayer.showMaskAlpha = 0f
                    studioViewModel.loadingState.postValue(false)
                }
            }
        } else {
            runOnGlThread {
                processEffect()
                studioViewModel.loadingState.postValue(false)
            }
        }

        mViewBinding.seekBar.apply { setProgress(this@DeFocusFragment.effectResult.softFocusEntity?.mEffectIntensity ?: 0, true) }
        with(mViewBinding.rvAuto.adapter as BaseRecyclerViewAdapter) {
            setCurrentSelectEntity(this@DeFocusFragment.effectResult.softFocusEntity)
            mViewBinding.rvAuto.smoothScrollToPosition(this.selectedPosition)
        }
    }

    /**
     * True while the SoftFocus model is queued or downloading. This blocks a second download and
     * skips the mobile data dialog.
     */
    private fun isInDownloadingQueue(): Boolean {
        return ImageSegmentExecutor.getInstance()
            .isQueued(
                SegmentModel.SoftFocus
            ) || ImageSegmentExecutor.getInstance()
            .isDownloading(
                SegmentModel.SoftFocus
            )
    }

    override fun onInitComplete() {
        // The deep link gives the effect id as "id", or as "content" when "id" is -1. For example,
        // content=105 with strength=30 sets entity 105's intensity to 30 and selects it; a
        // negative strength keeps the configured intensity.
        deepLinkEntity?.run {
            var effectId = getParameterInt("id")
            if (effectId == -1) {
                effectId = getParameterInt("content")
            }
            softFocusEntities?.forEach {
                if (effectId == it.mEffectId) {
                    val strength = getParameterInt("strength")
                    if (strength >= 0) {
                        it.mEffectIntensity = strength
                    }
                    // A non-swirl entity, or a downloaded swirl, is selected at once. An
                    // undownloaded swirl with network starts the download behind a progress
                    // dialog, clears loading and returns; the observer finishes the selection
                    // later. Without network it falls through with nothing selected, so the saved
                    // default is used.
                    if (it != swirlFocusEntity || it.downloadState == 0) {
                        effectResult.softFocusEntity = it
                    } else if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                        doDownloadModel()
                        downloadProgressDialog = ProgressDialog(mActivity, R.style.updateDialog)
                        downloadProgressDialog!!.show()
                        studioViewModel.loadingState.setValue(false)
                        return
                    }
                }
            }
        }
        // Reached when there is no deep link, no id matched, or the swirl could not download.
        if (effectResult.softFocusEntity == null) {
            setDefaultEffectResult()
        }
        initSelectDeFocusEffect()
    }

    @WorkerThread
    fun processEffect() {
        effectResult.softFocusEntity?.let {
            val maskBitmap =
                if (deFocusProcessor.autoMode) maskLayer.autoSegmentBitmap else maskLayer.getManualSegmentBitmap()
            val intensity = it.mEffectIntensity
            when (it.mEffectId) {
                // These ids go to the new defocus path, which scales intensity by 0.104/100, so
                // intensity 50 becomes 0.052 and 100 becomes 0.104. Ids with no branch here render
                // nothing.
                101, 103, 104, 105, 106 -> {
                    deFocusProcessor.doNewDeFocus(
                        maskBitmap, it.kernelPath, it.lutPath,
                        SoftFocusEntity.transformEffectId2Type(it.mEffectId),
                        ((intensity * 0.104f) / 100f), it.gamma
                    )
                }
                // The remaining branches pass the raw intensity together with the entity's min and
                // max, and the processor maps it into that range.
                107 -> deFocusProcessor.doSoftFocus(
                    maskBitmap,
                    intensity,
                    it.mMinIntensity,
                    it.mMaxIntensity
                )
                102 -> deFocusProcessor.doDynamicsBlur(
                    maskBitmap,
                    intensity,
                    it.mMinIntensity,
                    it.mMaxIntensity
                )
                108 -> deFocusProcessor.doRadialRadiate(
                    maskBitmap,
                    intensity,
                    it.mMinIntensity,
                    it.mMaxIntensity
                )
                109 -> deFocusProcessor.doMosaicBlur(
                    maskBitmap,
                    intensity,
                    it.mMinIntensity,
                    it.mMaxIntensity
                )
            }
        }
    }

    override fun onGlResourceInit() {
        // Turns loading on, loads the plist list and keeps the id 103 entry. List UI work is
        // posted to the main thread. It then creates and registers the processor, gives the
        // magnifier the original bitmap and initialises the mask layer with the image and face
        // data.
        studioViewModel.loadingState.postValue(true)
        val list: List<SoftFocusEntity> = EffectConfigLoader.loadSoftFocusList(
            "defocus/beauty_defocus_effects.plist"
        )
        // The whole list is scanned, so if several entries had id 103 the last one would win.
        list.forEach {
            if (it.mEffectId == 103) {
                swirlFocusEntity = it
            }
        }

        softFocusEntities = list
        MainThreadHelper.runOnMain { initList() }

        deFocusProcessor = DeFocusProcessor().apply { addProcessor(this) }
        mViewBinding.magnify.magnifyBitmap = deFocusProcessor.oriBitmap
        // The mask layer segments the picture here, before processEffect first reads its auto mask.
        val detectResult = studioViewModel.detectData.faceData
        maskLayer.initOnWorkThread(studioViewModel.imageData, com.elrovio.camera.newrender.recognize.FaceDataBox(detectResult.faceData, detectResult.interPoint))
        // The free-use count is kept on the effect result and shown by StudioProViewModel.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layer is added and stored before the binding inflates, so maskLayer is ready for the
        // observers wired in onViewCreated.
        val defocusLayer = DeFocusLayer(mActivity)
        addLayer(defocusLayer)
        maskLayer = defocusLayer
        // Sets the binding's fragment variable to this fragment, for the layout's own bindings.
        mViewBinding = FragmentStudioDefocusBinding.inflate(inflater).apply { fragment = this@DeFocusFragment }
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the end of a drag updates the intensity and re-renders, so moving the thumb costs
        // no GL work. It also drops any pending swirl selection, so a later download will not
        // replace the user's choice.
        mViewBinding.seekBar.apply {
            setOnProgressChangeListener(object :
                XSeekBar.OnProgressChangeListener {
                override fun onStopTracking(
                    progress: Int,
                    leftDx: Float,
                    fromUser: Boolean
                ) {
                    this@DeFocusFragment.isSelectSwirlAfterDownload = false
                    effectResult.softFocusEntity?.mEffectIntensity = progress
                    runOnGlThread {
                        processEffect()
                    }
                }
            })
        }

        mViewBinding.rvManualTab.apply {
            layoutManager = TableLayoutManager()
            val adapter = BaseRecyclerViewAdapter(this@DeFocusFragment.mActivity)
            adapter.setOnEntityClickListener(
                DeFocusLayer.PaintMode::class.java,
                object : BaseRecyclerViewAdapter.ItemClickListener<DeFocusLayer.PaintMode> {
                    override fun onItemClick(
                        position: Int,
                        item: DeFocusLayer.PaintMode
                    ): Boolean {
                        this@DeFocusFragment.onSelectPaintMode(item)
                        return false
                    }
                })
            // Every PaintMode is listed, but Blur and Eraser start disabled until the mask has
            // strokes; the undo/redo observer turns them back on.
            adapter.setItems(
                DeFocusLayer.PaintMode.values().toList(),
                DeFocusModeViewHolder::class.java, true
            )
            adapter.setEntityDisabled(DeFocusLayer.PaintMode.Blur, true)
            adapter.setEntityDisabled(DeFocusLayer.PaintMode.Eraser, true)
            this@DeFocusFragment.paintModeAdapter = adapter
            setAdapter(adapter)
        }

        // Closes the Blur preview panel, shows the auto/manual switch again and clears the paint
        // mode highlight.
        mViewBinding.ivCancel.setOnClickListener {
            mViewBinding.autoPanel.hidePanel()
            mViewBinding.autoManual.show()
            paintModeAdapter.setCurrentSelectEntity(null)
        }

        getViewModel(AutoManualComponent.AutoManualViewModel::class.java).run {
            modeLiveData.observe(viewLifecycleOwner, Observer<Boolean> { isManual ->
                maskLayer.gestureEnable = (isManual)
                if (isManual) {
                    onSwitchToManualMode()
                    mViewBinding.undoRedo.show()
                    mViewBinding.contrast.hide()
                } else {
                    onSwitchToAutoMode()
                    mViewBinding.undoRedo.hide()
                    mViewBinding.contrast.show()
                }
            })
        }
        // Runs on each undo/redo change. An empty mask stack disables Blur and Eraser, and if
        // Eraser was selected it moves to AiAdd. effectResult.enabled is set to false exactly when
        // the mask is empty, and onClickConfirm reads that flag in manual mode.
        getViewModel(UndoRedoComponent.UndoRedoViewModel::class.java).undoRedoState.observe(viewLifecycleOwner, Observer {
            val adapter = this@DeFocusFragment.mViewBinding.rvManualTab.getAdapter() as BaseRecyclerViewAdapter
            this@DeFocusFragment.effectResult.run {
                val isEmpty = maskLayer.maskStack.isEmpty
                adapter.setEntityDisabled(DeFocusLayer.PaintMode.Blur, isEmpty)
                adapter.setEntityDisabled(DeFocusLayer.PaintMode.Eraser, isEmpty)
                if (isEmpty && adapter.selectedData == DeFocusLayer.PaintMode.Eraser) {
                    adapter.setCurrentSelectEntity(DeFocusLayer.PaintMode.AiAdd)
                    onSelectPaintMode(DeFocusLayer.PaintMode.AiAdd)
                }
                enabled = !isEmpty
            }
        })
    }

    private fun onSwitchToAutoMode() {
        // If checkSoftFocusModel returns false it may have started a download or shown a dialog,
        // and the processor keeps its current mode.
        mViewBinding.ivCancel.hide()
        // The processor switches back to auto mode only when the soft focus model is present.
        if (checkSoftFocusModel(mActivity)) {
            deFocusProcessor.autoMode = true
            maskLayer.showMaskAlpha = 0f
            runOnGlThread {
                processEffect()
            }
        }
    }

    private fun onSwitchToManualMode() {
        deFocusProcessor.autoMode = false
        // Alpha 1 shows the painted mask. Blur is a preview rather than a brush, so entering
        // manual mode from it selects Eraser instead.
        maskLayer.showMaskAlpha = 1f
        if (maskLayer.paintMode == DeFocusLayer.PaintMode.Blur) {
            onSelectPaintMode(DeFocusLayer.PaintMode.Eraser)
        } else {
            onSelectPaintMode(maskLayer.paintMode)
        }
        // The tutorial video plays only once, because the flag is cleared right after the first
        // showing.
        if (BeautyPrefs.isFlagOnByDefault(
                AppContext.getContext(),
                "SP_KEY_SHOW_SOFT_FOCUS_VIDEO"
            )
        ) {
            mViewBinding.confirmCancel.showVideo()
            BeautyPrefs.setFlagState(
                AppContext.getContext(),
                "SP_KEY_SHOW_SOFT_FOCUS_VIDEO",
                false
            )
        }
        // Leaving auto mode cancels any pending swirl selection after a download.
        isSelectSwirlAfterDownload = false
    }

    private fun setDefaultEffectResult() {
        // Selects the entity whose id equals the saved KEY_SOFT_FOCUS_TYPE, with 101 as the
        // default. The preference is read again for each entry, and no match leaves the selection
        // null.
        softFocusEntities?.run {
            forEach {
                if (it.mEffectId == BeautyPrefs.getIntFromPrefs(
                        mActivity,
                        "KEY_SOFT_FOCUS_TYPE",
                        101
                    )
                ) {
                    effectResult.softFocusEntity = it
                }
            }
        }
    }

    override fun onClickConfirm() {
        // Logs the effect name, intensity and mode; the first two become the text "null" when
        // nothing is selected.
        AnalyticsAgent2.logEvent(
            "beauty_focus_yes", HashMap<String, String>(4).apply {
                put("柔焦效果", effectResult.softFocusEntity?.statisticsEffectName.toString())
                put("柔焦滑竿值", effectResult.softFocusEntity?.mEffectIntensity.toString())
                put("柔焦模式", if (mViewBinding.autoManual.isManualMode()) "手动" else "自动")
            })

        // In manual mode with an empty mask, the screen exits without applying anything.
        if (mViewBinding.autoManual.isManualMode()) {
            if (!effectResult.enabled) {
                exit(true)
                return
            }
        }

        // When manual painting is active outside the Blur preview, the effect is rendered first on
        // the GL thread so the result matches the mask. The Blur preview has already rendered in
        // onSelectPaintMode, so it is confirmed directly.
        if (effectResult.hasEffect() &&
            mViewBinding.autoManual.isManualMode() &&
            maskLayer.paintMode != DeFocusLayer.PaintMode.Blur
        ) {
            runOnGlThread {
                processEffect()
                confirmEffect(this.effectResult, null, true)
            }
        } else {
            confirmEffect(effectResult)
        }
    }

    override fun onClickExit() {
        // While the Blur preview panel is open, back acts as its cancel button and closes the
        // panel instead of leaving the screen.
        if (mViewBinding.ivCancel.isVisible && mViewBinding.autoPanel.isVisible) {
            mViewBinding.ivCancel.performClick()
        } else {
            super.onClickExit()
        }
    }

    override fun afterAnimateIn() {
        // The contrast button and mode switch are hidden during the enter animation and shown once
        // it ends.
        mViewBinding.contrast.show()
        mViewBinding.autoManual.show()
    }

    override fun beforeAnimateIn() {
        mViewBinding.contrast.hide()
        mViewBinding.autoManual.hide()
    }

    override fun beforeAnimateOut() {
        // The observer is unregistered before leaving, so download callbacks stop reaching this
        // fragment's binding.
        if (downMaterialObserver != null) {
            ImageSegmentExecutor.getInstance().removeListener(downMaterialObserver)
        }
        mViewBinding.contrast.hide()
        mViewBinding.autoManual.hide()
        mViewBinding.undoRedo.hide()
    }

    private fun onSelectDeFocusEntity(it: SoftFocusEntity) {
        // Saves the effect id as the next default, which setDefaultEffectResult reads back. It
        // then renders on the GL thread, cancels any pending swirl selection and highlights the
        // entity in the list.
        effectResult.softFocusEntity = it
        mViewBinding.seekBar.setProgress(effectResult.softFocusEntity?.mEffectIntensity ?: 0)
        BeautyPrefs.setIntByKey(mActivity, "KEY_SOFT_FOCUS_TYPE", it.mEffectId)
        runOnGlThread {
            processEffect()
        }

        isSelectSwirlAfterDownload = false
        with(mViewBinding.rvAuto.adapter as BaseRecyclerViewAdapter) {
            setCurrentSelectEntity(it)
        }
    }

    private fun onSelectPaintMode(mode: DeFocusLayer.PaintMode) {
        // Blur shows a preview: painting controls and gestures are off, the mask is hidden, the
        // tabs slide back to 0 and the effect re-renders. Other modes turn on painting, force the
        // processor into manual masks, show the mask, slide the tabs down 20 dp and pick the
        // eraser or paint pen.
        if (mode == DeFocusLayer.PaintMode.Blur) {
            mViewBinding.ivCancel.show()
            mViewBinding.autoPanel.showPanel()
            mViewBinding.autoManual.hide()
            mViewBinding.undoRedo.hide()
            mViewBinding.contrast.show()
            mViewBinding.xsbPaint.hide()
            maskLayer.gestureEnable = (false)
            maskLayer.showMaskAlpha = 0f
            mViewBinding.rvManualTab.animate()
                .run {
                    cancel()
                    translationY(0f)
                    start()
                }
            runOnGlThread {
                processEffect()
            }
        } else {
            deFocusProcessor.autoMode = false
            mViewBinding.undoRedo.show()
            mViewBinding.contrast.hide()
            maskLayer.gestureEnable = (true)
            maskLayer.showMaskAlpha = 1f
            mViewBinding.xsbPaint.show()
            mViewBinding.rvManualTab.animate()
                .run {
                    cancel()
                    translationY(DeviceUtils.dipToPxFloatDefault(20f))
                    start()
                }
            if (mode == DeFocusLayer.PaintMode.Eraser) {
                mViewBinding.xsbPaint.setPen(eraserPen)
                mViewBinding.xsbPaint.setEraser(true)
            } else {
                mViewBinding.xsbPaint.setPen(paintPen)
                mViewBinding.xsbPaint.setEraser(false)
            }
        }
        // Both branches record the mode on the layer and in the adapter.
        maskLayer.paintMode = mode
        paintModeAdapter.setCurrentSelectEntity(mode)
    }

    /**
     * Returns true only when the model is already present. Otherwise it shows the network error
     * dialog, starts the download on wifi, or on mobile data asks for confirmation unless a
     * download is already under way. In each of these cases it returns false.
     */
    private fun checkSoftFocusModel(context: Context): Boolean {
        //是否存在模型
        val isDownloaded = ImageSegmentExecutor.isSoftFocusReady()
        if (isDownloaded) {
            return true
        }

        //网络不可用时提示用户
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            ConfirmDialog.showNetworkErrorDialog(context)
            return false
        }

        //wifi链接,直接下载模型
        if (NetUtil.isWifiConnected(AppContext.getContext())) {
            doDownloadModel()
            return false
        }


        if (!isInDownloadingQueue()) {
            //非wifi链接,提示用户下载
            ConfirmDialog.show8(
                ResourceUtils.getString(R.string.cloud_album_dialog_wifi_tips_download),
                ResourceUtils.getString(R.string.ok),
                object :
                    SecondaryClickListener {
                    override fun onClick(dialog: BaseBindingDialog<*>) {
                        doDownloadModel()
                        dialog.dismiss()
                    }
                }, context.getString(com.renvozo.shortcut.R.string.cancel)
            )
        }
        return false
    }
}
