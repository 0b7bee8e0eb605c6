/*
 * Enhances a bitmap's image quality with an AI model, creating the enhancer lazily once the model
 * file exists and its asset copy has finished.
 */
package com.telriren.fotoeditor.render;

import android.graphics.Bitmap;

import com.elrovio.util.CopyAssetToSdManager;
import com.elrovio.util.common.BitmapBytes;
import com.renvozo.library.k.g.FileUtils;
import com.renvozo.mtlab.beautyplus.imageproc.MTlabImageAiEnhance;

import app.material.MaterialUtils;
import com.renvozo.global.billing.util.AppContext;

/**
 * 基于 AI 模型的画质增强
 */
public class ImageEnhancer {

    private MTlabImageAiEnhance enhancer;
    private static final String modelPath = MaterialUtils.getHdrDir(AppContext.getContext())
            + "/GeneralEnhanceModelFile_10bit.bin";

    /**
     * Synchronized so lazy creation and each enhancement never overlap across threads; the input
     * itself is returned when the model is not ready or value is 0.
     */
    public synchronized Bitmap enhance(Bitmap bitmap, float value, boolean isTouchEnable) {
        if (bitmap == null)
            return null;
        if (enhancer == null && isModelReady()) {
            enhancer = new MTlabImageAiEnhance(CopyAssetToSdManager.CopyATSEnum.AiHDR.getTotalSDPath(),
                    MTlabImageAiEnhance.EnhanceType.TYPE_GENERATE, false, isTouchEnable);
        }
        if (enhancer == null || value == 0f)
            return bitmap;
        Bitmap copy;
        // The model is given a copy, not the caller's bitmap; if allocation or copying throws,
        // Bitmap.createBitmap is used instead.
        try {
            copy = BitmapBytes.allocateBitmap(bitmap.getWidth(), bitmap.getHeight());
            BitmapBytes.copyBitmap(bitmap, copy);
        } catch (Exception e) {
            e.printStackTrace();
            copy = Bitmap.createBitmap(bitmap);
        }
        enhancer.a(copy, value);
        return copy;
    }

    private boolean isModelReady() {
        return FileUtils.exists(modelPath) && CopyAssetToSdManager.isCopyComplete(CopyAssetToSdManager.CopyATSEnum.AiHDR);
    }
}
