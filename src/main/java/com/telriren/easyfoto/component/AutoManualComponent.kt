/*
 * Shows an auto/manual segment switch. Tapping its placeholder toggles the mode flag in the view
 * model, except when manual mode is forced and already on; then a tip toast appears instead.
 * onInitOwner attaches AutoManualObserver to the view model's LiveData and then pushes the
 * starting mode. forceManualMode and defaultManualMode must therefore be set before it runs.
 */
package com.telriren.easyfoto.component

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ComponentAutoManualBinding
import com.elrovio.util.ResourceUtils

class AutoManualComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ComponentView(context, attrs, defStyleAttr) {

    val viewBinding = ComponentAutoManualBinding.inflate(LayoutInflater.from(context)).apply {
        addView(root)
    }

    var viewModel: AutoManualViewModel? = null

    var forceManualMode: Boolean = false

    var defaultManualMode: Boolean = false

    var forceTips = ResourceUtils.getString(R.string.beauty_main_not_auto_model)

    init {
        viewBinding.placeholderView.setOnClickListener {
            // Toggling is allowed when manual mode is not forced, or when it is forced but the
            // mode is currently auto. Only leaving a forced manual mode is refused.
            if (!forceManualMode || !viewModel!!.manualMode) {
                viewModel?.let {
                    it.updateManualMode(!(viewModel?.manualMode!!))
                }
            } else {
                ToastUtils.showLongCentered(forceTips)
            }
        }
    }

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        //初始化
        val viewModel = getViewModel(AutoManualViewModel::class.java)

        //设置新的监听
        viewModel.modeLiveData.observe(lifecycleOwner, AutoManualObserver(viewModel, this, lifecycleOwner))


        // The observer is registered before this first update so that it can receive it. The field
        // is assigned only afterwards, so taps before this point do nothing.
        viewModel.updateManualMode(forceManualMode || defaultManualMode)
        this.viewModel = viewModel
    }

    fun isManualMode(): Boolean = viewModel!!.manualMode

    class AutoManualViewModel(application: Application) : AndroidViewModel(application) {
        val modeLiveData = MutableLiveData<Boolean>()
        var manualMode: Boolean = false
            private set

        var manualState: Boolean? = null

        fun updateManualMode(mode: Boolean) {
            manualMode = mode

            // manualState starts as null, becomes true after the first update and false after
            // every later one. The observer uses it to tell the initial setup apart from real
            // changes.
            if (manualState == null) {
                manualState = true
            } else if (manualState!!) {
                manualState = false
            }

            modeLiveData.setValue(manualMode)
        }
    }
}
