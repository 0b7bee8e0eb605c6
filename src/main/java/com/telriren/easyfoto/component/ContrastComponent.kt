package com.telriren.easyfoto.component

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ComponentContrastBinding

/**
 * 对比按钮：按住时显示原图，松开恢复效果图。
 */
class ContrastComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ComponentView(context, attrs, defStyleAttr) {
    private val viewBinding = ComponentContrastBinding.inflate(LayoutInflater.from(context)).apply { addView(this.root) }

    private var contrastState: ContrastState? = null

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        contrastState = getViewModel(ContrastState::class.java)
    }

    /**
     * Pressed shows the original until the finger lifts or the gesture is cancelled.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                viewBinding.contrastIcon.isPressed = true
                contrastState?.setContrast(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewBinding.contrastIcon.isPressed = false
                contrastState?.setContrast(false)
            }
        }
        return true
    }

    class ContrastState(application: Application) : AndroidViewModel(application) {
        /**
         * True while the original is shown.
         */
        val contrastLiveData = MutableLiveData<Boolean>(false)

        fun setContrast(contrast: Boolean) {
            if (contrastLiveData.value != contrast) {
                contrastLiveData.value = contrast
            }
        }

        fun isContrast(): Boolean = contrastLiveData.value == true

        fun contrastEvent(): LiveData<Boolean> = contrastLiveData
    }
}
