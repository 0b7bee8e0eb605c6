/*
 * Wraps a native face-point object held as a long handle. The constructor obtains the handle. The
 * run overloads pass it to the native* helpers together with image dimensions or a Bitmap and a
 * FaceData handle, and getLandmarks reads the points back as flat x,y floats and builds PointF
 * objects from them. reset passes FaceData to the object before another run, and finalize releases
 * the handle when the Java object is collected. Each run overload times its call and logs the
 * duration; it returns false without calling a helper when its input is null or its sizes are not
 * positive.
 */
package com.renvozo.core.face;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.renvozo.core.NativeBaseClass;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NDebug;
import com.renvozo.core.types.NativeBitmap;

import java.util.ArrayList;

public class InterPoint extends NativeBaseClass {
    /* ************************ 声明变量 ************************* */
    protected long nativeInstance = 0; // 本地对象指针，记录本地对象地址

    /* ************************ 构造与析构 ************************* */

    /**
     * 构造函数，用于创建本地对象
     */
    public InterPoint() {
        trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                // Only creation goes through trySyncRunNativeMethod, so only here does a link
                // failure lead to a library reload and a retry; the other methods call their
                // helpers directly.
                nativeInstance = nativeCreate();
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        try {
            NDebug.e(NDebug.TAG, "java finalize InterPoint obj address=" + this.nativeInstance);
            // Passes the handle to finalizer even when it is 0. super.finalize sits in finally, so
            // it runs even if logging or the release throws.
            finalizer(nativeInstance);
        } finally {
            super.finalize();
        }
    }

    /* *************************** 暴露API接口 *************************** */
    /**
     * 识别点位类型
     */
    public enum PointType {
        /**
         * Each constant's nativeInt is sent as pointCount to nativeGetPoints; for example,
         * TYPE_211 sends 211.
         */
        TYPE_171(171),
        TYPE_211(211),
        TYPE_310(310);

        final int nativeInt;

        PointType(int newValue) {
            nativeInt = newValue;
        }
    }

    /**
     * 获取点位
     *
     * @param faceIndex 第几张人脸
     * @param type 识别到的点的数量，为null时使用TYPE_171
     * @return 返回点位坐标，没有点位时返回null
     */
    public ArrayList<PointF> getLandmarks(int faceIndex, PointType type) {
        // A null type falls back to 171 points rather than failing.
        if (type == null) {
            type = PointType.TYPE_171;
        }

        // The helper returns flattened pairs: index 2i holds x and index 2i+1 holds y.
        float[] points = nativeGetPoints(nativeInstance, faceIndex, type.nativeInt);
        ArrayList<PointF> tmpPoints = null;
        // A null or empty array gives null rather than an empty list, so callers must check for
        // null.
        if (points != null && points.length > 0) {
            tmpPoints = new ArrayList<>();
            // Integer division drops an odd trailing value: an array of length 7 gives 3 points,
            // built from indices 0 to 5.
            for (int i = 0; i < points.length / 2; ++i) {
                PointF p = new PointF(points[2 * i], points[2 * i + 1]);
                // Adding at index i is the same as appending, because i always equals the list's
                // current size.
                tmpPoints.add(i, p);
            }
        }
        return tmpPoints;
    }

    /**
     * 按NativeBitmap的尺寸运行。
     *
     * @param nativeBitmap NativeBitmap的实例，为null时返回false
     * @param commData FaceData的实例
     * @return true 成功
     */

    public boolean run(NativeBitmap nativeBitmap, FaceData commData) {
        boolean bingo = false;

        long timeBegin = System.currentTimeMillis();
        if (nativeBitmap != null) {
            // Only the bitmap's width and height reach the helper; the bitmap object itself is not
            // passed.
            bingo = nativeRun(nativeInstance, nativeBitmap.getWidth(), nativeBitmap.getHeight(),
                    commData.nativeInstance());
            // The timing covers only the helper call and is logged only on the path that made the
            // call.
            long timeEnd = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore InterPoint(" + nativeBitmap.getWidth() + "*"
                    + nativeBitmap.getHeight() + ") use" + (timeEnd - timeBegin) + " ms");
        }
        return bingo;
    }

    /**
     * 设置重新运行需要的参数，
     *
     * @param commData FaceData的实例
     * @return true 成功
     */
    public boolean reset(FaceData commData) {
        // commData is dereferenced directly, so it must not be null.
        return nativeReset(nativeInstance, commData.nativeInstance());
    }

    /**
     * 图片的尺寸信息通过参数传入。
     * 
     * @param imageWidth 被处理图片宽度
     * @param imageHeight 被处理图片高度
     * @param commData FaceData的实例
     * @return true 成功
     */
    public boolean run(int imageWidth, int imageHeight, FaceData commData) {
        boolean bingo = false;

        long timeBegin = System.currentTimeMillis();
        // Zero or negative sizes skip the helper and log an error; for example, 0 by 480 returns
        // false.
        if (imageWidth > 0 && imageHeight > 0) {
            bingo = nativeRun(nativeInstance, imageWidth, imageHeight, commData.nativeInstance());
            long timeEnd = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore run 2 InterPoint(" + imageWidth + "*" + imageHeight
                    + ") use" + (timeEnd - timeBegin) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "effectcore InterPoint run imageWidth imageHeight fail");
        }
        return bingo;
    }

    /**
     * 图片的检测尺寸信息从commData中读取。
     * 
     * @param commData FaceData的实例
     * @return true 成功
     */
    public boolean run(FaceData commData) {
        boolean bingo = false;
        long timeBegin = System.currentTimeMillis();

        // The sizes come from the detection dimensions stored in commData, so those must already
        // be set; otherwise the else branch logs an error and returns false.
        int imageWidth = commData.getDetectWidth();
        int imageHeight = commData.getDetectHeight();

        if (imageWidth > 0 && imageHeight > 0) {
            bingo = nativeRun(nativeInstance, imageWidth, imageHeight, commData.nativeInstance());
            long timeEnd = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore run 3 InterPoint(" + imageWidth + "*" + imageHeight
                    + ") use" + (timeEnd - timeBegin) + " ms");
        } else {
            NDebug.e(NDebug.TAG, "effectcore InterPoint run with faceData fail");
        }
        return bingo;
    }

    /**
     * 使用Java端的Bitmap运行.
     * 
     * @param bitmap Java端的Bitmap实例。
     * @param commData FaceData的实例
     * @return true 成功
     */

    public boolean run(Bitmap bitmap, FaceData commData) {
        boolean bingo = false;

        long timeBegin = System.currentTimeMillis();
        if (bitmap != null) {
            // Unlike the other overloads, this one passes the Bitmap object itself, not just its
            // size.
            bingo = nativeRunBitmap(nativeInstance, bitmap, commData.nativeInstance());
            long timeEnd = System.currentTimeMillis();
            NDebug.i(NDebug.TAG, "effectcore InterPoint(" + bitmap.getWidth() + "*"
                    + bitmap.getHeight() + ") use" + (timeEnd - timeBegin) + " ms");
        }
        return bingo;
    }

    /* *************************** 暴露JNI接口 *************************** */

    private static long nativeCreate() { return 0; } // no native engine here: no interpolation, nothing is found

    private static boolean nativeReset(long pointer, long faceDataPtr) { return false; }

    private static void finalizer(long pointer) { }

    private static boolean nativeRun(long pointer, int imageWidth, int imageHeight,
            long faceDataPtr) { return false; }
    
    private static boolean nativeRunBitmap(long pointer, Bitmap bitmap, long faceDataPtr) { return false; }

    /**
     * pointCount receives PointType.nativeInt, and getLandmarks reads the returned array as
     * consecutive x,y pairs.
     */
    private static float[] nativeGetPoints(long pointer, int faceIdx, int pointCount) { return null; }

    /**
     * Exposes the handle so that other objects can pass it on, the same way this class passes
     * FaceData.nativeInstance().
     */
    public long nativeInstance() {
        return this.nativeInstance;
    }
}
