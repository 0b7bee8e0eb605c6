/*
 * Drives a face-slimming editor screen with an automatic mode and a manual mode. In automatic
 * mode, a multi-face processor renders a lift level for each face. In manual mode, strokes drawn
 * on a layer are applied by a painting processor. onGlResourceInit builds both processors and
 * hands them to a shared AutoManualStackLogic that works on effectResult. onInitComplete then
 * wires the mode LiveData and the seek bar, which read the lateinit slimLayer and viewBinding
 * assigned in onCreateView. Strengths are kept per face as 0–100 values and divided by 100 before
 * they reach the renderer.
 */
package com.telriren.easyfoto.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioAutoManualBinding
import com.quarerio.cameraselfie.telriren.sweetcamera.util.ArMaterialUtils
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.camera.effect.MakeupRenderer as ArRenderProxy
import com.elrovio.camera.ar.tracking.FaceLiftEffect
import com.elrovio.camera.param.MakeupParam
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.hide
import com.elrovio.util.show
import com.elrovio.widget.XSeekBar
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.component.AutoManualComponent
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.effect.AutoManualResult
import com.telriren.easyfoto.function.automanual.AutoManualStackLogic
import com.telriren.easyfoto.function.automanual.CppPaintAutoManualHandler
import com.telriren.easyfoto.function.automanual.MultiFaceAutoManualHandler
import com.telriren.easyfoto.layer.MultiFaceSelectLayer
import com.telriren.easyfoto.layer.SlimLayer
import com.telriren.easyfoto.processor.MultiFaceEffectProcessor
import com.telriren.easyfoto.processor.FaceSlimEffect as SlimManualProcessor
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.fotoeditor.utils.opengl.FBOEntity

class SlimFragment : BaseSubFragment<AutoManualResult>() {

    private lateinit var slimLayer: SlimLayer
    private lateinit var viewBinding: FragmentStudioAutoManualBinding

    /**
     * Created only when more than one face is detected, so every use goes through a null-safe
     * call.
     */
    private var faceSelectLayer: MultiFaceSelectLayer? = null

    override var panelHeight: Float = DimenConfig.size152.toFloat()

    /**
     * Scoped to this fragment; its actions are cleared when the GL resources are released.
     */
    private val undoRedoViewModel: UndoRedoComponent.UndoRedoViewModel by lazy {
        ViewModelProvider(this).get(
            UndoRedoComponent.UndoRedoViewModel::class.java
        )
    }

    /**
     * Holds the per-face auto strengths; the stack logic and the per-face render callback both
     * read this same instance.
     */
    override var effectResult = AutoManualResult(SubModuleEnum.Slim)

    /**
     * Stays null until onGlResourceInit, so slider and mode callbacks before then only update
     * effectResult and render nothing.
     */
    private var autoProcessor: MultiFaceEffectProcessor<ArRenderProxy>? = null

    var manualProcessor: SlimManualProcessor? = null

    /**
     * Lazy, so it is built on first use; its processor models are assigned in onGlResourceInit.
     */
    private val autoManualStackLogic by lazy { AutoManualStackLogic(effectResult, this) }

    /**
     * Ensures the default strength is seeded only once, so returning to auto mode keeps the values
     * the user already chose.
     */
    private var isFirstSwitchToAutoMode = true

    init {
        needAnimation = false
    }

    /**
     * Notifies the stack logic first. Only on the first entry, it stores a default strength for
     * the selected face and renders it. Every entry ends by moving the seek bar to that face's
     * stored value.
     */
    private fun onSwitchToAutoMode() {
        autoManualStackLogic.onSwitchToAutoMode()

        if (isFirstSwitchToAutoMode) {
            isFirstSwitchToAutoMode = false
            var defaultAutoProgress = 50
            // A deep link may override the default auto strength
            deepLinkEntity?.let { deepLinkEntity ->
                val strength = deepLinkEntity.getParameterInt("strength")
                // A negative value keeps the default of 50; a strength of 30 becomes progress 30
                // and a lift level of 0.3.
                if (strength >= 0) {
                    defaultAutoProgress = strength
                }
            }
            effectResult.putAutoEffectAlpha(defaultAutoProgress, studioViewModel.selectFaceIndex)
            // Renderer calls are posted to the GL thread; if autoProcessor is still null, only the
            // stored value changes.
            runOnGlThread {
                autoProcessor?.renderProxy?.effectModule?.setFaceLiftLevel(0, defaultAutoProgress / 100f)
                autoProcessor?.refresh()
            }
        }
        viewBinding.seekBar.progress =
            effectResult.getAutoEffectAlphaAt(studioViewModel.selectFaceIndex)
    }

    /**
     * After the stack logic switches, the magnifier is pointed at the manual processor's current
     * bitmap.
     */
    private fun onSwitchToManualMode() {
        autoManualStackLogic.onSwitchToManualMode {
            viewBinding.magnify.magnifyBitmap = manualProcessor?.effectBitmap
        }
    }

    /**
     * Logs the mode and confirmed strength taken from effectResult, then hands the same result to
     * confirmEffect.
     */
    override fun onClickConfirm() {
        val event = HashMap<String, String>(4)
        event["瘦脸模式"] = AutoManualResult.getAutoEffectMode(effectResult)
        event["瘦脸滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(effectResult)
        AnalyticsAgent2.logEvent("beauslimyes", event)
        confirmEffect(
            result = effectResult
        )
    }

    /**
     * Shows loading, then builds the auto processor around a FaceLiftEffect render proxy and the
     * manual slim processor. Both are registered with addProcessor and wrapped in handlers for the
     * stack logic.
     */
    override fun onGlResourceInit() {
        studioViewModel.loadingState.postValue(true)
        val faceLiftEffect = FaceLiftEffect()
        val faceLiftRender = ArRenderProxy().addModule(faceLiftEffect)

        val effectProcessor =
            object : MultiFaceEffectProcessor<ArRenderProxy>(faceLiftRender) {
                override fun updateParamsToRenderProxy(
                    renderProxy: ArRenderProxy,
                    index: Int,
                    lastEffectFBOEntity: FBOEntity
                ) {
                    // Called per face index: a stored progress of 75 for face 1 gives a lift level
                    // of 0.75 while that face renders.
                    val progress = effectResult.getAutoEffectAlphaAt(index)
                    renderProxy.effectModule.setFaceLiftLevel(0, progress / 100f)
                }
            }
        addProcessor(effectProcessor)
        effectProcessor.renderProxy.listener = null

        val makeupRenderer = effectProcessor.renderProxy.createTask()
        val params = HashMap<Int, MakeupParam>(4)
        // The slim material param is stored under key 12 and applied asynchronously on a task from
        // the render proxy.
        params[12] = ArMaterialUtils.createSlimParam()
        makeupRenderer.setParams(params).applyAsync()
        // When manual mode is forced, the auto result is not rendered up front.
        if (!isForceManualMode) {
            val progress = effectResult.getAutoEffectAlphaAt(studioViewModel.selectFaceIndex)
            effectProcessor.renderProxy.effectModule.setFaceLiftLevel(0, progress / 100f)
            effectProcessor.render(effectProcessor.disFBOEntity)
        }
        // The processors become visible through autoProcessor and manualProcessor only after they
        // are fully configured here.
        autoManualStackLogic.autoProcessorModel = MultiFaceAutoManualHandler(effectProcessor)
        autoProcessor = effectProcessor

        val slimEffect = SlimManualProcessor()
        addProcessor(slimEffect)
        autoManualStackLogic.manualProcessorModel = (
            CppPaintAutoManualHandler(
                slimEffect,
                magnifyComponent = viewBinding.magnify
            )
        )
        manualProcessor = slimEffect
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        undoRedoViewModel.clearActions()
        autoProcessor?.onGlResourceRelease()
        manualProcessor?.onGlResourceRelease()
    }

    override fun onInitComplete() {
        super.onInitComplete()
        manualProcessor?.addObserver(this)
        // Routes input by mode: the slim layer takes touches in manual mode and the face select
        // layer in auto mode; undo/redo is shown only in manual mode.
        getViewModel(AutoManualComponent.AutoManualViewModel::class.java).modeLiveData.observe(
            viewLifecycleOwner,
            Observer { manualMode ->
                slimLayer.setEnable(manualMode)
                faceSelectLayer?.setEnable(!manualMode)
                if (manualMode) {
                    onSwitchToManualMode()
                    viewBinding.undoRedo.show()
                } else {
                    onSwitchToAutoMode()
                    viewBinding.undoRedo.hide()
                }
            })

        viewBinding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                progress: Int,
                progressFloat: Float,
                isSeekBarTouch: Boolean
            ) {
                // Stores every progress change for the processor's selected face, including
                // programmatic sets such as the one in onSwitchToAutoMode.
                autoProcessor?.let { autoProcessor ->
                    faceSelectLayer?.viewEnable = true

                    effectResult.putAutoEffectAlpha(progress, autoProcessor.selectFaceIndex)
                }
            }

            override fun onStopTrackingTouch(
                progress: Int,
                progressFloat: Float,
                isSeekBarTouch: Boolean
            ) {
                // Only a release from a real touch re-renders, so setting progress in code never
                // triggers a render.
                if (isSeekBarTouch) {
                    autoProcessor?.renderProxy?.effectModule?.setFaceLiftLevel(0, progress / 100f)
                    autoProcessor?.refresh()
                }
            }

            override fun onEndTrackingTouch(progress: Int, progressFloat: Float) {
                faceSelectLayer?.viewEnable = false
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        slimLayer = SlimLayer(mActivity)
        addLayer(slimLayer)
        // Runs on the GL thread and does nothing once the fragment is detached or before the
        // manual processor is initialized; otherwise it applies the stroke, records it with the
        // stack logic and refreshes the magnifier.
        slimLayer.setSlimEntityCallback { slimEntity ->
            runOnGlThread({
                if (isAdded && manualProcessor?.hasInit == true) {
                    manualProcessor?.paintConfirm(slimEntity)
                    autoManualStackLogic.onManualEffectConfirm(inGlThread = true)
                    viewBinding.magnify.magnifyBitmap = manualProcessor?.effectBitmap
                }
            })
        }

        // With a single face there is no select layer; with more, it starts disabled until the
        // mode observer enables it in auto mode.
        if (studioViewModel.detectData.faceData.faceCount > 1) {
            val selectLayer = MultiFaceSelectLayer(mActivity)
            addLayer(selectLayer)
            selectLayer.setEnable(false)
            faceSelectLayer = selectLayer
        }

        viewBinding = FragmentStudioAutoManualBinding.inflate(inflater)
        viewBinding.fragment = this
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.paintEraser.setBrush(
            50, DeviceUtils.dipToPxFloatDefault(10f), DeviceUtils.dipToPxFloatDefault(40f)
        )
        viewBinding.paintEraser.setTouchable(true)
        viewBinding.magnify.isShowOnStartEvent = true
        viewBinding.autoManual.forceManualMode = isForceManualMode
        // Manual mode is the default; a deep link whose last path segment is "f_slim_auto" opens
        // in auto mode instead.
        viewBinding.autoManual.defaultManualMode = true
        val deepLinkEntity = deepLinkEntity
        if (deepLinkEntity != null && "f_slim_auto" == deepLinkEntity.lastPathSegment()) {
            viewBinding.autoManual.defaultManualMode = false
        }
        effectResult.needRefreshAuto = true

        // Not sticky, so only selections made after observing count; each one retargets the auto
        // processor and shows that face's stored strength on the slider.
        studioViewModel.selectFaceEvent.observeNoSticky(
            viewLifecycleOwner,
            object : NoStickLiveData.VersionedObserver<Int>() {
                override fun onValueChanged(t: Int) {
                    autoProcessor?.selectFaceIndex = t
                    viewBinding.seekBar.progress = effectResult.getAutoEffectAlphaAt(t)
                }
            })
    }

    /**
     * The contrast and mode controls stay hidden during the enter animation and appear only after
     * it.
     */
    override fun afterAnimateIn() {
        viewBinding.contrast.show()
        viewBinding.autoManual.show()
    }

    override fun beforeAnimateIn() {
        viewBinding.contrast.hide()
        viewBinding.autoManual.hide()
    }

    /**
     * Undo/redo is hidden here as well, because only the manual-mode observer shows it.
     */
    override fun beforeAnimateOut() {
        viewBinding.contrast.hide()
        viewBinding.autoManual.hide()
        viewBinding.undoRedo.hide()
    }
}
