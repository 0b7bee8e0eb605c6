/*
 * Loads native libraries when the class is first used, then exposes one entry point that averages
 * brightness inside a face rectangle of an image byte buffer. The static block must finish before
 * the native method is callable. The public wrapper checks its Java arguments and then hands
 * everything to native code.
 */
package com.renvozo.mtlab.beautyplus.utils;

import android.graphics.RectF;
import android.util.Log;

public class FaceDetectUtil {

    static {
        //在加载beautyplusJNI之前，先加载依赖的共享库
        try {
            // Each library has its own try block, so a failed shared-runtime load is logged and
            // the next load still runs; the dependencies are tried before beautyplusJNI.
            System.loadLibrary("gnustl_shared");
        } catch (Throwable e) {
            Log.e("FleckCleaner", "gnustl_shared load fail");
            e.printStackTrace();
        }
        try {
            System.loadLibrary("c++_shared");
        } catch (Throwable e) {
            Log.e("FleckCleaner", "c++_shared load fail");
            e.printStackTrace();
        }
        try {
            System.loadLibrary("beautyplusJNI");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算亮度均值
     */
    public static int calculateAvgBrightness(byte[] data, int width, int height, int angle, RectF faceRegion) {

        // Returns -1 for null or empty data and for a null region, without calling native code.
        if (data == null || data.length == 0) {
            return (-1);
        }

        if (faceRegion == null)
            return (-1);

        // The rectangle is unpacked into four floats in left, top, right, bottom order to match
        // the native signature.
        return nativeCalculateAvgBrightness(data, width, height, angle, faceRegion.left, faceRegion.top, faceRegion.right, faceRegion.bottom);
    }

    private native static int nativeCalculateAvgBrightness(byte[] data, int width, int height, int angle, float left, float top, float right, float bottom);
}
