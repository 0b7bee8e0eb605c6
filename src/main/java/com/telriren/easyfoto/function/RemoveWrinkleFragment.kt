/*
 * Runs a manual wrinkle-smoothing brush screen: the user paints or erases a mask on
 * PaintMaskLayer, and on confirm the mask goes to the processor on the GL thread,
 * AutoManualStackLogic records the step and the magnifier shows the processor's new bitmap.
 * onCreateView must run before onGlResourceInit, which reads the lateinit paintMaskLayer and
 * mViewBinding. Undo/redo state changes refresh effectResult.hasManualEffect. Contrast and
 * undo/redo controls stay hidden while the panel animates.
 */
package com.telriren.easyfoto.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioManualBinding
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.ViewUtils2
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.component.UndoRedoComponent
import com.telriren.easyfoto.effect.AutoManualResult
import com.telriren.easyfoto.effect.EffectResult
import com.telriren.easyfoto.function.automanual.AutoManualStackLogic
import com.telriren.easyfoto.function.automanual.CppPaintAutoManualHandler
import com.telriren.easyfoto.layer.PaintMaskLayer
import com.telriren.easyfoto.processor.WrinkleSmoothEffect as RemoveWrinkleProcessor
import com.telriren.easyfoto.sub.SubModuleEnum

class RemoveWrinkleFragment : BaseSubFragment<AutoManualResult>() {
    private lateinit var mViewBinding: FragmentStudioManualBinding
    override var effectResult = AutoManualResult(SubModuleEnum.RemoveWrinkle)
    override fun onClickConfirm() {
        val map = HashMap<String, String>(4)
        // The purchase status text from effectResult is attached, and the event is logged before
        // the base confirm runs.
        map["是否购买"] = EffectResult.purchaseStatusText(effectResult, false)
        AnalyticsAgent2.logEvent("beaufirmyes", map)
        super.onClickConfirm()
    }
    /**
     * Lazy, so the logic is built on first use, after effectResult is set; the fragment itself is
     * passed in as well.
     */
    private val autoManualStackLogic by lazy{ AutoManualStackLogic(effectResult,this) }

    override var panelHeight = DimenConfig.size152.toFloat()



    /**
     * Stays null until onGlResourceInit, so the safe calls in release and in the mask callback do
     * nothing before then.
     */
    var paintProcessor: RemoveWrinkleProcessor?=null

    private lateinit var paintMaskLayer: PaintMaskLayer

    init {
        // Set in init so it is already in place before any lifecycle callback reads it.
        needAnimation = false
    }
    override fun onGlResourceInit() {
        val targetPaintEffect = RemoveWrinkleProcessor()
        addProcessor(targetPaintEffect)
        autoManualStackLogic.manualProcessorModel = (CppPaintAutoManualHandler(targetPaintEffect,paintMaskLayer,mViewBinding.magnifyView))
        // Bitmaps are built from the FBO before effectBitmap is handed to the magnifier on the next
        // line.
        targetPaintEffect.initBitmapsFromFbo()
        mViewBinding.magnifyView.magnifyBitmap = targetPaintEffect.effectBitmap
        paintProcessor = targetPaintEffect
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        // Undo/redo history is cleared along with the processor's GL resources.
        mViewBinding.undoRedoView.undoRedoViewModel.clearActions()
        paintProcessor?.onGlResourceRelease()
    }

    override fun onInitComplete() {
        super.onInitComplete()
        paintProcessor?.addObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        paintMaskLayer = PaintMaskLayer(mActivity)
        addLayer(paintMaskLayer)
        mViewBinding = FragmentStudioManualBinding.inflate(inflater)
        mViewBinding.fragment = this
        paintMaskLayer.paintMaskConfirmCallback = { isEraser, maskBitmap ->
            runOnGlThread {
                if (isEraser) {
                    paintProcessor?.eraserConfirm(maskBitmap)
                } else {
                    paintProcessor?.paintConfirm(maskBitmap)
                }
                autoManualStackLogic.onManualEffectConfirm(isEraser,true)
                mViewBinding.magnifyView.magnifyBitmap = paintProcessor?.effectBitmap
            }
        }
        return mViewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Brush sizes are converted from dp to px, so the brush has the same physical size on any
        // screen density.
        mViewBinding.paintEraserView.setBrush(30, DeviceUtils.dipToPxFloatDefault(8f), DeviceUtils.dipToPxFloatDefault(30f))
        getViewModel2(UndoRedoComponent.UndoRedoViewModel::class.java).undoRedoState.observe(viewLifecycleOwner) {
            // The flag is recomputed from the stack logic on each state change instead of being
            // tracked step by step.
            effectResult.hasManualEffect = autoManualStackLogic.hasManualEffect()
        }
    }

    override fun beforeAnimateIn() {
        // The same controls are shown again in afterAnimateIn.
        ViewUtils2.hide(mViewBinding.contrast)
        ViewUtils2.hide(mViewBinding.undoRedo)
    }


    override fun afterAnimateIn() {
        ViewUtils2.show(mViewBinding.contrast)
        ViewUtils2.show(mViewBinding.undoRedo)
    }


    override fun beforeAnimateOut() {
        ViewUtils2.hide(mViewBinding.contrast)
        ViewUtils2.hide(mViewBinding.undoRedo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
