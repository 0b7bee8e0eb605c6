/*
 * Removes dark circles under the eyes in a photo-editing sub-screen, using either an automatic
 * per-face filter or a manual paint and erase mask. When GL resources are created, it builds two
 * processors: a multi-face processor around AutoRemoveBlackEyeFilter, and a BlackEyeProcessor fed
 * by the paint mask layer. Each processor is wrapped in a handler and given to
 * AutoManualStackLogic, which switches between them and records their states for undo and redo.
 * The seek bar stores an alpha per selected face in effectResult, and the renderer reads it back
 * as blendAlpha. onGlResourceInit reads the lateinit paintMaskLayer and mViewBinding, so it relies
 * on onCreateView having run first.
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
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.XSeekBar
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.CacheEntry
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.component.AutoManualComponent
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.effect.AutoManualResult
import com.telriren.easyfoto.effect2.AutoRemoveBlackEyeFilter
import com.telriren.easyfoto.effect2.FboEffect
import com.telriren.easyfoto.function.automanual.AutoManualStackLogic
import com.telriren.easyfoto.function.automanual.CppPaintAutoManualHandler
import com.telriren.easyfoto.function.automanual.MultiFaceAutoManualHandler
import com.telriren.easyfoto.layer.MultiFaceSelectLayer
import com.telriren.easyfoto.layer.PaintMaskLayer
import com.telriren.easyfoto.processor.BlackEyeProcessor
import com.telriren.easyfoto.processor.MultiFaceEffectProcessor
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.fotoeditor.utils.opengl.FBOEntity

class DarkCircleFragment : BaseSubFragment<AutoManualResult>() {

    private lateinit var mViewBinding: FragmentStudioAutoManualBinding

    /**
     * These stay null until onGlResourceInit runs, which is why the release code, observers and
     * seek bar reach them through safe calls.
     */
    private var autoProcessor: MultiFaceEffectProcessor<FboEffect>? = null
    private var paintProcessor: BlackEyeProcessor? = null

    /**
     * Holds the mode and an integer alpha per face index, which is divided by 100 before use as
     * blendAlpha. autoManualStackLogic shares this same object.
     */
    override var effectResult: AutoManualResult
    override var panelHeight = DimenConfig.size152.toFloat()

    private lateinit var paintMaskLayer: PaintMaskLayer

    private var faceSelectLayer: MultiFaceSelectLayer? = null

    private val undoRedoViewModelLazy = lazy { ViewModelProvider(this).get(UndoRedoComponent.UndoRedoViewModel::class.java) }
    private val undoRedoViewModel by undoRedoViewModelLazy

    /**
     * Lazy because it captures effectResult and the fragment. It is built on first access, which
     * comes after init has assigned effectResult.
     */
    private val autoManualStackLogicLazy = lazy { AutoManualStackLogic(effectResult, this) }
    private val autoManualStackLogic by autoManualStackLogicLazy

    init {
        effectResult = AutoManualResult(SubModuleEnum.DarkCircles).apply { needReDetect = false }

        needAnimation = false
    }

    /**
     * Logs the auto mode and the confirmed auto alpha under two analytics keys, then hands
     * effectResult to confirmEffect.
     */
    override fun onClickConfirm() {
        val map = hashMapOf<String, String>()
        map["黑眼圈模式"] = AutoManualResult.getAutoEffectMode(effectResult)
        map["黑眼圈滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(effectResult)
        AnalyticsAgent2.logEvent("beaudarkcircleyes", map)
        confirmEffect(effectResult)
    }

    /**
     * Declared inner so it can read the fragment's effectResult for each face index it renders.
     */
    inner class DarkCircleProcessor(recognizer: FboEffect) : MultiFaceEffectProcessor<FboEffect>(recognizer) {

        override fun updateParamsToRenderProxy(renderProxy: FboEffect, index: Int, lastEffectFBOEntity: FBOEntity) {
            // A stored value of 70 for this face gives a blendAlpha of 0.7.
            renderProxy.blendAlpha = effectResult.getAutoEffectAlphaAt(index) / 100f

            // Blends only once the full-strength effect texture exists (id greater than 0); before
            // that, the previous FBO is left as it is.
            if (renderProxy.maxEffectFBOEntity.textureId > 0) {
                renderProxy.blend(lastEffectFBOEntity, renderProxy.maxEffectFBOEntity)
            }
        }

    }

    /**
     * In onGlResourceInit, darkCircle and processor are given the same object; the first parameter
     * is typed so its blend helpers can be reached.
     */
    class DarkCircleStackCallback(private val darkCircle: DarkCircleProcessor,
                                  processor: MultiFaceEffectProcessor<FboEffect>) : MultiFaceAutoManualHandler(processor) {

        override fun renderFbo(fboEntity: FBOEntity) {
            super.renderFbo(fboEntity)
            // After the base render, blends the rendered FBO with the full-strength effect texture
            // at the current blendAlpha.
            darkCircle.renderProxy.blend(fboEntity, darkCircle.renderProxy.maxEffectFBOEntity)
        }

        override fun applyState(autoManualState: CacheEntry) {
            // After the base handler restores a cached state, the visible blend is rebuilt from
            // it.
            super.applyState(autoManualState)
            // Fall back to the origin FBO when no multi-face result exists yet
            darkCircle.renderProxy.blend(darkCircle.multiFaceMidFBO ?: darkCircle.srcFBOEntity,
                    darkCircle.renderProxy.maxEffectFBOEntity)
        }
    }

    override fun onGlResourceInit() {
        // The loading state is set to true here and is not cleared in this method.
        studioViewModel.loadingState.postValue(true)

        val width = studioViewModel.imageData.width
        val height = studioViewModel.imageData.height


        val autoProcessor = DarkCircleProcessor(AutoRemoveBlackEyeFilter(width, height))
        addProcessor(autoProcessor)

        // The initial renderFbo on the source FBO produces a blended base before any face has been
        // rendered.
        autoManualStackLogic.autoProcessorModel = DarkCircleStackCallback(autoProcessor, autoProcessor).apply {
            renderFbo(autoProcessor.srcFBOEntity)
        }

        // In forced manual mode, the automatic per-face pass is skipped entirely.
        if (!isForceManualMode) {
            // Uses the alpha stored for the selected face, for example 70 from onCreateView, which
            // gives 0.7.
            autoProcessor.renderProxy.blendAlpha = effectResult.getAutoEffectAlphaAt(studioViewModel.selectFaceIndex) / 100f
            autoProcessor.renderEachFace()
        }
        this.autoProcessor = autoProcessor

        val paintProcessor = BlackEyeProcessor()
        addProcessor(paintProcessor)
        autoManualStackLogic.manualProcessorModel = CppPaintAutoManualHandler(paintProcessor, paintMaskLayer,
                mViewBinding.magnify)
        this.paintProcessor = paintProcessor

    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        // Clears the queued undo and redo actions, then releases whichever processors were
        // created.
        undoRedoViewModel.clearActions()
        autoProcessor?.onGlResourceRelease()
        paintProcessor?.onGlResourceRelease()
    }

    override fun onInitComplete() {
        super.onInitComplete()
        paintProcessor?.addObserver(this)
        // True means manual: the mask layer is enabled, face selection is disabled and undo/redo
        // is shown. False switches back to auto mode, restores the seek bar and hides undo/redo.
        getViewModel(AutoManualComponent.AutoManualViewModel::class.java).modeLiveData.observe(viewLifecycleOwner, Observer { isManual ->
            paintMaskLayer.setEnable(isManual)
            faceSelectLayer?.setEnable(!isManual)
            if (isManual) {
                syncMagnifyBitmap()
                ViewUtils2.show(mViewBinding.undoRedo)
            } else {
                refreshProgress()
                ViewUtils2.gone(mViewBinding.undoRedo)
            }
        })


        studioViewModel.selectFaceEvent.observeNoSticky(viewLifecycleOwner,
                object : NoStickLiveData.VersionedObserver<Int>() {
                    override fun onValueChanged(t: Int) {
                        // The event payload is the selected face index.
                        applyProgress(t)
                    }

                    // The parameter is the face index, not a progress value. The method selects
                    // that face, moves the seek bar to the face's stored alpha and, on the GL
                    // thread, re-blends the multi-face mid FBO. If no mid FBO exists yet, nothing
                    // is blended.
                    private fun applyProgress(progress: Int) {
                        autoProcessor?.selectFaceIndex = progress
                        mViewBinding.seekBar.setProgress(effectResult.getAutoEffectAlphaAt(progress))
                        autoProcessor?.let { processor ->
                            runOnGlThread({
                                processor.renderProxy.let {
                                    processor.multiFaceMidFBO?.let { fbo ->
                                        it.blend(fbo, it.maxEffectFBOEntity)
                                    }
                                }
                            })
                        }
                    }

                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layer is added before the view binding exists. Its confirm callback runs on the GL
        // thread: it applies the mask as an erase or a paint, records the manual step in the stack
        // logic, and refreshes the magnifier bitmap.
        paintMaskLayer = PaintMaskLayer(mActivity).also {
            addLayer(it)

            it.paintMaskConfirmCallback = { isEraser, maskBitmap ->
                runOnGlThread({
                    paintProcessor?.let {
                        if (isEraser) {
                            it.eraserConfirm(maskBitmap)
                        } else {
                            it.paintConfirm(maskBitmap)
                        }
                    }
                    autoManualStackLogic.onManualEffectConfirm(isEraser, true)
                    mViewBinding.magnify.magnifyBitmap = paintProcessor?.effectBitmap
                })
            }
        }

        // Face selection is only needed when more than one face is detected
        if (studioViewModel.detectData.faceData.faceCount > 1) {
            // With one face or none, faceSelectLayer stays null, so the later safe calls on it do
            // nothing.
            faceSelectLayer = MultiFaceSelectLayer(mActivity).also { addLayer(it) }
        }

        mViewBinding = FragmentStudioAutoManualBinding.inflate(inflater).apply {
            fragment = this@DarkCircleFragment
        }
        if (!isForceManualMode) {
            // Seeds the selected face with an alpha of 70 before onGlResourceInit reads it.
            effectResult.putAutoEffectAlpha(70, studioViewModel.selectFaceIndex)
        }
        return mViewBinding.root
    }

    override fun afterAnimateIn() {
        // These controls are hidden while the panel animates and shown once it has finished
        // animating in.
        ViewUtils2.show(mViewBinding.contrast)
        ViewUtils2.show(mViewBinding.autoManual)
    }

    override fun beforeAnimateIn() {
        ViewUtils2.gone(mViewBinding.contrast)
        ViewUtils2.gone(mViewBinding.autoManual)
    }

    override fun beforeAnimateOut() {
        ViewUtils2.gone(mViewBinding.contrast)
        ViewUtils2.gone(mViewBinding.autoManual)
        // undoRedo is also hidden on the way out, because only manual mode shows it.
        ViewUtils2.gone(mViewBinding.undoRedo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.paintEraser.apply {
            setEraserEnable(true)
            // The pen size is set up with 30 and two bounds converted from 6 dp and 13 dp.
            initPenSize(30, DeviceUtils.dipToPxFloatDefault(6f), DeviceUtils.dipToPxFloatDefault(13f))
        }

        mViewBinding.autoManual.forceManualMode = isForceManualMode
        mViewBinding.seekBar.addOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int, progressFactor: Float, fromUser: Boolean) {
                // Every progress step is stored for the face the processor currently has selected,
                // but no render happens here.
                autoProcessor?.let { processor ->
                    effectResult.putAutoEffectAlpha(progress, processor.selectFaceIndex)
                }
            }

            override fun onProgressFinished(progress: Int, progressFactor: Float, fromUser: Boolean) {
                if (fromUser) {
                    // Renders once, only when the user finishes dragging; for example, progress 45
                    // gives a blendAlpha of 0.45 and then a render request.
                    autoProcessor?.renderProxy?.blendAlpha = progress / 100f
                    autoProcessor?.let { processor ->
                        processor.requestRender()
                    }
                }
            }

        })
    }

    private fun refreshProgress() {
        // The stack logic switches to auto mode before the seek bar is restored to the selected
        // face's stored alpha.
        autoManualStackLogic.onSwitchToAutoMode()
        mViewBinding.seekBar.setProgress(effectResult.getAutoEffectAlphaAt(studioViewModel.selectFaceIndex))
    }

    private fun syncMagnifyBitmap() {
        // The magnifier bitmap is refreshed inside the callback, after the switch to manual mode
        // completes.
        autoManualStackLogic.onSwitchToManualMode {
            mViewBinding.magnify.magnifyBitmap = paintProcessor?.effectBitmap
        }
    }
}
