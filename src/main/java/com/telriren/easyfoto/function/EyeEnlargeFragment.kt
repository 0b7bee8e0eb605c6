/*
 * Runs an eye-enlarge editing panel with an automatic mode, where a per-face strength set by a
 * slider drives a multi-face render proxy, and a manual mode, where painted areas go to a separate
 * processor. onGlResourceInit builds both processors and hands them to AutoManualStackLogic, and
 * the mode observer registered in onInitComplete switches between them. effectResult is the shared
 * state: the slider, face-selection events and the auto processor's per-face callback all read or
 * write its per-face alpha. That alpha is kept as 0–100 and divided by 100 before it reaches the
 * renderer.
 */
package com.telriren.easyfoto.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioAutoManualBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.camera.effect.MakeupRenderer as ArRenderProxy
import com.elrovio.camera.ar.tracking.FaceLiftEffect
import com.elrovio.camera.param.MakeupParam
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.gone
import com.elrovio.util.visible
import com.elrovio.widget.XSeekBar
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.component.AutoManualComponent
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.effect.AutoManualResult
import com.telriren.easyfoto.function.automanual.AutoManualStackLogic
import com.telriren.easyfoto.function.automanual.CppPaintAutoManualHandler
import com.telriren.easyfoto.function.automanual.MultiFaceAutoManualHandler
import com.telriren.easyfoto.layer.EyeEnlargeLayer
import com.telriren.easyfoto.layer.MultiFaceSelectLayer
import com.telriren.easyfoto.processor.EyeEnlargeProcessor
import com.telriren.easyfoto.processor.MultiFaceEffectProcessor
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.fotoeditor.utils.opengl.FBOEntity

class EyeEnlargeFragment : BaseSubFragment<AutoManualResult>() {
    private lateinit var mViewBinding: FragmentStudioAutoManualBinding
    /**
     * Stays null until onGlResourceInit runs, which is why the slider callbacks check it before
     * use.
     */
    private var autoProcessor: MultiFaceEffectProcessor<ArRenderProxy>? = null
    /**
     * Assigned in onGlResourceInit and released in onGlResourceRelease; the paint-confirm callback
     * reaches it only through safe calls.
     */
    var manualProcessor: EyeEnlargeProcessor? = null

    /**
     * Assigned in onCreateView, before the mode observer in onInitComplete enables or disables it.
     */
    private lateinit var eyeEnlargeLayer: EyeEnlargeLayer
    /**
     * Created only when more than one face was detected, so it stays null for single-face images.
     */
    private var faceSelectLayer: MultiFaceSelectLayer? = null

    override var panelHeight: Float = DimenConfig.size152.toFloat()

    private val undoRedoViewModel by lazy {
        ViewModelProvider(this).get(UndoRedoComponent.UndoRedoViewModel::class.java)
    }

    override var effectResult: AutoManualResult = AutoManualResult(SubModuleEnum.EyeEnlarge)
    /**
     * Lazy creation captures the effectResult instance present at first use; a later reassignment
     * of effectResult would not reach this object.
     */
    private val autoManualStackLogic by lazy {
        AutoManualStackLogic(effectResult, this)
    }

    init {
        needAnimation = false
    }

    override fun onClickConfirm() {
        // Holds the two analytics entries: the auto mode and the confirmed slider alpha.
        val map: MutableMap<String, String> = HashMap(4)
        map["眼睛放大模式"] = AutoManualResult.getAutoEffectMode(effectResult)
        map["眼睛放大滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(effectResult)
        AnalyticsAgent2.logEvent("beauenlargeyes", map)

        confirmEffect(effectResult)
    }

    override fun onGlResourceInit() {
        // postValue rather than setValue, since LiveData allows posting from any thread.
        studioViewModel.loadingState.postValue(true)

        val eyeEnlargeProcessor =
            object : MultiFaceEffectProcessor<ArRenderProxy>(ArRenderProxy()
                .addModule(FaceLiftEffect())) {
                // Called per face: reads that face's stored alpha and scales it, so a stored 50
                // becomes level 0.5.
                override fun updateParamsToRenderProxy(
                    renderProxy: ArRenderProxy,
                    faceIndex: Int,
                    lastEffectFBOEntity: FBOEntity,
                ) {
                    val parts = effectResult.getAutoEffectAlphaAt(faceIndex)
                        .toFloat() / 100
                    renderProxy.effectModule.setFaceLiftLevel(2,
                        parts)
                }
            }
                .also { addProcessor(it) }

        // The cast gives the null a type so the overload taking CameraTouchCallback is selected.
        eyeEnlargeProcessor.renderProxy.setListener(null as com.elrovio.camera.CameraTouchCallback?)

        // Sends one parameter map, keyed 12 with the eye-enlarge parameter from ArMaterialUtils,
        // and applies it asynchronously.
        eyeEnlargeProcessor.renderProxy.createTask()
            .setParams(HashMap<Int, MakeupParam>(4).apply {
                put(12,
                    ArMaterialUtils.createEyesEnlargeParam())
            })
            .applyAsync()

        // Under the same condition that seeded the default alpha in onCreateView, renders the
        // selected face once so the first preview already shows the auto effect.
        if (!isForceManualMode) {
            eyeEnlargeProcessor.renderProxy.effectModule.setFaceLiftLevel(
                2,
                effectResult.getAutoEffectAlphaAt(studioViewModel.selectFaceIndex)
                    .toFloat() / 100)
            eyeEnlargeProcessor.render(eyeEnlargeProcessor.disFBOEntity)
        }
        autoManualStackLogic
            .autoProcessorModel = MultiFaceAutoManualHandler(eyeEnlargeProcessor)

        // 保存到成员变量
        autoProcessor = eyeEnlargeProcessor

        // 手动
        EyeEnlargeProcessor().also {
            // Registered after the auto processor, so it is the second processor added.
            addProcessor(it)
            autoManualStackLogic
                .manualProcessorModel = CppPaintAutoManualHandler(it,
                    magnifyComponent = mViewBinding.magnify)
            manualProcessor = it
        }
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        // Recorded undo/redo actions are cleared together with releasing both processors.
        undoRedoViewModel.clearActions()
        autoProcessor?.onGlResourceRelease()
        manualProcessor?.onGlResourceRelease()
    }

    override fun onInitComplete() {
        super.onInitComplete()

        manualProcessor?.addObserver(this)

        // undo redo
        val autoManualComponent =
            getViewModel(AutoManualComponent.AutoManualViewModel::class.java)
        // On each mode change, the paint layer is enabled only in manual mode and the face-select
        // layer only in auto mode; undo/redo is shown only in manual mode.
        autoManualComponent.modeLiveData.observe(viewLifecycleOwner) { isManual: Boolean ->
            eyeEnlargeLayer.setEnable(isManual)
            faceSelectLayer?.setEnable(!isManual)

            if (isManual) {
                onSwitchToManualMode()
                mViewBinding.undoRedo.visible()
            } else {
                onSwitchToAutoMode()
                mViewBinding.undoRedo.gone()
            }
        }
        studioViewModel.selectFaceEvent
            .observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Int>() {
                override fun onValueChanged(index: Int) {
                    // Points the auto processor at the chosen face and moves the slider to that
                    // face's stored alpha.
                    autoProcessor?.selectFaceIndex = index
                    mViewBinding.seekBar.progress = effectResult.getAutoEffectAlphaAt(index)
                }
            })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // 手动铺笔
        eyeEnlargeLayer = EyeEnlargeLayer(mActivity).also {
            addLayer(it)
            // Confirmation is done on the GL thread: the processor applies the painted entity, the
            // stack logic records it (told it is already on the GL thread), then the magnifier
            // gets the updated bitmap.
            it.confirmCallback = { entity ->
                runOnGlThread {
                    manualProcessor?.paintConfirm(entity)
                    autoManualStackLogic.onManualEffectConfirm(inGlThread = true)
                    mViewBinding.magnify.magnifyBitmap = manualProcessor?.effectBitmap
                }
            }
        }

        // A face-selection layer is only useful when several faces exist.
        if (studioViewModel.detectData.faceData.faceCount > 1) {
            faceSelectLayer = MultiFaceSelectLayer(mActivity).also(::addLayer)
        }

        mViewBinding = FragmentStudioAutoManualBinding.inflate(inflater).also { binding ->
            binding.fragment = this
            // 初始化各模式默认参数
            if (!isForceManualMode) {
                // Seeds the default alpha of 50 into the face-index slot given by
                // studioViewModel.selectFaceIndex.
                effectResult.putAutoEffectAlpha(DEFAULT_PROGRESS, studioViewModel.selectFaceIndex)
            }
        }
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.paintEraser.let {
            // Brush arguments: 30, then two sizes given in dp and converted to pixels.
            it.setBrush(30,
                DeviceUtils.dipToPxFloatDefault(10f),
                DeviceUtils.dipToPxFloatDefault(30f))
            it.setPaintMode(true)
        }

        // Tells the mode switcher whether auto mode is unavailable.
        mViewBinding.autoManual.forceManualMode = isForceManualMode

        mViewBinding.magnify.isShowOnStartEvent = true
        // 接入自动模式的滑竿
        mViewBinding.seekBar.setOnProgressChangeListener(object :
            XSeekBar.OnProgressChangeListener {
            // Stores the value for the selected face on every change, including ones not made by
            // the user; rendering waits for onProgressCompleted.
            override fun onProgressChanged(progress: Int, value: Float, fromUser: Boolean) {
                if (autoProcessor != null) {
                    effectResult.putAutoEffectAlpha(progress,
                        autoProcessor!!.selectFaceIndex)
                }
            }

            override fun onProgressCompleted(progress: Int, value: Float, fromUser: Boolean) {
                // Only a user drag re-renders; e.g. releasing at 80 sets level 0.8 and requests a
                // new render.
                if (fromUser) {
                    autoProcessor?.renderProxy
                        ?.effectModule
                        ?.setFaceLiftLevel(2,
                            progress.toFloat() / 100)
                    autoProcessor?.requestRender()
                }
            }
        })
    }

    override fun afterAnimateIn() {
        // Controls hidden before the enter animation are shown again once it ends.
        mViewBinding.contrast.visible()
        mViewBinding.autoManual.visible()
    }

    override fun beforeAnimateIn() {
        mViewBinding.contrast.gone()
        mViewBinding.autoManual.gone()
    }

    override fun beforeAnimateOut() {
        mViewBinding.apply {
            contrast.gone()
            autoManual.gone()
            // undoRedo is also hidden on exit, since it may be visible from manual mode.
            undoRedo.gone()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onSwitchToAutoMode() {
        autoManualStackLogic.onSwitchToAutoMode()
        // Returning to auto mode resyncs the slider to the selected face's alpha, which manual
        // mode left untouched.
        mViewBinding.seekBar.progress = effectResult.getAutoEffectAlphaAt(studioViewModel.selectFaceIndex)
    }

    private fun onSwitchToManualMode() {
        // The callback refreshes the magnifier with the manual processor's current bitmap.
        autoManualStackLogic.onSwitchToManualMode {
            mViewBinding.magnify.magnifyBitmap = manualProcessor?.effectBitmap
        }
    }

    companion object {

        // 默认的进入后的滑竿值。
        const val DEFAULT_PROGRESS = 50
    }
}
