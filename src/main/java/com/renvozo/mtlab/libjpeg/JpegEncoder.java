/*
 * Encodes a Bitmap to JPEG bytes in native code, loading the native library once when the class
 * initializes.
 */
package com.renvozo.mtlab.libjpeg;

import android.graphics.Bitmap;

/**
 * Jpeg压缩编码器
 */
public class JpegEncoder {

    static {
        // Runs on class initialization, before compressBitmapToMemory can be called.
        loadNativeLibrary();
    }

    public static void loadNativeLibrary() {
        sdk.loader.NativeLoader.loadLibrary("");
    }

    /**
     * 压缩bitmap图片到内存
     *
     * @return 返回bitmap转换后的字节数组
     */
    public native static byte[] compressBitmapToMemory(Bitmap bitmap, int quality);


}
