/*
 * Fragment that lets the user tune a dispersion effect: a seek bar sets its strength and dragging
 * on an overlay layer sets its center. Both inputs write into the shared effectResult, which is
 * handed to the DispersionFilter, and each change asks the render proxy to re-render. The
 * processor exists only between GL init and release, so callbacks reach it through safe calls. On
 * first use a hint mask and circle show for three seconds before falling back to the contrast
 * control, and confirming logs strength and purchase status before deferring to the base class.
 */
package com.telriren.easyfoto.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.FragmentStudioDispersionBinding
import com.elrovio.statistics.AnalyticsAgent2
import com.elrovio.util.MainThreadHelper
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.XSeekBar
import com.telriren.easyfoto.DimenConfig
import com.telriren.easyfoto.effect.PivotEffectResult
import com.telriren.easyfoto.effect.EffectResult
import com.telriren.easyfoto.effect2.DispersionFilter
import com.telriren.easyfoto.layer.DispersionLayer
import com.telriren.easyfoto.processor.RenderProxyProcessor
import app.beauty.prefs.CameraConfig2

class DispersionFragment : BaseSubFragment<PivotEffectResult>() {
    companion object {
        const val SEEK_STEPS = 3
    }

    lateinit var dispersionLayer: DispersionLayer
    /**
     * Null until onGlResourceInit runs, so render requests made before then do nothing.
     */
    private var autoProcessor: RenderProxyProcessor<DispersionFilter>? = null
    override var effectResult: PivotEffectResult = PivotEffectResult()
    private lateinit var viewBinding: FragmentStudioDispersionBinding

    override var panelHeight: Float = DimenConfig.size152.toFloat()

    private fun showContrastOnly() {
        ViewUtils2.hide(viewBinding.vMask)
        ViewUtils2.hide(viewBinding.vBg)
        ViewUtils2.show(viewBinding.contrast)
        dispersionLayer.isShowCircle = false
    }

    override fun onClickConfirm() {
        val map = HashMap<String, String>(4)
        map["是否购买"] = EffectResult.purchaseStatusText(effectResult)
        // Strength in the 0..1 range is logged as a whole percent, e.g. 0.5 becomes "50".
        map["效果滑竿值"] = (effectResult.strength * 100).toInt().toString()
        AnalyticsAgent2.logEvent("dispersion_yes", map)
        super.onClickConfirm()
    }

    override fun onGlResourceInit() {
        // The filter is built from the fragment's effectResult, which the callbacks below mutate
        // in place rather than replace.
        autoProcessor = RenderProxyProcessor<DispersionFilter>(DispersionFilter(effectResult)).also {
            addProcessor(it)
        }
    }

    override fun onGlResourceRelease() {
        super.onGlResourceRelease()
        autoProcessor?.onGlResourceRelease()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        needAnimation = false
        dispersionLayer = DispersionLayer(mActivity).also { layer ->
            addLayer(layer)
            // Dragging the center dismisses the first-use hint early if it is still showing.
            layer.centerPointChangeAction = { centerPoint ->
                if (ViewUtils2.isVisible(viewBinding.vMask)) {
                    showContrastOnly()
                }
                effectResult.center[0] = centerPoint[0] / layer.layerView.width
                effectResult.center[1] = centerPoint[1] / layer.layerView.height
                autoProcessor?.requestRender()
            }
        }
        viewBinding = FragmentStudioDispersionBinding.inflate(inflater).also {
            // Exposes this fragment to the layout's binding expressions.
            it.fragment = this
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.seekBar.setOnProgressChangeListener(object : XSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int, progressRate: Float, fromUser: Boolean) {
                // Maps slider progress to strength, e.g. a progress of 50 gives 0.5.
                effectResult.strength = progress / 100f
                autoProcessor?.requestRender()
            }

        })
    }

    override fun afterAnimateIn() {
        run {
            // On first use, show the tips once and hide them again after 3 seconds
            if (CameraConfig2.isFirstUseDispersion()) {
                CameraConfig2.setFirstUseDispersion(false)
                ViewUtils2.show(viewBinding.vMask)
                ViewUtils2.show(viewBinding.vBg)
                ViewUtils2.hide(viewBinding.contrast)
                dispersionLayer.isShowCircle = true
                // Hides the hint after 3000 ms even if a drag has already hidden it.
                MainThreadHelper.postDelayedToMain(Runnable { showContrastOnly() }, 3000)
            }
            // The slider resets to 50 each time the panel animates in.
            viewBinding.seekBar.setProgress(50, true)
        }
    }

    override fun beforeAnimateOut() {
        ViewUtils2.hide(viewBinding.contrast)
    }

    override fun animateIn(animationView: View?, action: () -> Unit) {
        // Ignores the passed view and animates the binding's container instead.
        super.animateIn(viewBinding.container, action)
    }
}
