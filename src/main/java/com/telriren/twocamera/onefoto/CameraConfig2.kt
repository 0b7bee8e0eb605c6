/*
 * Configures an AR camera from a CameraParams that must be set before use: facing comes from
 * arCoreFaceId, preview parameters are reset, and back-facing devices map to camera index 1.
 */
package com.telriren.twocamera.onefoto

import com.renvozo.library.camera.MTCamera

/**
 * ArCore 相机配置：按 [cameraParams] 选择前置 "FRONT_FACING" 或后置 "BACK_FACING"，并重置预览参数。
 */
class CameraConfig2 : com.renvozo.library.d.a.ArCamera.Config() {

    /**
     * This must be assigned before getFacing runs, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraParams: CameraParams

    override fun getFacing(): String {
        // Only arCoreFaceId 1 picks the front camera; any other value, including 0, picks the back
        // one.
        return if (cameraParams.arCoreFaceId == 1) "FRONT_FACING" else "BACK_FACING"
    }

    override fun applyPreviewParams(previewParams: com.renvozo.library.d.a.ArCamera.PreviewParams): com.renvozo.library.d.a.ArCamera.PreviewParams {
        // Any incoming topOffset and alignment values are overwritten with 0 every time.
        previewParams.ratio = MTCamera.d_2.a
        previewParams.topOffset = 0
        previewParams.alignment = 0
        return previewParams
    }

    override fun getCameraIndex(cameraInfo: com.renvozo.library.d.a.ArCamera.DeviceInfo?): Int {
        // A null cameraInfo or a null facing falls back to the superclass index.
        val cameraId = cameraInfo?.getFacing() ?: return super.getCameraIndex(cameraInfo)
        return if ("BACK_FACING" == cameraId) {
            1
        } else {
            super.getCameraIndex(cameraInfo)
        }
    }
}
