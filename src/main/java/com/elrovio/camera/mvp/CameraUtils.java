/*
 * Static helpers that turn stored camera settings into values the camera code uses: flash strings,
 * smoothing percents and two int mappings.
 */
package com.elrovio.camera.mvp;

import com.renvozo.library.camera.MTCamera;

/**
 * 相机工具类
 */
public class CameraUtils {

    /**
     * 根据setting值获取实际的flashmode
     *
     * FlashMode 对应规则
     * auto         自动
     * on           闪光灯
     * off          关闭
     * torch        常亮
     *
     * @return flashMode，默认为off
     */
    public static String normalizeFlashMode(String setting) {
        // Only the exact lowercase strings auto, torch and on pass through; null, AUTO or any
        // other text becomes off.
        String flashMode;
        if ("auto".equals(setting)) {
            flashMode = "auto";
        } else if ("torch".equals(setting)) {
            flashMode = "torch";
        } else if ("on".equals(setting)) {
            flashMode = "on";
        } else {
            flashMode = "off";
        }
        return flashMode;
    }

    public static int getSmoothLevelPercent(int level) {
        final float[] defaultLevelPercent = {
                0.05f, 0.13f, 0.26f, 0.39f, 0.52f, .65f, .78f
        };
        // Clamps level to 0..6 before indexing: 10 gives 78, -1 gives 5 and 3 gives 39.
        level = level > defaultLevelPercent.length - 1 ? defaultLevelPercent.length - 1 : level;
        level = level < 0 ? 0 : level;
        return Math.round(defaultLevelPercent[level] * 100f);
    }

    public static MTCamera.c_2 toCameraMode(int CameraMode) {
        switch (CameraMode) {
            case 2:
                return MTCamera.d_2.g;
            case 3:
                return MTCamera.d_2.a;
            default:
                return MTCamera.d_2.e;
        }
    }

    /**
     * Swaps 1 and 2; any other input, including 0, gives 4.
     */
    public static int toCameraFacing(int cameraFacing) {
        switch (cameraFacing) {
            case 2:
                return 1;
            case 1:
                return 2;
            default:
                return 4;
        }
    }

}
