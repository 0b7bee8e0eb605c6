package com.telriren.twocamera.onefoto.cover

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elrovio.camera.montage.MontageViewModel
import com.elrovio.util.hide
import com.elrovio.util.show
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverCameraWindowBinding
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel

/**
 * 相机窗口蒙层：应用换装（montage）素材时显示换装入口，点击打开换装面板。
 */
class CameraWindowCover : AbsCover<CoverCameraWindowBinding>() {

    private val arGroupViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(ArGroupViewModel::class.java)
    }

    private val montageViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(MontageViewModel::class.java)
    }

    private val bottomFunctionViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(BottomFunctionViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.cover_camera_window_function
    }

    override fun initView() {
        // topFrame is fl_montage_enter, the entry of the montage dress panel.
        mViewBinding.topFrame.setOnClickListener {
            bottomFunctionViewModel.setFunction(BottomFunction.MONTAGE_DRESS)
        }
    }

    override fun initData() {
        // The applied AR material decides whether the montage entry shows (group 6 only).
        arGroupViewModel.currentMaterialLive.observe(container.mActivity, Observer {
            montageViewModel.setCurrentMaterial(it)
        })
        montageViewModel.showMontage.observe(container.mActivity, Observer {
            if (it == true) mViewBinding.topFrame.show() else mViewBinding.topFrame.hide()
        })
    }
}
