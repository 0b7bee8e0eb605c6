// Stand-in for the vendor magic-pen engine (com.renvozo.core.magicpen, native, not served by any registry; no .so here).
package com.renvozo.core.magicpen;

import android.graphics.Bitmap;

import com.renvozo.core.types.NativeBitmap;

public interface IMtPen {
    void setBackground(Bitmap bitmap, MtPenGLSurfaceView.FinishSetBitmapBackgroundCallback callback);

    void setBackground(NativeBitmap nativeBitmap, MtPenGLSurfaceView.FinishSetNativeBitmapBackgroundCallback callback);

    void setBackgroundColor(int a, int r, int g, int b);

    boolean isCanUndo();

    void undo(MtPenGLSurfaceView.FinishUndo callback);

    boolean isCanRedo();

    void redo(MtPenGLSurfaceView.FinishRedo callback);

    void setMtPenColor(int r, int g, int b, int alpha);

    void setMtPenSize(float prop);

    void setDensity(float density);

    void setScrawlMode(Bitmap bitmap, NativeGLMagicPen.MosaicScrawlType type);

    void setScrawlMode(String filepath, NativeGLMagicPen.MosaicScrawlType type);

    void setMosaicPen(MtPenGLSurfaceView.MosaicType type, String path, boolean isFromAsset, String imagePath,
                      String maskPath, MtPenGLSurfaceView.FinishSetMtPen callback);

    void setMagicPen(String path, boolean isFromAsset, String materialFolder, MtPenGLSurfaceView.FinishSetMtPen callback);

    void setMagicDoubleColorPen(String path, boolean isFromAsset, String materialFolder,
                                MtPenGLSurfaceView.FinishSetMtPen callback);

    void onFingerDown(float x, float y);

    void onFingerMove(float x, float y);

    void onFingerUp(float x, float y);

    void save2Bitmap(MtPenGLSurfaceView.FinishSave2Bitmap callback);

    void save2NativeBitmap(MtPenGLSurfaceView.FinishSave2NativeBitmap callback);

    void save2RectBitmap(MtPenGLSurfaceView.FinishSave2RectBitmap callback);

    void releaseGL();
}
