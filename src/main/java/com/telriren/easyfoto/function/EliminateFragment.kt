/*
 * A paint-to-eliminate editing screen. `onCreateView` builds a paint mask layer and the binding,
 * `onGlResourceInit` then creates the eliminate processor and wires it to the mask layer and
 * magnifier through `CppPaintAutoManualHandler`. Each confirmed stroke from the layer goes to the
 * processor on the GL thread and is recorded in `autoManualStackLogic`. Undo/redo state changes
 * refresh `hasManualEffect` from that stack, and confirming logs an analytics event before the
 * base class handles it.
 */
package com.telriren.easyfoto.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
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
import com.telriren.easyfoto.processor.PenEliminateProcessor as EliminatePaintProcessor
import com.telriren.easyfoto.sub.SubModuleEnum

class EliminateFragment : BaseSubFragment<AutoManualResult>() {
    private lateinit var paintMaskLayer: PaintMaskLayer
    private lateinit var mViewBinding: FragmentStudioManualBinding

    /**
     * Null until `onGlResourceInit` assigns it, so every use goes through a safe call.
     */
    var paintProcessor: EliminatePaintProcessor? = null

    override var effectResult: AutoManualResult = AutoManualResult(SubModuleEnum.EliminationPen)
    override var panelHeight: Float = DimenConfig.size152.toFloat()

    /**
     * Lazy, so it captures whatever `effectResult` holds at first access; reassigning
     * `effectResult` later does not reach it.
     */
    private val autoManualStackLogic by lazy { AutoManualStackLogic(effectResult, this) }

    init {
        needAnimation = false
    }

    override fun onClickConfirm() {
        val map = HashMap<String, String>(4)
        // One entry carrying the purchase status text from `effectResult`.
        map["是否购买"] = EffectResult.purchaseStatusText(effectResult)
        AnalyticsAgent2.logEvent("eliminate_yes", map)
        super.onClickConfirm()
    }

    /**
     * Order matters: the bitmaps are built from the FBO before effectBitmap is handed to the
     * magnifier. paintProcessor is set last, so confirm callbacks do nothing until setup finishes.
     */
    override fun onGlResourceInit() {
        val penEliminateProcessor = EliminatePaintProcessor()
        addProcessor(penEliminateProcessor)

        val auto =
            CppPaintAutoManualHandler(penEliminateProcessor, paintMaskLayer, mViewBinding.magnifyView)
        autoManualStackLogic.manualProcessorModel = (
            auto
        )
        penEliminateProcessor.initBitmapsFromFbo()
        mViewBinding.magnifyView.magnifyBitmap = penEliminateProcessor.effectBitmap
        this.paintProcessor = penEliminateProcessor


    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        // Undo/redo history is cleared together with the GL release, before the processor releases
        // its own resources.
        mViewBinding.undoRedoView.undoRedoViewModel.clearActions()
        paintProcessor?.onGlResourceRelease()
    }

    override fun onInitComplete() {
        super.onInitComplete()
        // Does nothing if the GL setup has not created the processor.
        paintProcessor?.addObserver(this@EliminateFragment)
    }


    fun getPaintSize(): Int = mViewBinding.paintEraserView.paintProgress

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val paintMaskLayer = PaintMaskLayer(mActivity)
        addLayer(paintMaskLayer)
        paintMaskLayer.paintMaskConfirmCallback = { isEraser, bitmap ->
            runOnGlThread({
                // `isEraser` picks `eraserConfirm`; otherwise the stroke goes to `paintConfirm`.
                if (isEraser) paintProcessor?.eraserConfirm(bitmap)
                else paintProcessor?.paintConfirm(bitmap)
                autoManualStackLogic.onManualEffectConfirm(isEraser, true)
                mViewBinding.magnifyView.magnifyBitmap = paintProcessor?.effectBitmap
            })
        }
        this.paintMaskLayer = paintMaskLayer
        mViewBinding = FragmentStudioManualBinding.inflate(inflater).apply {
            fragment = this@EliminateFragment
        }


        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paint size from the deep link, 30 when it has none
        mViewBinding.paintEraserView.setPaintConfig(
            (deepLinkEntity?.getParameterInt("size")).let { if (it == -1) null else it } ?: 30,
            DeviceUtils.getScreenMinSide() * 0.015f,
            DeviceUtils.getScreenMinSide() * 0.06f
        )


        // The observed pair is ignored. Any change just recomputes whether the auto/manual stack
        // holds entries.
        getViewModel(UndoRedoComponent.UndoRedoViewModel::class.java).undoRedoState.observe(
            viewLifecycleOwner,
            object : Observer<Pair<Boolean?, Boolean?>?> {
                override fun onChanged(value: Pair<Boolean?, Boolean?>?) {
                    effectResult.hasManualEffect = !autoManualStackLogic.autoManualStack.isEmpty
                }
            }
        )
    }

    /**
     * Contrast and undo/redo controls stay hidden while the panel animates, and `afterAnimateIn`
     * shows them again.
     */
    override fun beforeAnimateIn() {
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
