/*
 * Runs an acne-removal editing panel with two paths. In the automatic path, a render proxy effect
 * is switched on or off by a segmented control. In the manual path, a paint mask layer sends brush
 * masks to a spot-removal processor on the GL thread. onGlResourceInit uses the mask layer and the
 * view binding, so it depends on onCreateView having run earlier. It creates both processors and
 * gives them to a shared AutoManualStackLogic, and onInitComplete then connects the mode and
 * eraser LiveData. The automatic on/off state is kept in effectResult as an alpha of 0 or 100,
 * which is reported on confirm and restored to the selector when returning to auto mode.
 */
package com.telriren.easyfoto.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioAcneBinding
import com.elrovio.camera.newrender.recognize.BitmapYuvFrame
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.ViewUtils2
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.component.AutoManualComponent
import com.telriren.easyfoto.component.ToggleViewModel
import com.telriren.easyfoto.effect.AutoManualResult
import com.telriren.easyfoto.effect2.AcneFleckProxy
import com.telriren.easyfoto.function.automanual.AutoManualStackLogic
import com.telriren.easyfoto.function.automanual.CppPaintAutoManualHandler
import com.telriren.easyfoto.function.automanual.SimpleAutoManualHandler
import com.telriren.easyfoto.layer.PaintMaskLayer
import com.telriren.easyfoto.processor.SpotRemoveProcessor
import com.telriren.easyfoto.processor.RenderProxyProcessor
import com.telriren.easyfoto.sub.SubModuleEnum

class AcneFragment : BaseSubFragment<AutoManualResult>() {

    private lateinit var mViewBinding: FragmentStudioAcneBinding

    override var panelHeight = DimenConfig.size152.toFloat()

    override var effectResult = AutoManualResult(SubModuleEnum.Acne).apply {
        needReDetect = false
    }

    /**
     * This is nullable, so every use is safe-called; manualProcessor is lateinit instead and is
     * only usable after onGlResourceInit assigns it.
     */
    private var autoProcessor: RenderProxyProcessor<AcneFleckProxy>? = null
    lateinit var manualProcessor: SpotRemoveProcessor
    private lateinit var acneMaskLayer: PaintMaskLayer

    /**
     * This is lazy, so it is built on first access and holds the same effectResult instance that
     * the selector and analytics read.
     */
    private val autoManualStackLogic by lazy { AutoManualStackLogic(effectResult, this) }

    init {
        needAnimation = false
    }

    override fun onClickConfirm() {
        val params = HashMap<String, String>(4).apply {
            put("祛痘模式", AutoManualResult.getAutoEffectMode(effectResult))
            // The switch is reported as off only when the confirmed alpha string is exactly "0";
            // any other value is reported as on.
            put("祛痘开关", if (AutoManualResult.getConfirmAutoEffectAlpha(effectResult) == "0") "关" else "开")
        }
        AnalyticsAgent2.logEvent("beaudetailsyes", params)
        confirmEffect(effectResult)
    }

    override fun onGlResourceInit() {
        studioViewModel.loadingState.postValue(true)
        val acneProxy = AcneFleckProxy(EFFECT_CONFIG_PATH)//自动祛痘
        val proxy = RenderProxyProcessor(acneProxy).also { addProcessor(it) }
        // 如果landmark结果不存在，自行转换成纹理传入
        proxy.recognizeResults.apply {
            if (landmarks == null) landmarks = BitmapYuvFrame().also {
                it.loadBitmap(studioViewModel.imageData.image)
                it.createTextureFromBitmap()
            }
        }
        // Both handlers are registered on the stack logic, so it can move between automatic and
        // manual processing.
        autoManualStackLogic.autoProcessorModel = SimpleAutoManualHandler(proxy)
        autoProcessor = proxy

        val manualAcneProxy = SpotRemoveProcessor().also { addProcessor(it) }// 手动祛痘
        autoManualStackLogic.manualProcessorModel = CppPaintAutoManualHandler(
                manualAcneProxy, acneMaskLayer, mViewBinding.magnify)
        manualProcessor = manualAcneProxy
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        autoProcessor?.onGlResourceRelease()
        manualProcessor.onGlResourceRelease()
    }

    override fun onInitComplete() {
        super.onInitComplete()
        manualProcessor.addObserver(this)
        // A true value means manual mode, which enables the mask layer and shows undo/redo; false
        // returns to auto mode and hides them.
        getViewModel2(AutoManualComponent.AutoManualViewModel::class.java).modeLiveData.observe(viewLifecycleOwner, {
            acneMaskLayer.setEnable(it)
            if (it) {
                onSwitchToManualMode()
                ViewUtils2.show(mViewBinding.undoRedo)
            } else {
                onSwitchToAutoMode()
                ViewUtils2.hide(mViewBinding.undoRedo)
            }
        })
        getViewModel2(ToggleViewModel::class.java).enabledLiveData.observe(viewLifecycleOwner, {
            // This flag later decides whether the paint callback erases or paints.
            acneMaskLayer.isEraserMode = it
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        acneMaskLayer = PaintMaskLayer(mActivity).also {
            addLayer(it)
            it.isEraserMode = false
            // The branch reads the layer's current isEraserMode, while the isEraser argument goes
            // only to the stack logic. After the mask is applied on the GL thread, the step is
            // recorded and the magnifier receives the updated effect bitmap.
            it.paintMaskConfirmCallback = { isEraser, maskBitmap ->
                runOnGlThread {
                    when {
                        //清除
                        it.isEraserMode ->
                            manualProcessor.eraserConfirm(maskBitmap)
                        //绘制
                        else ->
                            manualProcessor.paintConfirm(maskBitmap)
                    }
                    autoManualStackLogic.onManualEffectConfirm(isEraser, true)
                    mViewBinding.magnify.magnifyBitmap = manualProcessor.effectBitmap
                }
            }
        }
        mViewBinding = FragmentStudioAcneBinding.inflate(inflater).also {
            // Index 0 is the off position, matching the alpha of 0 stored by the listener.
            it.segmentGroup.setSelected(0)
            it.fragment = this
        }
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.autoManual.forceManualMode = isForceManualMode
        mViewBinding.magnify.isShowOnStartEvent = true
        // Selecting item 1 stores alpha 100 and enables the fleck effect; item 0 stores 0 and
        // disables it. refresh then re-renders with the new setting.
        mViewBinding.segmentGroup.setOnSelectListener { item, _ ->
            val enabled = item == 1
            effectResult.putAutoEffectAlpha(if (enabled) 100 else 0)
            autoProcessor?.renderProxy?.acneFleckEnabled = enabled
            autoProcessor?.refresh()
        }
    }

    override fun afterAnimateIn() {
        // The contrast and auto/manual controls are hidden before the enter animation and shown
        // only once it finishes.
        ViewUtils2.show(mViewBinding.contrast)
        ViewUtils2.show(mViewBinding.autoManual)
    }

    override fun beforeAnimateIn() {
        ViewUtils2.hide(mViewBinding.contrast)
        ViewUtils2.hide(mViewBinding.autoManual)
    }

    override fun beforeAnimateOut() {
        ViewUtils2.hide(mViewBinding.contrast)
        ViewUtils2.hide(mViewBinding.autoManual)
        ViewUtils2.hide(mViewBinding.undoRedo)// 标准模块划出时需立即隐藏undoRedo
    }

    private fun onSwitchToAutoMode() {
        autoManualStackLogic.onSwitchToAutoMode()
        // This maps the stored alpha back to the selector, so 100 selects item 1 and 0 selects
        // item 0.
        val alpha = effectResult.getAutoEffectAlphaAt()
        val enable = alpha != 0
        mViewBinding.segmentGroup.setSelected(if (enable) 1 else 0)
    }

    private fun onSwitchToManualMode() {
        // The paint/eraser control is reset only when the stack logic reports true; the lambda
        // refreshes the magnifier bitmap.
        if (autoManualStackLogic.onSwitchToManualMode { mViewBinding.magnify.magnifyBitmap = manualProcessor.effectBitmap }) {
            mViewBinding.paintEraser.reset()
        }
    }

    companion object {
        const val EFFECT_CONFIG_PATH = "rt_effect_config/rt_fleackflawclean.plist"
    }
}
