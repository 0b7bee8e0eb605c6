/*
 * Feeds recorder events into the cover's video session and screen state. Progress ticks update the
 * current clip and redraw the camera button's clip segments in video mode. Start opens a clip from
 * the current effect state. Completion finishes the clip with material reward and focus flags,
 * switches to movie mode, and may save the whole session.
 */
package com.telriren.twocamera.onefoto.cover

import com.elrovio.camera.ArMaterialHelper
import com.elrovio.materialmanager.ArRewardManager
import com.telriren.twocamera.onefoto.IVideoRecordListener

/**
 * 录制进度和结果的回调实现
 */
internal class CameraCaptureRecordCallback(private val cover: CameraCaptureCover) : IVideoRecordListener {

    override fun onUpdateVideoTime(t: Long) {
        cover.viewModel.videoSessionManager.updateCurrentClipProgress(t)
        cover.mViewBinding.cameraButton.setClips(
            cover.viewModel.videoSessionManager.clips
        )
        cover.captureViewModel.cameraVideoChangeEvent.value = CameraCaptureViewModel.MODE_VIDEO
    }

    override fun onVideoStart() {
        val effect = cover.viewModel.effectState
        cover.viewModel.videoSessionManager.startClipFromInfo(effect)
    }

    override fun onVideoComplete(videoWidth: Int, videoHeight: Int, t: Long, path: String) {
        val effect = cover.viewModel.effectState
        val isSupportFocus = cover.baseModel.isFocusSupport()

        val isGroupVip = ArMaterialHelper.isIpGroupMaterial(effect.arMaterial)

        val curAr = effect.arMaterial
        // The flag is false when no AR material is set; otherwise it is the reward manager's
        // answer for that material's paid-info number.
        val isVip = curAr?.let { ArRewardManager.getInstance().isRewarded(it.arMaterialPaidInfoNumber) } ?: false
        val materialId = curAr?.number ?: -1

        cover.captureViewModel.cameraVideoChangeEvent.value = CameraCaptureViewModel.MODE_MOVIE

        cover.viewModel.videoSessionManager.finishClip(
            path, videoWidth, videoHeight, isVip, isGroupVip, materialId, isSupportFocus,
            listOf(path)
        )

        // In capture mode the session is saved right after every clip; otherwise it is saved only
        // once the session manager reports its last clip complete.
        if (cover.captureViewModel.isCaptureMode() || cover.viewModel.videoSessionManager.isLastClipComplete()) {
            cover.withVideoSession { currentClip ->
                cover.saveVideoSession(currentClip, cover.viewModel.videoSessionManager.hasMultipleClips(), "")
            }
        }
    }

    override fun onVideoError() {
    }
}
