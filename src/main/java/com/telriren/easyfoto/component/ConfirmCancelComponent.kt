package com.telriren.easyfoto.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ConfirmCancelBinding
import com.telriren.easyfoto.function.BaseSubFragment

/**
 * 子功能底栏的确认/取消：确认（piv_apply）交给所绑定子功能的 onClickConfirm，取消（piv_cancel）交给 onClickExit。
 */
class ConfirmCancelComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ComponentView(context, attrs, defStyleAttr) {
    private val viewBinding = ConfirmCancelBinding.inflate(LayoutInflater.from(context)).apply { addView(this.root) }

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        val subFragment = storeOwner as? BaseSubFragment<*> ?: return
        // The bar binds the view piv_apply as closeButton and piv_cancel as confirmButton (ConfirmBarBinding).
        viewBinding.closeButton.setOnClickListener { subFragment.onClickConfirm() }
        viewBinding.confirmButton.setOnClickListener { subFragment.onClickExit() }
    }

    /**
     * Shows the tutorial hint above the bar for a few seconds.
     */
    fun showVideo() {
        viewBinding.messageText.setText(R.string.studio_tutorial_hint)
        viewBinding.messageText.visibility = View.VISIBLE
        viewBinding.iconImage.visibility = View.VISIBLE
        viewBinding.messageText.removeCallbacks(hideHint)
        viewBinding.messageText.postDelayed(hideHint, 3000L)
    }

    private val hideHint = Runnable {
        viewBinding.messageText.visibility = View.GONE
        viewBinding.iconImage.visibility = View.GONE
    }
}
