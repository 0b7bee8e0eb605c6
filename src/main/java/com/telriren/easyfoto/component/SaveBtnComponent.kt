/*
 * A save button view that switches its icon and an animated background to follow
 * StudioProViewModel's showProEvent. The layout is inflated and added in init. The observer is
 * attached only once onInitOwner supplies the owners. The background animation is stopped when the
 * view leaves the window.
 */
package com.telriren.easyfoto.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ComponentSaveBtnBinding
import com.elrovio.util.fadeIn
import com.elrovio.util.fadeOut

class SaveBtnComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ComponentView(context, attrs, defStyleAttr) {
    private val viewBinding: ComponentSaveBtnBinding

    init {
        viewBinding =
            ComponentSaveBtnBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)
    }

    /**
     * Stops the background animation so it does not keep running after the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.proBg.stopAnimate()
    }

    /**
     * LiveData delivers changes only while lifecycleOwner is at least started, and it removes the
     * observer when lifecycleOwner is destroyed.
     */
    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        getViewModel2(StudioProViewModel::class.java).showProEvent.observe(
            lifecycleOwner,
            object : Observer<Boolean> {

                override fun onChanged(isPro: Boolean) {
                    // If true, the button shows the pro save icon and the background is animated
                    // and faded in. If false, it shows the default icon, stops the animation and
                    // fades the background out.
                    if (isPro) {
                        viewBinding.saveIcon.setImageResource(R.drawable.ic_studio_vip_save)
                        viewBinding.proBg.startAnimate()
                        viewBinding.proBg.fadeIn()
                    } else {
                        viewBinding.saveIcon.setImageResource(R.drawable.icon_beauty_save)
                        viewBinding.proBg.stopAnimate()
                        viewBinding.proBg.fadeOut()
                    }
                }
            })
    }
}
