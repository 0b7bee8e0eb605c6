/*
 * Brightens eyes in a photo editor in one of two modes. In auto mode, an effect FBO is blended
 * over each face at a strength of 0–100 per face, stored in effectResult. In manual mode, a brush
 * mask limits where a bitmap-processed copy of the image applies. onCreateView builds the mask
 * layer and seeds the selected face at 60. onGlResourceInit needs that layer, builds both
 * processors and hands them to AutoManualStackLogic, which switches between them. The slider
 * stores a new strength on every move but only re-renders when tracking stops. Mode and face
 * changes arrive through observers set in onInitComplete.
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
import com.elrovio.camera.effect.RecognizeProcessor
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.gone
import com.elrovio.util.visible
import com.elrovio.widget.XSeekBar
import com.renvozo.core.processor.EyeBrightProcessor
import com.renvozo.core.types.NativeBitmap
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.CacheEntry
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
import com.telriren.easyfoto.effect2.AutoBrightEyeFilter
import com.telriren.easyfoto.effect2.FboEffect
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import com.telriren.fotoeditor.utils.opengl.TextureHelper
import java.util.HashMap

/**
 * 亮眼功能页:
 * 自动模式按人脸渲染亮眼效果, 手动模式使用画笔涂抹区域做亮眼处理
 */
class BrightenEyesFragment : BaseSubFragment<AutoManualResult>() {
    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    private lateinit var viewBinding: FragmentStudioAutoManualBinding

    /**
     * Stays null until onGlResourceInit, so slider moves made before then are not stored in
     * effectResult.
     */
    private var autoProcessor: MultiFaceEffectProcessor<FboEffect>? = null

    private var paintProcessor: GLPaintProcessor? = null
    /**
     * Must be set in onCreateView before onGlResourceInit passes it to the manual handler, or that
     * access throws.
     */
    private lateinit var paintMaskLayer: PaintMaskLayer

    /**
     * Created only when more than one face is detected, so single-face photos skip every
     * face-select call.
     */
    private var faceSelectLayer: MultiFaceSelectLayer? = null

    override var panelHeight: Float = DimenConfig.size152.toFloat()

    override var effectResult: AutoManualResult = AutoManualResult(SubModuleEnum.EyeBrightness).apply {
        needReDetect = false
    }

    private val undoRedoViewModelLazy = lazy {
        ViewModelProvider(this).get(UndoRedoComponent.UndoRedoViewModel::class.java)
    }
    /**
     * Lazy because it needs effectResult and this fragment; onGlResourceInit fills in its auto and
     * manual models.
     */
    private val autoManualStackLogicLazy = lazy {
        AutoManualStackLogic(effectResult, this)
    }
    private fun getAutoManualStackLogic() = autoManualStackLogicLazy.value
    private fun getUndoRedoViewModel() = undoRedoViewModelLazy.value

    init {
        needAnimation = false
    }

    /**
     * Returning to auto shows the selected face's stored strength, not the last manual value.
     */
    private fun syncProgressBar() {
        getAutoManualStackLogic().onSwitchToAutoMode()
        viewBinding.seekBar.setProgress(effectResult.getAutoEffectAlphaAt(studioViewModel.selectFaceIndex))
    }

    /**
     * The eraser shows once any manual stroke exists and hides again when there is none.
     */
    private fun syncAutoManualViews() {
        getAutoManualStackLogic().apply {
            if (hasManualEffect()) viewBinding.paintEraser.show()
            else if (viewBinding.paintEraser.isShowing()) viewBinding.paintEraser.hide()
        }
    }

    /**
     * The logged mode and confirmed strength are both read from effectResult before it is handed
     * to confirmEffect.
     */
    override fun onClickConfirm() {
        val map = HashMap<String, String>(4)
        map["亮眼模式"] = AutoManualResult.getAutoEffectMode(effectResult)
        map["亮眼滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(effectResult)
        AnalyticsAgent2.logEvent("beaubrightenyes", map)

        confirmEffect(effectResult)
    }

    /**
     * 初始化自动(按人脸)与手动(画笔)两个处理器, 并注册到自动/手动状态栈
     */
    override fun onGlResourceInit() {
        studioViewModel.loadingState.postValue(true)
        val autoBrightEyeFilter = AutoBrightEyeFilter(studioViewModel.imageData.width, studioViewModel.imageData.height)
        // The handler first renders the source FBO through the renderer; unless manual mode is
        // forced, the faces are then rendered at the selected face's strength.
        autoProcessor = EyeBrightFaceRenderer(autoBrightEyeFilter).also { renderer ->
            addProcessor(renderer)
            val manualHandler = AutoManualFboHandler(renderer, renderer)
            manualHandler.renderFbo(renderer.srcFBOEntity)
            getAutoManualStackLogic().autoProcessorModel = manualHandler
            if (!isForceManualMode) {
                // Stored strength 60 becomes blendAlpha 0.6.
                renderer.renderProxy.blendAlpha = effectResult.getAutoEffectAlphaAt(studioViewModel.selectFaceIndex) / 100f
                renderer.renderEachFace(renderer.srcFBOEntity)
            }
        }

        // Sized to the image layer's viewport, with fractions dropped by toInt.
        paintProcessor = GLPaintProcessor(
                studioBinding.layersContainer.imageLayer.viewPortWidth.toInt(),
                studioBinding.layersContainer.imageLayer.viewPortHeight.toInt()
        ).also {
            addProcessor(it)
            getAutoManualStackLogic().manualProcessorModel =
                    EyeBrightAutoManualListener(it, it, paintMaskLayer, this)
        }

        // The magnifier shares the studio renderer's EGL context so it can sample the original
        // FBO; it is skipped when none exists.
        getOriginalFbo()?.let {
            val eglContext = studioViewModel.studioRenderer.eglProvider.eglThread.shareContext
            viewBinding.magnify.initMagnifyTexture(eglContext, it)
        }
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        // The undo history is cleared before the processors release their GL resources.
        getUndoRedoViewModel().clearActions()
        autoProcessor?.releaseGlResource()
        paintProcessor?.releaseGlResource()
    }

    override fun onInitComplete() {
        super.onInitComplete()
        paintProcessor?.addObserver(this)
        // Manual mode enables the mask layer and shows undo/redo; auto mode enables face selection
        // and resyncs the slider.
        getViewModel(AutoManualComponent.AutoManualViewModel::class.java).modeLiveData.observe(viewLifecycleOwner, Observer {
            isManual ->
            paintMaskLayer.setEnable(isManual)
            faceSelectLayer?.setEnable(!isManual)
            if (isManual) {
                syncAutoManualViews()
                viewBinding.undoRedo.visible()
            } else {
                syncProgressBar()
                viewBinding.undoRedo.gone()
            }
        })
        // On a face change, the slider shows that face's strength, and on the GL thread the
        // intermediate multi-face FBO is blended into the effect FBO; if that FBO is null, no
        // blend is run.
        studioViewModel.selectFaceEvent.observeNoSticky(viewLifecycleOwner, object : NoStickLiveData.VersionedObserver<Int>() {
            override fun onValueChanged(faceIndex: Int) {
                autoProcessor?.selectFaceIndex = faceIndex
                viewBinding.seekBar.setProgress(effectResult.getAutoEffectAlphaAt(faceIndex))
                autoProcessor?.let {
                    runOnGlThread {
                        val target = it.renderProxy
                        it.multiFaceMidFBO?.let { prevFBO ->
                            target.blend(prevFBO, target.maxEffectFBOEntity)
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The path is not drawn live; on confirm, only the eraser flag is forwarded to the stack
        // logic.
        paintMaskLayer = PaintMaskLayer(mActivity).apply {
            isShowRealtimePath = false
            this@BrightenEyesFragment.addLayer(this)
            paintMaskConfirmCallback = { isEraser, _ ->
                getAutoManualStackLogic().onManualEffectConfirm(isEraser)
            }
        }
        viewBinding = FragmentStudioAutoManualBinding.inflate(inflater).apply {
            fragment = this@BrightenEyesFragment
        }
        // Every session starts the selected face at strength 60 unless manual mode is forced.
        if (!isForceManualMode) effectResult.putAutoEffectAlpha(60, studioViewModel.selectFaceIndex)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pen size 30, bounded between 10 dp and 30 dp converted to pixels.
        viewBinding.paintEraser.initPenSize(30, DeviceUtils.dipToPxFloat(10F), DeviceUtils.dipToPxFloat(30F))
        viewBinding.autoManual.forceManualMode = isForceManualMode
        if (studioViewModel.detectData.faceData.faceCount > 1) {
            faceSelectLayer = MultiFaceSelectLayer(mActivity).apply {
                this@BrightenEyesFragment.addLayer(this)
            }
        }
        // onProgressChanged keeps effectResult current on every move; onStopTracking renders only
        // for a valid release, so 45 gives blendAlpha 0.45.
        viewBinding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int, position: Float, byTouch: Boolean) {
                autoProcessor?.let {
                    effectResult.putAutoEffectAlpha(progress, it.selectFaceIndex)
                }
            }

            override fun onStopTracking(progress: Int, position: Float, isValid: Boolean) {
                if (isValid) autoProcessor?.let {
                    (it.renderProxy).blendAlpha = progress / 100f
                    it.requestRender()
                }
            }
        })
    }

    /**
     * The contrast and mode controls are hidden until the entry animation finishes.
     */
    override fun afterAnimateIn() {
        viewBinding.contrast.visible()
        viewBinding.autoManual.visible()
    }

    override fun beforeAnimateIn() {
        viewBinding.contrast.gone()
        viewBinding.autoManual.gone()
    }

    /**
     * Undo/redo is hidden on exit as well, since manual mode may have shown it.
     */
    override fun beforeAnimateOut() {
        viewBinding.contrast.gone()
        viewBinding.autoManual.gone()
        viewBinding.undoRedo.gone()
    }

    /**
     * Each face is blended at its own stored strength; a face at 0 gets no blend call at all.
     */
    inner class EyeBrightFaceRenderer(renderProxy: FboEffect)
        : MultiFaceEffectProcessor<FboEffect>(renderProxy){
        override fun updateParamsToRenderProxy(faceEffect: FboEffect, faceIndex: Int, prevFBO: FBOEntity) {
            //渲染单脸效果
            faceEffect.blendAlpha = effectResult.getAutoEffectAlphaAt(faceIndex) / 100f
            if (faceEffect.blendAlpha > 0f) {
                faceEffect.blend(prevFBO, faceEffect.maxEffectFBOEntity)
            }
        }
    }

    /**
     * Receives the same renderer twice: once as the processor for the base handler, and once to
     * reach its render proxy.
     */
    inner class AutoManualFboHandler(private val renderer: EyeBrightFaceRenderer, processor: MultiFaceEffectProcessor<FboEffect>)
        : MultiFaceAutoManualHandler(processor){
        override fun renderFbo(fbo: FBOEntity) {
            // After the base render, fbo is blended into the effect FBO, so the effect reflects
            // the current source.
            super.renderFbo(fbo)
            renderer.renderProxy.apply {
                blend(fbo, maxEffectFBOEntity)
            }
        }
        /**
         * 重新应用state时, 将人脸效果fbo(没有时使用原图fbo)blend到maxeffectfbo上
         */
        override fun applyState(autoManualState: CacheEntry) {
            super.applyState(autoManualState)
            val target = renderer.multiFaceMidFBO ?: renderer.srcFBOEntity
            renderer.renderProxy.apply {
                blend(target, maxEffectFBOEntity)
            }
        }
    }

    /**
     * The painter is paintProcessor1 when it is non-null, otherwise paintProcessor; here both are
     * the same object.
     */
    inner class EyeBrightAutoManualListener(paintProcessor: GLPaintProcessor, paintProcessor1: GLPaintProcessor?, paintMaskLayer: PaintMaskLayer, private val fragment: BrightenEyesFragment)
        : GlPaintAutoManualHandler(paintProcessor1 ?: paintProcessor, paintMaskLayer) {
        /**
         * The bitmap is read from the fragment's current paintProcessor rather than from the FBO
         * arguments, and nothing happens if that processor is null.
         */
        override fun renderFboPair(srcFBOEntity: FBOEntity, maxEffectFBOEntity: FBOEntity) {
            //将画笔处理器的源fbo读成位图做亮眼处理, 再写回其目标fbo
            fragment.paintProcessor?.let { processor ->
                val bitmap = NativeBitmap.createBitmap(TextureHelper.fboToBitmap(processor.srcFBOEntity))
                EyeBrightProcessor.brightProc(bitmap, 16, 30)
                TextureHelper.bitmapToFbo(bitmap.image, processor.maxEffectFBOEntity)
                // Recycled only after its image has been written back to the effect FBO.
                bitmap.recycle()
            }
        }
    }

}
