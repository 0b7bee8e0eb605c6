package com.telriren.twocamera.onefoto.cover.montage

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.toast.ToastUtils
import com.elrovio.util.hide
import com.elrovio.util.show
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverCreateMontageBinding
import com.telriren.overlay.TelriRen3Activity
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.AbsCover
import com.telriren.twocamera.onefoto.cover.CameraCaptureViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArGroupViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialManager

/**
 * 新建蒙太奇模式（拍摄模式 5）：换装分组的“+”进入。拍一张脸（或在相册的换装选脸模式里选一张），照片交给
 * [CreateMontageViewModel] 生成新的换装素材；生成后加入换装分组并应用，回到原来的模式。没找到人脸时显示提示。
 */
class CreateMontageCover : AbsCover<CoverCreateMontageBinding>() {

    companion object {
        /** The album's montage face pick; its result comes back to the camera screen. */
        const val REQUEST_MONTAGE_FACE = 0x3a7
    }

    private val captureViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(CameraCaptureViewModel::class.java)
    }

    private val createMontageViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(CreateMontageViewModel::class.java)
    }

    private val arGroupViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(ArGroupViewModel::class.java)
    }

    private val bottomFunctionViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(BottomFunctionViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.cover_create_montage
    }

    override fun initView() {
        mViewBinding.root.hide()
        mViewBinding.ifvBack.setOnClickListener { captureViewModel.restoreLastMode() }
        mViewBinding.ifvSwitch.setOnClickListener {
            ViewModelProviders.of(container.mActivity).get(BpCameraViewModel::class.java).switchCamera()
        }
        // The capture bar's montage album entry opens the album in its montage face-pick mode.
        container.findCachedView(R.id.tvMontageAlbum)?.setOnClickListener {
            container.mActivity.startActivityForResult(Intent(container.mActivity, TelriRen3Activity::class.java)
                .putExtra(TelriRen3Activity.FROM_EXTRA, TelriRen3Activity.MODE_MONTAGE), REQUEST_MONTAGE_FACE)
        }
    }

    override fun initData() {
        // The montage group's add button and add icon post an item of type 5: create a montage.
        arGroupViewModel.effectLive.observe(container.mActivity, Observer {
            if (it?.type == 5) {
                bottomFunctionViewModel.setFunction(null)
                captureViewModel.updateMode(5)
            }
        })
        captureViewModel.cameraCaptureModeEvent.observe(container.mActivity, Observer {
            val creating = captureViewModel.isCreateMontageMode()
            if (creating) mViewBinding.root.show() else mViewBinding.root.hide()
            container.findCachedView(R.id.tvMontageAlbum)?.visibility = if (creating) View.VISIBLE else View.GONE
            mViewBinding.tvMontageNoFaceTip.hide()
        })
        createMontageViewModel.updateMontageFollowEvent.observe(container.mActivity, Observer {
            when (it) {
                CreateMontageViewModel.stateFailed() -> mViewBinding.tvMontageNoFaceTip.show()
                CreateMontageViewModel.stateError() -> ToastUtils.showShort(container.mActivity.getString(R.string.montage_internet_error))
                else -> mViewBinding.tvMontageNoFaceTip.hide()
            }
        })
        // The new montage joins the montage group and is applied on the camera.
        createMontageViewModel.createMontageEvent.observe(container.mActivity, Observer {
            it ?: return@Observer
            ArMaterialManager.getInstance().insertMontage(it)
            captureViewModel.restoreLastMode()
            arGroupViewModel.applyMaterial(it)
        })
    }

    override fun onDispatchBackPressed(): Boolean {
        if (!captureViewModel.isCreateMontageMode()) {
            return false
        }
        captureViewModel.restoreLastMode()
        return true
    }
}
