package com.telriren.twocamera.onefoto.cover

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elrovio.camera.montage.MontageViewModel
import com.elrovio.util.hide
import com.elrovio.util.show
import com.elrovio.camera.montage.MontagePreviewViewModel
import com.elrovio.camera.montage.MontagePageFragment
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverCameraWindowBinding
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel

/**
 * 相机窗口蒙层：应用换装（montage）素材时显示换装入口，点击打开换装面板。换装面板与调整面板之间的切换、
 * 面板发出的换装指令（交给 AR 内核）和素材版本过低的提示也在这里。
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

    private val bpCameraViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(BpCameraViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.cover_camera_window_function
    }

    override fun initView() {
        // topFrame is fl_montage_enter, the entry of the montage dress panel.
        mViewBinding.topFrame.setOnClickListener {
            bottomFunctionViewModel.setFunction(BottomFunction.MONTAGE_DRESS)
            // Loads the applied material's montage data (parts, adjust params) for the panels.
            montageViewModel.requestMaterialData()
        }
    }

    override fun initData() {
        // The applied AR material decides whether the montage entry shows (group 6 only) and goes
        // with the shots taken (the confirm page's paywall and watermark read it).
        arGroupViewModel.currentMaterialLive.observe(container.mActivity, Observer {
            montageViewModel.setCurrentMaterial(it)
            bpCameraViewModel.effectState.arMaterial = it
        })
        montageViewModel.showMontage.observe(container.mActivity, Observer {
            if (it == true) mViewBinding.topFrame.show() else mViewBinding.topFrame.hide()
        })
        // The dress panel's adjust item posts false (open the adjust panel), the adjust page's icon
        // posts true (back to the dress panel).
        montageViewModel.initState.observe(container.mActivity, Observer {
            bottomFunctionViewModel.setFunction(if (it == false) BottomFunction.MONTAGE_ADJUST else BottomFunction.MONTAGE_DRESS)
        })
        // The panels' engine commands (RELOAD/SCALE/MOVE of a part) go to the AR kernel as face messages.
        montageViewModel.categoryIds.observe(container.mActivity, Observer { actions ->
            actions?.forEach { bpCameraViewModel.cameraEffectManager.arRenderProxy.sendFaceMessage(it) }
        })
        // Once the material's montage data is loaded (unlocked), the panel's groups are read again
        // for its gender.
        montageViewModel.purchaseState.observe(container.mActivity, Observer {
            if (it == true) ViewModelProviders.of(container.mActivity).get(MontagePreviewViewModel::class.java).loadGroups()
        })
        // A montage material newer than this app supports gets the version prompt.
        montageViewModel.materialReady.observe(container.mActivity, Observer {
            if (it == false) MontagePageFragment.MaterialAdapter.showVersionPrompt(container.mActivity)
        })
    }
}
