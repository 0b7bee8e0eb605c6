/*
 * Runs an MTBlurAlongRender as a frame stage fed with face detection data. The render is created
 * in onPrepare when the stage is already ready, or lazily on the first ready frame. setReady also
 * switches the FaceDetectResult subscription, so face results are requested only while the stage
 * is active, and processFrame converts the latest result into the shared face-data holder before
 * rendering.
 */
package com.elrovio.camera.effect;

import com.elrovio.camera.newrender.recognize.FaceDetectResult;
import com.renvozo.core.filtergl.facedata.MTFilterFaceDataJNI;
import com.renvozo.render.MTBlurAlongRender;

/**
 * 实时顺光美颜效果类
 */
public class BlurAlongRenderProxy extends RecognizeProcessor {

    private MTBlurAlongRender blurRender;
    /**
     * Refilled from the detection result on every frame.
     */
    private MTFilterFaceDataJNI faceDataJni = new MTFilterFaceDataJNI();

    private void initBlurRender() {
        // 顺光美颜
        blurRender = new MTBlurAlongRender();
        blurRender.a();
        blurRender.setBlurAlongType(MTBlurAlongRender.BlurAlongType.Blur_Custom, 0);
        blurRender.setBlurAlongEnabled(true);
    }

    @Override
    public void setReady(boolean ready) {
        super.setReady(ready);
        // Ties the face-result subscription to readiness.
        setRecognizerFlag(ready, FaceDetectResult.class);
    }

    @Override
    public void onPrepare() {
        if (isReady()) {
            initBlurRender();
        }
    }

    @Override
    public void release() {

    }

    private void applyFaceData(FaceDetectResult result) {
        if (blurRender == null || result == null) {
            return;
        }
        result.applyToFilter(faceDataJni);
        blurRender.setFaceData(faceDataJni);
    }

    @Override
    public int processFrame(int inputWidth, int inputHeight, int textureID, int nOutWidth, int nOutHeight, int nRotation, boolean flipY) {
        if (!isReady()) {
            return textureID;
        }
        // Covers a stage that was not ready when onPrepare ran.
        if (blurRender == null) {
            initBlurRender();
        }
        applyFaceData(getRecognizedValue(FaceDetectResult.class));
        return blurRender.renderToTexture(inputWidth, textureID, inputHeight, nOutWidth, nOutHeight, nRotation);
    }
}
