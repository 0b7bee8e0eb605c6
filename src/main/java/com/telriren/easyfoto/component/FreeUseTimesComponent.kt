/*
 * Shows a line of tip text taken from StudioProViewModel's free-use-times event. The layout is
 * inflated when the view is built. Once init supplies the owners, onInitOwner observes the event
 * and copies each emitted string into the text view, replacing the earlier text.
 */
package com.telriren.easyfoto.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ComponentFreeUseTimesBinding

class FreeUseTimesComponent @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : ComponentView(context, attrs, defStyleAttr) {
    /**
     * Inflated with no parent and added as the only child during construction, so the text view
     * exists before any event arrives.
     */
    val mViewBinding = ComponentFreeUseTimesBinding.inflate(LayoutInflater.from(context), null, false).apply { addView(this.root) }

    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        super.onInitOwner(storeOwner, lifecycleOwner)
        // The model comes from getViewModel on the owners stored by init, so this must not run
        // before init.
        val proVM = getViewModel(StudioProViewModel::class.java)
        proVM.freeUseTimesTipsEvent.observe(lifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String) {
                t?.let {
                    mViewBinding.tv.text = it
                }
            }
        })
    }
}
