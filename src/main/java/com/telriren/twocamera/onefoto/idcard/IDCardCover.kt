package com.telriren.twocamera.onefoto.idcard

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverIdCardBinding
import com.elrovio.util.ViewUtils2
import com.telriren.twocamera.onefoto.cover.AbsCover

/**
 * The ID-photo camera's controls over the preview: the ID frame mask, back, shutter, switch
 * camera and flash.
 */
class IDCardCover : AbsCover<CoverIdCardBinding>() {

    val idViewModel by lazy {
        ViewModelProvider(container.mActivity)[IDCardViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.cover_id_card
    }

    override fun initView() {
        mViewBinding.buttonTwo.setOnClickListener { container.mActivity.finish() }
        mViewBinding.imageCover.setOnClickListener {
            if (idViewModel.isPreviewing) {
                idViewModel.takePhoto(false)
            }
        }
        mViewBinding.iconFrontView.setOnClickListener { idViewModel.switchCamera() }
        mViewBinding.buttonThree.setOnClickListener { idViewModel.switchFlashMode() }
        ViewUtils2.hideView(mViewBinding.halfBackground)
    }

    override fun initData() {
        // Taps are blocked while a picture is being taken.
        idViewModel.captureInProgress.observe(container.mActivity, Observer { capturing ->
            if (capturing == true) {
                ViewUtils2.showView(mViewBinding.halfBackground)
            } else {
                ViewUtils2.hideView(mViewBinding.halfBackground)
            }
        })
    }
}
