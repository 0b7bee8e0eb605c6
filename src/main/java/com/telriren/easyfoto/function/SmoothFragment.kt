/*
 * Runs the skin-smoothing sub-screen, which has an automatic mode and a manual mode. In automatic
 * mode a strength slider drives a whole-image effect. In manual mode the user paints a mask where
 * a full-strength hand effect is applied. onCreateView builds the paint mask layer and the view
 * binding, onGlResourceInit builds both GL processors and hands them to AutoManualStackLogic, and
 * onInitComplete wires the mode observer and the slider. The mode changes, the slider and the
 * brush confirmations all write into the shared effectResult, and onClickConfirm logs it and
 * commits it.
 */
package com.telriren.easyfoto.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioAutoManualBinding
import com.elrovio.camera.newrender.recognize.BitmapYuvFrame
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
import com.telriren.easyfoto.function.automanual.SimpleAutoManualHandler
import com.telriren.easyfoto.layer.PaintMaskLayer
import com.telriren.easyfoto.processor.GLPaintProcessor
import com.telriren.easyfoto.processor.RenderProxyProcessor
import com.telriren.easyfoto.render.SmoothProxy
import com.telriren.easyfoto.sub.SubModuleEnum
import com.telriren.fotoeditor.utils.opengl.FBOEntity
import app.beauty.prefs.BeautyPrefs
import app.toast.ToastUtils

/**
 * 磨皮界面
 */
class SmoothFragment : BaseSubFragment<AutoManualResult>() {
    /**
     * Asset paths for the two effect configurations: the hand config feeds the manual brush at
     * strength 1, and the auto-light config feeds the slider-driven automatic effect.
     */
    companion object {
        const val handConfigPath =
            "rt_effect_config/configuration_smooth_2_0_hand.plist"
        const val autoLightConfigPath =
            "rt_effect_config/configuration_smooth_2_0_auto_light.plist"
    }

    /**
     * Assigned in onCreateView; any callback that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentStudioAutoManualBinding
    /**
     * Stays null until onGlResourceInit, which is why the slider listener and the manual handler
     * reach it through safe calls.
     */
    private var autoProcessor: RenderProxyProcessor<SmoothProxy>? = null
    private var paintProcessor: GLPaintProcessor? = null
    /**
     * Created in onCreateView and read in onGlResourceInit, so the view must be created before GL
     * resources are initialised.
     */
    private lateinit var paintMaskLayer: PaintMaskLayer

    override var panelHeight: Float = DimenConfig.size152.toFloat()

    private val undoRedoViewModel: UndoRedoComponent.UndoRedoViewModel by lazy {
        ViewModelProvider(this).get(UndoRedoComponent.UndoRedoViewModel::class.java)
    }

    /**
     * The object shared with autoManualStackLogic; because that logic is lazy, replacing this
     * property after its first use would leave the logic holding the old result.
     */
    override var effectResult: AutoManualResult = AutoManualResult(SubModuleEnum.Smooth).apply {
        needReDetect = false
    }

    private val autoManualStackLogic by lazy {
        AutoManualStackLogic(effectResult, this)
    }

    init {
        needAnimation = false
    }

    /**
     * After the stack logic switches mode, the slider is moved back to the stored automatic
     * strength.
     */
    private fun onSwitchToAutoMode() {
        autoManualStackLogic.onSwitchToAutoMode()
        mViewBinding.seekBar.setProgress(effectResult.getAutoEffectAlphaAt())
    }

    private fun onSwitchToManualMode() {
        autoManualStackLogic.onSwitchToManualMode()
        // The eraser is usable only when some manual stroke exists, since there is nothing to
        // erase otherwise.
        if (autoManualStackLogic.hasManualEffect()) {
            mViewBinding.paintEraser.enableEraser()
        } else {
            if (mViewBinding.paintEraser.isEraserEnabled()) {
                mViewBinding.paintEraser.disableEraser()
            }
        }
        // The hint appears once per install because the flag is persisted right after showing it.
        if (!BeautyPrefs.isSmoothHandTipShown()) {
            ToastUtils.showShortRes(R.string.smooth_tip)
            BeautyPrefs.setSmoothHandTipShown(true)
        }
    }

    override fun onClickConfirm() {
        val map: MutableMap<String, String> = HashMap(4)
        map["磨皮模式"] = AutoManualResult.getAutoEffectMode(effectResult)
        map["磨皮滑竿值"] = AutoManualResult.getConfirmAutoEffectAlpha(effectResult)
        AnalyticsAgent2.logEvent("beausmoothyes", map)
        confirmEffect(effectResult)
    }

    /////////////////////////// GL ////////////////////////////////////////

    override fun onGlResourceInit() {
        // postValue is used so the loading flag can be set from the GL thread.
        studioViewModel.loadingState.postValue(true)

        val autoProcessor = RenderProxyProcessor(
            SmoothProxy(autoLightConfigPath)
        ).apply {
            this@SmoothFragment.addProcessor(this)
        }
        // When no landmark frame exists yet, one is built from the current image bitmap and
        // uploaded as a texture before any rendering.
        autoProcessor.recognizeResults.let { recognizeResults ->
            if (recognizeResults.landmarks == null) {
                BitmapYuvFrame().let {
                    it.loadBitmap(studioViewModel.imageData.image)
                    it.createTextureFromBitmap()
                    recognizeResults.landmarks = it
                }
            }
        }
        // For a fresh session the stored alpha is scaled to 0–1 and rendered at once; for example
        // the default 50 gives strength 0.5. Restored sessions skip this initial render.
        if (!isRestored()) {
            autoProcessor.renderProxy
                .setStrength(effectResult.getAutoEffectAlphaAt() / 100f)
            autoProcessor.render(autoProcessor.disFBOEntity)
        }
        autoManualStackLogic.autoProcessorModel = SimpleAutoManualHandler(autoProcessor)

        this.autoProcessor = autoProcessor

        val paintProcessor = GLPaintProcessor(
            studioBinding.layersContainer.imageLayer.viewPortWidth.toInt(),
            studioBinding.layersContainer.imageLayer.viewPortHeight.toInt()
        ).apply {
            this@SmoothFragment.addProcessor(this)
        }
        // The manual handler renders the source FBO through a new hand-config proxy at full
        // strength into the max-effect FBO, and the painted mask then decides where that output
        // shows. A new proxy is built on every call, and nothing renders while autoProcessor is
        // null.
        autoManualStackLogic.manualProcessorModel = (
            object : GlPaintAutoManualHandler(
                paintProcessor,
                paintMaskLayer,
            ) {
                override fun renderFboPair(
                    srcFBOEntity: FBOEntity,
                    maxEffectFBOEntity: FBOEntity,
                ) {
                    val handEffect = SmoothProxy(
                        handConfigPath,
                    ).apply {
                        setStrength(1f)
                    }
                    this@SmoothFragment.autoProcessor?.renderTo(
                        srcFBOEntity,
                        maxEffectFBOEntity,
                        handEffect,
                    )
                }
            }
        )
        this.paintProcessor = paintProcessor

        // Throws NullPointerException if the original FBO is null at this point.
        mViewBinding.magnify.initMagnifyTexture(
            studioViewModel.studioRenderer.eglProvider.eglThread.shareContext,
            getOriginalFbo()!!
        )
    }

    /**
     * Undo history is cleared together with the GL resources it refers to.
     */
    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        undoRedoViewModel.clearActions()
        autoProcessor?.releaseGlResource()
        paintProcessor?.releaseGlResource()
    }

    /////////////////////////// UI ////////////////////////////////////////

    override fun onInitComplete() {
        super.onInitComplete()
        paintProcessor?.addObserver(this)
        getViewModel(AutoManualComponent.AutoManualViewModel::class.java).apply {
            this.modeLiveData.observe(
                viewLifecycleOwner,
                Observer { isManual ->
                    paintMaskLayer.setEnable(isManual)
                    if (isManual) {
                        onSwitchToManualMode()
                        ViewUtils2.setVisible(mViewBinding.undoRedo)
                    } else {
                        onSwitchToAutoMode()
                        ViewUtils2.setGone(mViewBinding.undoRedo)
                    }
                },
            )
        }
        // Dragging updates the preview live; for example progress 80 gives strength 0.8 and a
        // re-render. The value is saved into effectResult only when the touch ends.
        mViewBinding.seekBar.setOnProgressChangeListener(object :
            XSeekBar.OnProgressChangeListener {
            override fun onStopTrackingTouch(
                progress: Int,
                pre: Float,
                fromUser: Boolean
            ) {
                effectResult.putAutoEffectAlpha(progress)
            }

            override fun onProgressChanged(
                progress: Int,
                pre: Float,
                fromUser: Boolean
            ) {
                // Only user drags re-render, so programmatic setProgress calls, such as the one on
                // switching to auto mode, do not trigger extra renders here.
                if (fromUser) {
                    autoProcessor?.run processor@{
                        this.renderProxy
                            .setStrength(progress / 100f)
                        this@processor.requestRender()
                    }
                }
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The mask layer draws no live stroke path. Its confirm callback passes only the eraser
        // flag on to the stack logic, so each confirmed stroke or erase becomes a manual effect
        // step.
        PaintMaskLayer(mActivity).apply {
            this.isShowRealtimePath = false
            this@SmoothFragment.addLayer(this)
            this.paintMaskConfirmCallback = { isEraser, _ ->
                autoManualStackLogic.onManualEffectConfirm(isEraser)
            }
            paintMaskLayer = this
        }
        mViewBinding = FragmentStudioAutoManualBinding.inflate(inflater).apply {
            setFragment(this@SmoothFragment)
        }
        // A new session starts at alpha 50; a restored one keeps its saved value.
        if (!isRestored()) {
            effectResult.putAutoEffectAlpha(50)
        }
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pen size starts at 50 within bounds of 1.5% and 6% of the screen's shorter side; for
        // example a 1080 px side gives 16.2 to 64.8.
        mViewBinding.paintEraser.initPenSize(
            50,
            DeviceUtils.getScreenMinSide() * 0.015F,
            DeviceUtils.getScreenMinSide() * 0.06F
        )
    }

    /**
     * The compare and mode toggles are hidden around both animations and shown only after
     * entering; undo/redo is also hidden on the way out.
     */
    override fun afterAnimateIn() {
        ViewUtils2.setVisible(mViewBinding.contrast)
        ViewUtils2.setVisible(mViewBinding.autoManual)
    }

    override fun beforeAnimateIn() {
        ViewUtils2.setGone(mViewBinding.contrast)
        ViewUtils2.setGone(mViewBinding.autoManual)
    }

    override fun beforeAnimateOut() {
        ViewUtils2.setGone(mViewBinding.contrast)
        ViewUtils2.setGone(mViewBinding.autoManual)
        ViewUtils2.setGone(mViewBinding.undoRedo)
    }
}
