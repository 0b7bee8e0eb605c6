/*
 * Cover contract that adds lifecycle observation and callbacks for changes to the camera viewport
 * and the cover's full area.
 */
package com.telriren.twocamera.onefoto.cover

import android.graphics.Rect
import androidx.lifecycle.LifecycleObserver

interface ICover : IAttachTransaction, LifecycleObserver {
    /**
     * 相机可见区域宽高变化时会调用
     */
    fun onCameraVisibleSizeChange(cameraViewPort: Rect, fraction: Float)

    fun onCoverSizeChange(fullRect: Rect, cameraViewPort: Rect)
}
