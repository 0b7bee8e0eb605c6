/*
 * Slides a premium banner in and out as StudioProViewModel's showProEvent changes. After init,
 * onInitOwner wires a click handler and an observer that calls showPro. showPro records the new
 * isShow state and sets ranges on three valuers, starting from current positions. It then restarts
 * one 300 ms animator, whose progress callback moves this view and an optional bound view.
 */
package com.telriren.easyfoto.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ComponentProBinding
import com.elrovio.camera.support.FloatAnimator as XAnimator
import com.elrovio.camera.support.FloatRange2 as XAnimatorCaculateValuer
import com.renvozo.library.device.DeviceUtils
import com.zenralor.arrayone.serviceone.spm.util.SharedStringMap

class ProComponent @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : ComponentView(context, attrs, defStyleAttr) {
    val viewBinding = ComponentProBinding.inflate(LayoutInflater.from(context), null, false).apply { addView(this.root) }

    /**
     * Each valuer holds the start and end values set in showPro, and onProgress reads them with
     * the animator value, which runs from 0 to 1.
     */
    private val translationYValuer: XAnimatorCaculateValuer = XAnimatorCaculateValuer()
    private val alphaValuer: XAnimatorCaculateValuer = XAnimatorCaculateValuer()
    private val translateTargetViewValuer = XAnimatorCaculateValuer()
    /**
     * Optional view that moves up 44dp while the banner shows and back to 0 when it hides. Bind it
     * before showPro runs, because its range is only set when it is non-null.
     */
    var translateView: View? = null
    fun bindTranslateView(v: View?) {
        translateView = v
    }

    /**
     * Target state rather than animation completion; clicks are ignored while it is false.
     */
    var isShow = false

    private val showAnimator = XAnimator.ofFloats(0f, 1f)
            .setDuration(300).setCallback(
            object : XAnimator.Callback2 {
                override fun onProgress(value: Float, ratio: Float) {
                    translationY = translationYValuer.interpolate(value)
                    alpha = alphaValuer.interpolate(value)
                    translateView?.translationY = translateTargetViewValuer.interpolate(value)
                }

                override fun onStart(animator: XAnimator?) {}

                override fun onEnd(animator: XAnimator?) {}

                override fun onCancel(animator: XAnimator?) {}
            }
    )

    private lateinit var proViewModel: StudioProViewModel

    private lateinit var bindActivity : FragmentActivity
    override fun init(activity: FragmentActivity) {
        super.init(activity)
        bindActivity = activity
    }

    override fun init(fragment: Fragment) {
        super.init(fragment)
        // Requires an attached fragment, or the !! throws.
        bindActivity = fragment.activity!!
    }

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        super.onInitOwner(storeOwner, lifecycleOwner)

        viewBinding.premiumView.setOnClickListener {
            if (!isShow) return@setOnClickListener
            SharedStringMap.put("source_click_position", "横幅")
        }

        // A true event shows the banner only when subEffectResult is present and isCuringEffect()
        // is false. A true event with a null subEffectResult is dropped, and false hides the
        // banner.
        proViewModel = getViewModel(StudioProViewModel::class.java).also { it ->
            it.showProEvent.observe(lifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    t ?: return
                    if (t) {
                        val stabilityResult = it.subEffectResult ?: return
                        if (stabilityResult.isCuringEffect()) {
                            showPro(false)
                        } else {
                            showPro(true)
                        }
                    } else {
                        showPro(false)
                    }
                }
            })
        }
    }

    private fun showPro(show: Boolean) {
        // A repeat of the current state returns early, so it never restarts the animation.
        if (isShow == show) return
        isShow = show

        // Cancel stops the old run before new ranges start from its current values. For example,
        // hiding halfway through a show continues from the partial translationY and alpha.
        showAnimator.cancel()
        if (show) {
            translationYValuer.setRange(translationY, 0f)
            alphaValuer.setRange(alpha, 1f)
            translateView?.let {
                translateTargetViewValuer.setRange(it.translationY, -DeviceUtils.dipToPxFloatDefault(44f))
            }
        } else {
            translationYValuer.setRange(translationY, DeviceUtils.dipToPxFloatDefault(44f))
            alphaValuer.setRange(alpha, 0f)
            translateView?.let {
                translateTargetViewValuer.setRange(it.translationY, 0f)
            }
        }
        showAnimator.start()
    }

}
