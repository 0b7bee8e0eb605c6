package com.telriren.twocamera.onefoto

import com.renvozo.library.camera.MTCamera
import com.fentelio.camera.R

/**
 * 持有拍照相关参数的 data class
 *
 * @property flashMode 闪光灯模式
 * @property pictureRatio 比例 id
 * @property cameraId 摄像头 id
 * @property arCoreFaceId AR 人脸 id
 * @property faceCount 人脸数，默认 0
 * @property gender 性别，默认 -1
 */
data class CameraParams(
    var flashMode: String,
    var pictureRatio: Int,
    var cameraId: Int,
    var arCoreFaceId: Int,
    var exportValue: Int,
    var faceCount: Int = 0,
    var gender: Int = -1,
) {
    /**
     * 根据比例 id 设置 [MTCamera.r] 的参数
     */
    fun applyModeParams(config: MTCamera.r?, mode: Int = pictureRatio) {
        // A null config leaves nothing changed. A mode other than 1, 2 or 3 also returns without
        // touching config.
        config ?: return

        //比例

        when (mode) {
            // Mode 1 adds the offset only when the u() check passes; otherwise d stays 0.
            1 -> {
                var offset = 0
                if (com.renvozo.library.device.DeviceUtils.isUltraWideScreen()) {
                    offset = com.renvozo.library.k.d.ResourceUtils.getDimension(R.dimen.collapseActionView).toInt()
                }
                config.i = MTCamera.d_2.e
                config.d = offset


                config.h = 1
            }

            2 -> {
                val navBarHeight = com.elrovio.camera.mvp.CameraConstants.getNavBarHeight()
                config.i = MTCamera.d_2.g
                config.d = navBarHeight

                config.h = 1
            }

            // Mode 3 resets both d and h to 0, so no value from an earlier mode 1 or 2 call
            // remains.
            3 -> {
                config.i = MTCamera.d_2.a
                config.d = 0
                config.h = 0
            }

        }
    }
}
