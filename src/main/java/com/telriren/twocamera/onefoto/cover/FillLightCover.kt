/*
 * Shows a fill-light view while a front-camera picture is taken with fill light enabled. Both view
 * models are looked up from the container's activity, so this cover shares them with other users
 * of that activity. initView observes the take-picture state: on shows the view at full opacity,
 * and off hides it.
 */
package com.telriren.twocamera.onefoto.cover

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverFillLightBinding
import com.elrovio.util.hide
import com.elrovio.util.show
import com.telriren.twocamera.onefoto.BaseBpCameraViewModel
import com.telriren.twocamera.onefoto.BpCameraViewModel

/**
 * 补光页面蒙层
 */
class FillLightCover : AbsCover<CoverFillLightBinding>() {


    /**
     * Resolved lazily, so container must already be set on first access.
     */
    val bpCameraViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(BpCameraViewModel::class.java)
    }



    override fun getLayoutId(): Int {
        return R.layout.cover_fill_light

    }

    override fun initData() {
    }

    val confitViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(CameraConfigViewModel::class.java)
    }


    override fun initView() {
       bpCameraViewModel.takePictureStateEvent.observe(container.mActivity, Observer {
           // The state is ignored when it is null, when the back camera is in use or when fill
           // light is off, so the view keeps its current visibility.
           if (it != null && bpCameraViewModel.isFrontCamera() && confitViewModel.isFillLightOn()) {
               when (it) {
                   BaseBpCameraViewModel.VALUE_ON -> {
                       // Reset to full opacity so that an earlier alpha change does not leave the
                       // view dimmed.
                       mViewBinding.mVFillLight.alpha = 1f
                       mViewBinding.mVFillLight.show()
                   }
                   BaseBpCameraViewModel.VALUE_OFF -> {
                       mViewBinding.mVFillLight.hide()
                   }
                   else -> {

                   }

               }
           }
       })
    }
}
