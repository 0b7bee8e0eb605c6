/*
 * Shows this panel only while the mode in the AutoManualViewModel matches isManualPanel, sliding
 * and fading it in or out as the mode changes. onInitOwner looks up the view model and starts
 * observing its LiveData from a posted runnable. The first value shows or hides the panel at once;
 * later values animate through showPanel and hidePanel.
 */
package com.telriren.easyfoto.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.elrovio.util.hide
import com.elrovio.util.show
import com.renvozo.library.device.DeviceUtils

class AutoManualPanelComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ComponentView(context, attrs, defStyleAttr) {

    //与AutoManualComponent使用同一个ViewModel类
    private lateinit var viewModel: AutoManualComponent.AutoManualViewModel

    //需要展示的手动模式面板【true：展示手动   false：展示自动】
    var isManualPanel = false

    /**
     * Becomes true after the first delivered value, which switches later changes from instant to
     * animated.
     */
    private var isInitialed = false

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        viewModel = getViewModel(AutoManualComponent.AutoManualViewModel::class.java)

        post {
            viewModel.modeLiveData.observe(lifecycleOwner, object : Observer<Boolean?> {
                override fun onChanged(manual: Boolean?) {
                    //展示手动相关Icon
                    if(manual != isManualPanel){
                        if(!isInitialed){
                            hide()
                        }else {
                            hidePanel()
                        }
                    }else {
                        if(!isInitialed){
                            show()
                        }else {
                            showPanel()
                        }
                    }

                    isInitialed = true
                }
            })
        }
    }

    fun showPanel(view: View = this){
        view.show()
        view.alpha = 0.0f
        view.translationY = DeviceUtils.dipToPxFloatDefault(20.0f)
        // Clearing the listener before cancelling stops a pending HidingAnimatorListener from
        // hiding the view. The animator keeps its listener across animate() calls, so this also
        // keeps that listener off the show animation.
        view.animate().setListener(null).cancel()
        view.animate().setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(0.0f)
            .alpha(1.0f)
            .setDuration(200).start()
    }

    fun hidePanel(view: View = this) {
        // Any running show animation is stopped first. The new listener then hides the view once
        // it has slid 20 dp down and faded out over 200 ms.
        view.animate().setListener(null).cancel()
        view.animate().setListener(HidingAnimatorListener(view))
            .setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(DeviceUtils.dipToPxFloatDefault(20.0f))
            .alpha(0.0f)
            .setDuration(200).start()
    }

}
