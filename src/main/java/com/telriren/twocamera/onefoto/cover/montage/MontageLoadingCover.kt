package com.telriren.twocamera.onefoto.cover.montage

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elrovio.util.hide
import com.elrovio.util.show
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverMontageLoadingBinding
import com.telriren.twocamera.onefoto.cover.AbsCover

/**
 * 新建蒙太奇上传、生成中的等待层：显示上传的照片和加载动画；返回键取消这次生成。
 */
class MontageLoadingCover : AbsCover<CoverMontageLoadingBinding>() {

    private val createMontageViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(CreateMontageViewModel::class.java)
    }

    /** Back reaches this cover before the create-montage cover under it. */
    override val priority: Int
        get() = 1

    override fun getLayoutId(): Int {
        return R.layout.cover_montage_loading
    }

    override fun initView() {
        mViewBinding.root.hide()
    }

    override fun initData() {
        createMontageViewModel.loadingImageEvent.observe(container.mActivity, Observer {
            mViewBinding.loadingImage.setImageBitmap(it)
        })
        createMontageViewModel.updateMontageFollowEvent.observe(container.mActivity, Observer {
            if (it == CreateMontageViewModel.stateUploading()) {
                mViewBinding.root.show()
                mViewBinding.loadingAnimation.playAnimation()
            } else {
                mViewBinding.loadingAnimation.cancelAnimation()
                mViewBinding.root.hide()
            }
        })
    }

    override fun onDispatchBackPressed(): Boolean {
        if (!createMontageViewModel.isUploadingMontage()) {
            return false
        }
        createMontageViewModel.cancelUploadingMontage(true)
        return true
    }
}
