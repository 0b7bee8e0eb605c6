/*
 * Applies a teeth-whitening effect to the photo in one of two modes: an automatic per-face mode
 * driven by a slider, or a manual brush mode. On GL init it builds a multi-face effect processor,
 * which reads each face's strength from effectResult as 0–100 and divides it by 100. It also
 * builds a paint processor, whose maximum-effect texture the auto processor fills at full
 * strength. Both handlers go into a shared AutoManualStackLogic, which is told about mode switches
 * and confirmed brush strokes. paintMaskLayer is lateinit and is handed to the manual handler in
 * onGlResourceInit, so onCreateView must create it first.
 */
package com.telriren.easyfoto.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioAutoManualBinding
import com.elrovio.beautyfilter.NoStickLiveData
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.XSeekBar
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.component.AutoManualComponent
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.effect.AutoManualResult
import com.telriren.easyfoto.function.automanual.AutoManualStackLogic
import com.telriren.easyfoto.function.automanual.GlPaintAutoManualHandler
import com.telriren.easyfoto.function.automanual.MultiFaceAutoManualHandler
import com.telriren.easyfoto.layer.MultiFaceSelectLayer
import com.telriren.easyfoto.layer.PaintMaskLayer
import com.telriren.easyfoto.processor.GLPaintProcessor
import com.telriren.easyfoto.processor.MultiFaceEffectProcessor
import com.telriren.easyfoto.effect2.TeethWhiteProxy
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.fotoeditor.utils.opengl.FBOEntity

/**
 * 美白牙齿Fragment。
 */
class TeethWhiteFragment : BaseSubFragment<AutoManualResult>() {
    /**
     * Stays null until onGlResourceInit, so slider and face-selection events that arrive earlier
     * are dropped by the ?.let guards.
     */
    private var autoProcessor: MultiFaceEffectProcessor<TeethWhiteProxy>? = null
    private var paintProcessor: GLPaintProcessor? = null
    private lateinit var paintMaskLayer: PaintMaskLayer
    private var faceSelectLayer: MultiFaceSelectLayer? = null
    private lateinit var mViewBinding: FragmentStudioAutoManualBinding
    override var panelHeight: Float = DimenConfig.size152.toFloat()
    /**
     * Built on first access around the effectResult object held at that moment; onGlResourceInit
     * later gives it the auto and manual handlers.
     */
    private val autoManualStackLogic: AutoManualStackLogic by lazy {
        AutoManualStackLogic(effectResult, this)
    }
    private val undoRedoViewModel: UndoRedoComponent.UndoRedoViewModel by lazy {
        ViewModelProvider(this).get(UndoRedoComponent.UndoRedoViewModel::class.java)
    }

    /**
     * Holds the auto strength per face index on a 0–100 scale, which the slider shows directly.
     */
    override var effectResult: AutoManualResult = AutoManualResult(SubModuleEnum.TeethWhiten)

    init {
        needAnimation = false
    }

    /**
     * Moves the slider to the stored strength of the selected face, so it does not keep the
     * previous mode's value.
     */
    private fun onSwitchToAutoMode() {
        autoManualStackLogic.onSwitchToAutoMode()
        mViewBinding.seekBar.progress = effectResult.getAutoEffectAlphaAt(studioViewModel.selectFaceIndex)
    }

    private fun onSwitchToManualMode() {
        // The brush/eraser panel is shown only when the stack logic reports true; otherwise it is
        // hidden, but only if it is currently visible.
        if (autoManualStackLogic.onSwitchToManualMode()) {
            mViewBinding.paintEraser.show()
        } else {
            if (mViewBinding.paintEraser.isShowing) {
                mViewBinding.paintEraser.hide()
            }
        }
    }

    /**
     * Logs the mode and the confirmed strength before handing effectResult to confirmEffect.
     */
    override fun onClickConfirm() {
        val map: MutableMap<String, String> = HashMap(4)
        map["美白牙齿模式"] = AutoManualResult.getAutoEffectMode(effectResult)
        map["美白牙齿滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(effectResult)
        AnalyticsAgent2.logEvent("beauwhitenyes", map)
        confirmEffect(effectResult)
    }

    override fun onGlResourceInit() {
        studioViewModel.loadingState.postValue(true)
        val teethProxy = TeethWhiteProxy(CONFIG_PATH)
        val processor = object : MultiFaceEffectProcessor<TeethWhiteProxy>(teethProxy) {
            override fun updateParamsToRenderProxy(renderProxy: TeethWhiteProxy, faceIndex: Int, lastEffectFBOEntity: FBOEntity) {
                // Called for each face when rendering; a stored 50 becomes an alpha of 0.5 for
                // that face.
                renderProxy.effectAlpha = effectResult.getAutoEffectAlphaAt(faceIndex) / 100f
            }
        }
        addProcessor(processor)
        // Unless manual mode is forced, renders once right away so the preview shows the default
        // strength of 50 set in onCreateView.
        if (!isForceManualMode) {
            processor.renderProxy.effectAlpha = effectResult.getAutoEffectAlphaAt(studioViewModel.selectFaceIndex) / 100f
            processor.render(processor.disFBOEntity)
        }
        autoManualStackLogic.autoProcessorModel = MultiFaceAutoManualHandler(processor)
        autoProcessor = processor
        val viewPortWidth = studioBinding.layersContainer.imageLayer.viewPortWidth
        val viewPortHeight = studioBinding.layersContainer.imageLayer.viewPortHeight
        // The paint processor is sized to the image layer's viewport, with each dimension
        // truncated to an Int.
        val glPaintProcessor = GLPaintProcessor(viewPortWidth.toInt(), viewPortHeight.toInt())
        addProcessor(glPaintProcessor)
        autoManualStackLogic.manualProcessorModel = (object : GlPaintAutoManualHandler(glPaintProcessor, paintMaskLayer) {
            // The effect is rendered over the whole image (multi-face off) at alpha 1 into the
            // paint processor's max-effect texture, so brushing reveals the full effect. The alpha
            // and multi-face flag are then put back, so the next auto render uses the selected
            // face's own strength again.
            override fun renderFboPair(srcFBOEntity: FBOEntity, maxEffectFBOEntity: FBOEntity) {
                this@TeethWhiteFragment.paintProcessor?.let { paint ->
                    this@TeethWhiteFragment.autoProcessor?.let { autoProcessor ->
                        // 先以满效果渲染到画笔处理器的效果纹理，再恢复当前人脸的参数
                        autoProcessor.renderProxy.effectAlpha = 1.0f
                        autoProcessor.renderProxy.multiFaceEnabled = false
                        autoProcessor.renderTo(autoProcessor.srcFBOEntity, paint.maxEffectFBOEntity,
                            autoProcessor.renderProxy)
                        autoProcessor.renderProxy.effectAlpha =
                            effectResult.getAutoEffectAlphaAt(autoProcessor.selectFaceIndex) / 100.0f
                        autoProcessor.renderProxy.multiFaceEnabled = true
                    }
                }
            }
        })
        // renderFboPair reads this field, so it renders nothing until this assignment runs.
        paintProcessor = glPaintProcessor
        // Throws if the original FBO has not been set by the time GL resources are
        // initialized.
        mViewBinding.magnify.initMagnifyTexture(studioViewModel.studioRenderer.eglProvider.eglThread.shareContext,
            getOriginalFbo()!!)
    }

    /**
     * Clears the undo/redo actions and then releases both processors; either processor is skipped
     * if it was never created.
     */
    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        undoRedoViewModel.clearActions()
        autoProcessor?.onGlResourceRelease()
        paintProcessor?.onGlResourceRelease()
    }

    override fun onInitComplete() {
        super.onInitComplete()
        // Registers this fragment as an observer of the paint processor only after initialization
        // completes.
        paintProcessor?.addObserver(this)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        getViewModel(AutoManualComponent.AutoManualViewModel::class.java).modeLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isManual: Boolean) {
                // Exactly one input layer is active at a time: the mask layer in manual mode, the
                // face selector in auto mode. The face selector may be null.
                paintMaskLayer.setEnable(isManual)
                faceSelectLayer?.setEnable(!isManual)
                if (isManual) {
                    onSwitchToManualMode()
                    ViewUtils2.show(mViewBinding.undoRedo)
                } else {
                    onSwitchToAutoMode()
                    ViewUtils2.hide(mViewBinding.undoRedo)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        paintMaskLayer = PaintMaskLayer(mActivity).apply {
            isShowRealtimePath = false
            addLayer(this)
            paintMaskConfirmCallback = { isEraser, _ ->
                autoManualStackLogic.onManualEffectConfirm(isEraser)
            }
        }
        // Face selection is offered only when more than one face was detected; otherwise
        // faceSelectLayer stays null.
        if (studioViewModel.detectData.faceData.faceCount > 1) {
            faceSelectLayer = MultiFaceSelectLayer(mActivity).apply {
                addLayer(this)
            }
        }
        mViewBinding = FragmentStudioAutoManualBinding.inflate(inflater)
        mViewBinding.fragment = this
        if (!isForceManualMode) {
            // Seeds a default strength of 50 for the selected face; when manual mode is forced, no
            // auto strength is stored.
            effectResult.putAutoEffectAlpha(50, studioViewModel.selectFaceIndex)
        }
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.paintEraser.setBrushParams(30, DeviceUtils.dipToPxFloatDefault(6f), DeviceUtils.dipToPxFloatDefault(13f))
        mViewBinding.autoManual.forceManualMode = isForceManualMode
        mViewBinding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            // Stores the progress for the processor's selected face and requests a render;
            // updateParamsToRenderProxy then picks up the new value.
            override fun onProgressChanged(progress: Int, leftDx: Float, fromUser: Boolean) {
                autoProcessor?.let {
                    effectResult.putAutoEffectAlpha(progress, it.selectFaceIndex)
                    it.requestRender()
                }
            }

            // When the user lifts their finger, the value is also written straight to the proxy as
            // progress/100, for example 80 becomes 0.8.
            override fun onStopTrackingTouch(progress: Int, leftDx: Float, fromUser: Boolean) {
                if (fromUser) {
                    autoProcessor?.let {
                        it.renderProxy.effectAlpha = progress / 100f
                        it.requestRender()
                    }
                }
            }
        })
        // 监听人脸选中的回调。
        studioViewModel.selectFaceEvent.observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Int>() {
            // Points the processor at the newly selected face and moves the slider to that face's
            // stored strength.
            override fun onValueChanged(index: Int) {
                autoProcessor?.selectFaceIndex = index
                mViewBinding.seekBar.progress = effectResult.getAutoEffectAlphaAt(index)
            }
        })
    }

    /**
     * The contrast and mode controls stay hidden while the panel animates in and appear only after
     * the animation ends.
     */
    override fun afterAnimateIn() {
        ViewUtils2.show(mViewBinding.contrast)
        ViewUtils2.show(mViewBinding.autoManual)
    }

    override fun beforeAnimateIn() {
        ViewUtils2.hide(mViewBinding.contrast)
        ViewUtils2.hide(mViewBinding.autoManual)
    }

    /**
     * Hides the undo/redo bar as well when leaving, because manual mode may have shown it.
     */
    override fun beforeAnimateOut() {
        ViewUtils2.hide(mViewBinding.contrast)
        ViewUtils2.hide(mViewBinding.autoManual)
        ViewUtils2.hide(mViewBinding.undoRedo)
    }

    companion object {
        /**
         * Asset path of the effect configuration that is passed to TeethWhiteProxy.
         */
        const val CONFIG_PATH = "rt_effect_config/rt_whiteteeth.plist"
    }
}
