package com.telriren.twocamera.onefoto.idcard

import android.graphics.Rect
import android.widget.FrameLayout
import com.telriren.twocamera.onefoto.cover.CoverContainer
import com.telriren.twocamera.onefoto.cover.ICover

/**
 * Keeps the ID-photo camera's preview on the camera view port the covers are laid out for.
 */
class IDCardCameraLayoutCover : ICover {

    private lateinit var container: CoverContainer

    override fun onAttach(container: CoverContainer) {
        this.container = container
    }

    override fun onCameraVisibleSizeChange(cameraViewPort: Rect, fraction: Float) {
    }

    override fun onCoverSizeChange(fullRect: Rect, cameraViewPort: Rect) {
        val cameraLayout = container.mMTCameraLayout
        val params = cameraLayout.layoutParams as? FrameLayout.LayoutParams ?: return
        params.width = cameraViewPort.width()
        params.height = cameraViewPort.height()
        params.leftMargin = cameraViewPort.left
        params.topMargin = cameraViewPort.top
        cameraLayout.layoutParams = params
    }
}
