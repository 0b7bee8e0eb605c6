package com.telriren.twocamera.onefoto.cover.montage

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elrovio.camera.montage.MontageViewModel
import com.elrovio.camera.montage.bean.MontageAdjustManager
import com.elrovio.util.hide
import com.elrovio.util.show
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.MontageTopBarBinding
import com.telriren.twocamera.onefoto.cover.AbsCover
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel

/**
 * 换装面板打开时的顶栏：显示当前分组的名字；关闭按钮保存这次换装的修改并收起面板。
 */
class MontageTopBarCover : AbsCover<MontageTopBarBinding>() {

    private val montageViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(MontageViewModel::class.java)
    }

    private val bottomFunctionViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(BottomFunctionViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.cover_montage_material_top_bar
    }

    override fun initView() {
        mViewBinding.root.hide()
        mViewBinding.closeButton.setOnClickListener {
            MontageAdjustManager.getInstance().saveMaterial(container.mActivity, montageViewModel.currentMaterial)
            bottomFunctionViewModel.setFunction(null)
        }
    }

    override fun initData() {
        bottomFunctionViewModel.functionLiveData.observe(container.mActivity, Observer {
            if (bottomFunctionViewModel.isMontage()) mViewBinding.root.show() else mViewBinding.root.hide()
        })
        // The dress panel posts the name of the group it shows.
        montageViewModel.errorMessage.observe(container.mActivity, Observer {
            mViewBinding.titleText.text = it
        })
    }
}
