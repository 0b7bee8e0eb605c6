package com.telriren.twocamera.onefoto.cover

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elrovio.camera.CameraCallback
import com.elrovio.camera.VideoSessionManager
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.CoverCameraCaptureBinding
import com.elrovio.util.delegate.ProcessHandler
import com.elrovio.util.delegate.process.VideoRecordProcess
import com.telriren.twocamera.onefoto.BpCameraViewModel
import com.telriren.twocamera.onefoto.TakePictureInfo
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunction
import com.telriren.twocamera.onefoto.cover.bottomFunction.BottomFunctionViewModel
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFunctionViewModel

/**
 * 拍摄栏：拍摄按钮、切换拍照/视频的 tab。拍照模式下点击（或按音量键）拍照；
 * 视频模式下点击开始录制，再点击停止，录好的片段交给视频确认页。
 */
class CameraCaptureCover : AbsCover<CoverCameraCaptureBinding>() {

    val viewModel: BpCameraViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(BpCameraViewModel::class.java)
    }

    /** The same camera model; the record callbacks read the camera state through this name. */
    val baseModel: BpCameraViewModel
        get() = viewModel

    val captureViewModel: CameraCaptureViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(CameraCaptureViewModel::class.java)
    }

    val bottomFunctionViewModel: BottomFunctionViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(BottomFunctionViewModel::class.java)
    }

    val effectFunctionViewModel: EffectFunctionViewModel by lazy {
        ViewModelProviders.of(container.mActivity).get(EffectFunctionViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.cover_camera_capture

    override fun initView() {
        mViewBinding.cameraButton.setOnClickListener { onShutter(0) }
        // The effect entry (ll_filter_enter / iv_effect_enter) opens the effect panel on its last
        // tab (Look the first time); the AR entry (ll_ar_enter / iv_ar_enter) the last AR panel.
        val openEffect = View.OnClickListener {
            bottomFunctionViewModel.setFunction(BottomFunction.EFFECT)
            effectFunctionViewModel.showLast()
        }
        mViewBinding.rightPanel.setOnClickListener(openEffect)
        mViewBinding.fourthButton.setOnClickListener(openEffect)
        val openAr = View.OnClickListener { bottomFunctionViewModel.restoreFunction() }
        mViewBinding.leftPanel.setOnClickListener(openAr)
        mViewBinding.firstButton.setOnClickListener(openAr)
        // While a video/movie session holds clips: the finish button (iv_video_finish) takes what is
        // recorded to the video confirm, the delete button (iv_delete_video) drops the last clip.
        mViewBinding.fifthButton.setOnClickListener { withVideoSession { saveVideoSession(it, viewModel.videoSessionManager.hasMultipleClips(), "") } }
        mViewBinding.thirdButton.setOnClickListener { viewModel.videoSessionManager.deleteLastClip() }
        // The photo / video / movie tabs (modes 0, 2, 3, as CameraCaptureViewModel names them) set
        // the capture mode the shutter reads; no switch while a recording runs.
        mViewBinding.switchTab.setOnCameraModeSwitchListener(object : CameraCallback {
            override fun onStateChanged(oldMode: Int, newMode: Int, fromGuide: Boolean) = captureViewModel.updateMode(newMode)

            override fun isBusy(): Boolean = mViewBinding.cameraButton.isRecording()
        })
    }

    override fun initData() {
        viewModel.videoRecordListener = CameraCaptureRecordCallback(this)
        viewModel.takePictureStateEvent.observe(container.mActivity, Observer {
            // The button takes no second capture while one is running.
            mViewBinding.cameraButton.isEnabled = it != com.telriren.twocamera.onefoto.BaseBpCameraViewModel.VALUE_ON
        })
    }

    /**
     * @param takePictureBtn 0 shutter button, 1 volume key, 2 screen touch
     */
    fun onShutter(takePictureBtn: Int) {
        // The movie tab takes a photo too; its confirm page (MovieConfirmFragment) puts the flare on it.
        if (captureViewModel.isVideoMode()) {
            if (mViewBinding.cameraButton.isRecording()) {
                viewModel.stopRecording()
                mViewBinding.cameraButton.stopRecording()
            } else {
                mViewBinding.cameraButton.isEnabled = false
                StartRecordRunnable(this).run()
            }
            return
        }
        val flash = !viewModel.isFrontCamera() && "off" != viewModel.cameraParams.flashMode
        viewModel.takePicture(TakePictureInfo(takePictureBtn, 0, flash))
    }

    /**
     * Runs the recording start when the camera may record now; false when it may not.
     */
    fun runRecordBlock(block: () -> Unit): Boolean {
        if (!viewModel.enableTakePicture() || viewModel.videoSessionManager.isMerging()) {
            return false
        }
        block()
        return true
    }

    /**
     * Hands the session's recording to [block]: the one clip, or all clips joined.
     */
    fun withVideoSession(block: (VideoSessionManager.VideoClip) -> Unit) {
        val session = viewModel.videoSessionManager
        val clip = if (session.hasMultipleClips()) session.mergeClips() else session.lastClip
        clip?.let(block)
    }

    /**
     * Opens the video confirm page on the recorded clip; a saved video ends the session (its clips are done).
     */
    fun saveVideoSession(clip: VideoSessionManager.VideoClip, multiRecord: Boolean, from: String) {
        val arVideoInfo = com.elrovio.camera.beauty.ArAnalyAgent.ArVideoInfo.createArVideoInfo(
                viewModel.videoSessionManager, com.elrovio.camera.mvp.CameraParamsModel(), com.elrovio.camera.mvp.FilterParamsModel())
        ProcessHandler(container.mActivity).execute(object : VideoRecordProcess(clip.path, clip.width, clip.height, multiRecord, arVideoInfo, from) {
            override fun onEditSuccess() {
                viewModel.videoSessionManager.clearAllClips()
            }

            override fun onSubscribeResult(multiRecord: Boolean) {
            }
        })
    }

    override fun onDispatchPhysicKeyEvent(event: KeyEvent?): Boolean {
        // The volume keys take the picture, once per press.
        if (event != null && (event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (event.action == KeyEvent.ACTION_UP) {
                onShutter(1)
            }
            return true
        }
        return false
    }
}
