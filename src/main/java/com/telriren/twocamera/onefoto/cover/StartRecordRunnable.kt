/*
 * Starts a recording from inside the cover's record block, passing the last clip's height and
 * width so later clips use the same size. When the block returns true, the button shows recording,
 * and the mode is movie if clips exist or default if not. The button is enabled again in every
 * case.
 */
package com.telriren.twocamera.onefoto.cover

import com.quarerio.cameraselfie.telriren.sweetcamera.util.PathUtil

internal class StartRecordRunnable(private val cover: CameraCaptureCover) : Runnable {

    // 开始录制
    override fun run() {
        val isBlock = cover.runRecordBlock {
            // Both stay -1 when the session has no clips, so startRecording gets no earlier size.
            var height = -1
            var width = -1
            if (cover.viewModel.videoSessionManager.hasClips()) {
                val videoSession = cover.viewModel.videoSessionManager.lastClip
                height = videoSession.height
                width = videoSession.width
            }
            cover.viewModel.startRecording(height, width, PathUtil.generateTempVideoPath())
        }

        val cameraButton = cover.mViewBinding.cameraButton
        cameraButton.isEnabled = true
        if (isBlock) {
            cover.mViewBinding.cameraButton.startRecording()
            if (cover.viewModel.videoSessionManager.hasClips()) {
                cover.captureViewModel.cameraVideoChangeEvent.value =
                    CameraCaptureViewModel.MODE_MOVIE
            } else {
                cover.captureViewModel.cameraVideoChangeEvent.value =
                    CameraCaptureViewModel.MODE_DEFAULT
            }
        }

        cover.mViewBinding.cameraButton.isEnabled = true
    }
}
