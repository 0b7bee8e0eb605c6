/*
 * Mirrors the view model's mode onto the segment group, using index 1 for manual and 0 for auto.
 * While manualState is true, which is only right after the first update, it calls setSelected and
 * shows no toast. For later updates it calls selectPosition with a true flag and shows a bottom
 * toast naming the new mode, offset by DimenConfig.size167 plus 64 dp.
 */
package com.telriren.easyfoto.component

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.toast.ToastUtils
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.util.ResourceUtils
import com.renvozo.library.device.DeviceUtils
import com.telriren.easyfoto.DimenConfig

internal class AutoManualObserver(private val viewModel: AutoManualComponent.AutoManualViewModel,
                                  private val component: AutoManualComponent,
                                  private val owner: LifecycleOwner) : Observer<Boolean> {

    override fun onChanged(manual: Boolean) {

        if(viewModel.manualState == true){
            component.viewBinding.segmentGroup.setSelected(if (viewModel.manualMode) 1 else 0)
        }else {
            component.viewBinding.segmentGroup.selectPosition(if (viewModel.manualMode) 1 else 0, true)
        }

        if (viewModel.manualState == false) {
            ToastUtils.showBottom(ResourceUtils.getString(if (manual) R.string.beautify_hand_operator else R.string.beautify_auto_operator), DimenConfig.size167 + DeviceUtils.dipToPx(64f))
        }
    }
}
