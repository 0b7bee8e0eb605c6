/*
 * Shows a top bar of close, camera-switch and flash buttons over the movie recording screen,
 * driven by view models shared across the activity. initView must run before initData, because
 * initData observes the lateinit view models that initView fetches. LiveData observers set the
 * bar's visibility, the flash label and the switch button's state. Clicks and the back key reach
 * the same discard dialog, which clears recorded clips and sets MODE_DEFAULT. Geometry callbacks
 * switch the button colors depending on where the preview sits under the bar.
 */
package com.telriren.twocamera.onefoto.cover

import android.graphics.Color
import android.graphics.Rect
import android.hardware.Camera
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import dialog.BaseBindingDialog
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.armaterial.ArGiphyMaterialViewModel
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverCameraVideoRecordTopBarBinding
import com.elrovio.util.ResourcesUtils
import com.elrovio.util.ViewUtils2
import com.elrovio.widget.dialog.pager.ConfirmDialog
import com.elrovio.widget.dialog.pager.SecondaryClickListener
import com.renvozo.library.device.DeviceUtils
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.cover.tips.TipsViewModel

class CameraVideoRecordTopBarCover : AbsCover<CoverCameraVideoRecordTopBarBinding>(), View.OnClickListener {

    /**
     * Resolved lazily from the activity scope on first use in initData, so it is the same instance
     * other activity-scoped users get.
     */
    val arGiphyMaterialViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(ArGiphyMaterialViewModel::class.java)
    }
    lateinit var mCameraCaptureViewModel: CameraCaptureViewModel
    lateinit var mBpCameraViewModel: BpCameraViewModel
    lateinit var mCameraConfigViewModel: CameraConfigViewModel
    lateinit var tipsViewModel: TipsViewModel

    override fun getLayoutId(): Int {
        return R.layout.cover_camera_video_record_top_bar
    }

    override fun initData() {
        // The bar is visible only in MODE_MOVIE while a video session is recording; the other
        // three listed modes hide it, and a value matching none of the constants leaves visibility
        // as it was.
        mCameraCaptureViewModel.cameraVideoChangeEvent.observe(container.mActivity, Observer {
            when (it) {
                CameraCaptureViewModel.MODE_DEFAULT -> mViewBinding.flVideoTop.visibility = View.GONE
                CameraCaptureViewModel.MODE_CAPTURE -> mViewBinding.flVideoTop.visibility = View.GONE
                CameraCaptureViewModel.MODE_VIDEO -> mViewBinding.flVideoTop.visibility = View.GONE
                CameraCaptureViewModel.MODE_MOVIE -> {
                    if (mBpCameraViewModel.isVideoRecording()) {
                        mViewBinding.flVideoTop.visibility = View.VISIBLE
                        showFlashIconIfNeed()
                    } else {
                        mViewBinding.flVideoTop.visibility = View.GONE
                    }
                }
            }
        })
        // Null values are ignored; true or false shows or hides the whole cover root,
        // independently of the mode observer above, so whichever event arrives last decides.
        arGiphyMaterialViewModel.loading.observe(container.mActivity, Observer {
            it?.let {
                if (it) {
                    ViewUtils2.show(mViewBinding.root)
                } else {
                    ViewUtils2.hide(mViewBinding.root)
                }
            }
        })
        mCameraConfigViewModel.flashModeEvent.observe(container.mActivity, Observer {
            when (it) {
                // Any mode other than torch, including null, is shown and applied as off.
                Camera.Parameters.FLASH_MODE_TORCH -> {
                    mViewBinding.ifvFlash.text = ResourcesUtils.getString(R.string.if_flash_always_light)
                    // The label always follows the event, but the tip and the forced camera flash
                    // mode only happen while the event's isEnabled flag is set.
                    if (mCameraConfigViewModel.flashModeEvent.isEnabled) {
                        tipsViewModel.showTips(ResourcesUtils.getString(R.string.camera_flash_permanent_on))
                        mBpCameraViewModel.forceSetFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
                    }
                }
                else -> {
                    mViewBinding.ifvFlash.text = ResourcesUtils.getString(R.string.if_flash_close)
                    if (mCameraConfigViewModel.flashModeEvent.isEnabled) {
                        tipsViewModel.showTips(ResourcesUtils.getString(R.string.camera_flash_off))
                        mBpCameraViewModel.forceSetFlashMode(Camera.Parameters.FLASH_MODE_OFF)
                    }
                }
            }
        })
        mBpCameraViewModel.switchCameraEvent.observe(container.mActivity, Observer {
            it?.let {
                // Null is ignored; false dims the button to half alpha and drops its press state,
                // while onClick separately refuses the switch.
                if (it) {
                    mViewBinding.ifvSwitch.alpha = 1.0F
                    mViewBinding.ifvSwitch.setNeedPressState(true)
                } else {
                    mViewBinding.ifvSwitch.alpha = 0.5F
                    mViewBinding.ifvSwitch.setNeedPressState(false)
                }
            }
        })
    }

    override fun initView() {
        mCameraCaptureViewModel = ViewModelProviders.of(container.mActivity).get(CameraCaptureViewModel::class.java)
        mBpCameraViewModel = ViewModelProviders.of(container.mActivity).get(BpCameraViewModel::class.java)
        mCameraConfigViewModel = ViewModelProviders.of(container.mActivity).get(CameraConfigViewModel::class.java)
        tipsViewModel = ViewModelProviders.of(container.mActivity).get(TipsViewModel::class.java)
        mViewBinding.ifvClose.setOnClickListener(this)
        mViewBinding.ifvSwitch.setOnClickListener(this)
        mViewBinding.ifvFlash.setOnClickListener(this)
    }

    private fun showFlashIconIfNeed() {
        // The flash button is hidden only when all four hold: back camera, video mode, no clip
        // currently being captured, and a recording session in progress; for example, the front
        // camera always shows it.
        if (!mBpCameraViewModel.isFrontCamera() && mCameraCaptureViewModel.isVideoMode() && !mCameraCaptureViewModel.isRecording() && mBpCameraViewModel.isVideoRecording()) {
            ViewUtils2.hide(mViewBinding.ifvFlash)
        } else {
            ViewUtils2.show(mViewBinding.ifvFlash)
        }
    }

    /**
     * Remembers the last applied style so changeTopBarStyle restyles only when the overlap state
     * flips.
     */
    var isWhiteColor = false

    override fun onClick(v: View?) {
        when (v) {
            mViewBinding.ifvClose -> {
                if (mBpCameraViewModel.isVideoRecording()) {
                    // The dialog appears only while a session exists; confirming clears every
                    // clip, dismisses, then sets MODE_DEFAULT, which the observer in initData
                    // turns into hiding the bar.
                    ConfirmDialog.show11(null, ResourcesUtils.getString(R.string.sure_want_to_discard_video),
                            ResourcesUtils.getString(R.string.ok), object : SecondaryClickListener {
                        override fun onClick(dialog: BaseBindingDialog<*>) {
                            mBpCameraViewModel.videoSessionManager.clearAllClips()
                            dialog.dismiss()
                            mCameraCaptureViewModel.cameraVideoChangeEvent.value = CameraCaptureViewModel.MODE_DEFAULT
                        }
                    }, ResourcesUtils.getString(com.renvozo.shortcut.R.string.cancel), null, true, null)
                }
            }
            mViewBinding.ifvSwitch -> {
                // When the switch event is not true, a tip is shown and the camera is left
                // unchanged.
                if (!ViewUtils2.isTrue(mBpCameraViewModel.switchCameraEvent.value)) {
                    tipsViewModel.showTips(ResourcesUtils.getString(R.string.switching_camera_lenses_is_not_supported))
                    return
                }
                mBpCameraViewModel.switchCamera()
                // Switching lenses changes the front-camera condition in showFlashIconIfNeed, so
                // flash visibility is re-evaluated right after.
                showFlashIconIfNeed()
            }
            mViewBinding.ifvFlash -> {
                // Only requests a toggle with the current facing; the resulting mode comes back
                // through the flashModeEvent observer, which updates the label and the camera.
                mCameraConfigViewModel.toggleFlash(mBpCameraViewModel.isFrontCamera(), true)
            }
        }
    }

    override fun onCoverSizeChange(fullRect: Rect, cameraViewPort: Rect) {
        super.onCoverSizeChange(fullRect, cameraViewPort)
        // Both geometry callbacks restyle from the new viewport so the colors track the preview as
        // it resizes or animates.
        changeTopBarStyle(cameraViewPort)
    }

    override fun onCameraVisibleSizeChange(cameraViewPort: Rect, fraction: Float) {
        super.onCameraVisibleSizeChange(cameraViewPort, fraction)
        changeTopBarStyle(cameraViewPort)
    }

    private fun changeTopBarStyle(preViewPort: Rect) {
        // The preview counts as under the bar when its top is above the converted 62 threshold; if
        // that threshold is 186 px, a top of 0 gives white stroked buttons and a top of 200 gives
        // black ones.
        val isTopBarOnPreview = preViewPort.top < DeviceUtils.dipToPx(62f)
        if (isWhiteColor != isTopBarOnPreview) {
            isWhiteColor = isTopBarOnPreview
            mViewBinding.ifvClose.setTextColor(if (isWhiteColor) Color.WHITE else Color.BLACK)
            mViewBinding.ifvSwitch.setTextColor(if (isWhiteColor) Color.WHITE else Color.BLACK)
            mViewBinding.ifvFlash.setTextColor(if (isWhiteColor) Color.WHITE else Color.BLACK)

            mViewBinding.ifvClose.setShowStroke(isWhiteColor)
            mViewBinding.ifvSwitch.setShowStroke(isWhiteColor)
            mViewBinding.ifvFlash.setShowStroke(isWhiteColor)
        }
    }

    override fun onDispatchPhysicKeyEvent(event: KeyEvent?): Boolean {
        // Only back-key release is handled here; while a session is recording the event is
        // consumed even if a clip is being captured, so back does nothing mid-clip and shows the
        // discard dialog only between clips.
        if (event?.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBpCameraViewModel.isVideoRecording()) {
                if (!mCameraCaptureViewModel.isRecording()) {
                    ConfirmDialog.show11(null, ResourcesUtils.getString(R.string.sure_want_to_discard_video),
                            ResourcesUtils.getString(R.string.ok), object : SecondaryClickListener {
                        override fun onClick(dialog: BaseBindingDialog<*>) {
                            mBpCameraViewModel.videoSessionManager.clearAllClips()
                            dialog.dismiss()
                            mCameraCaptureViewModel.cameraVideoChangeEvent.value = CameraCaptureViewModel.MODE_DEFAULT
                        }
                    }, ResourcesUtils.getString(com.renvozo.shortcut.R.string.cancel), null, true, null)
                }
                return true
            }
        }
        // With no recording session, the key goes to the default cover handling.
        return super.onDispatchPhysicKeyEvent(event)
    }
}
