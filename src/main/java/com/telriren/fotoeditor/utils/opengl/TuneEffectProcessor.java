package com.telriren.fotoeditor.utils.opengl;

import android.util.SparseArray;

import com.elrovio.camera.effect.RecognizeProcessor;
import com.renvozo.core.openglEffect.MTTuneEffectParam;

/**
 * 眉毛微调（高度、角度、粗细）的参数持有者。变形本身属于原生的 tune 引擎，它不在这棵树里：
 * 没有引擎时这一步原样输出输入纹理。
 */
public class TuneEffectProcessor extends RecognizeProcessor {
    private final SparseArray<Float> tuneParams = new SparseArray<>();

    public void setTuneParam(int key, float value) {
        tuneParams.put(key, value);
    }

    public float getTuneParam(int key) {
        Float value = tuneParams.get(key);
        return value == null ? 0f : value;
    }

    public void setEyebrowHeight(float value) {
        setTuneParam(MTTuneEffectParam.EyeBrowHeight, value);
    }

    public void setEyebrowRotate(float value) {
        setTuneParam(MTTuneEffectParam.EyeBrowTilt, value);
    }

    public void setEyebrowSize(float value) {
        setTuneParam(MTTuneEffectParam.EyeBrowThick, value);
    }

    public <T> void updateFaceResult(T value, Class<T> key) {
        setRecognizedValue(value, key);
    }

    @Override
    public void onPrepare() {
        tuneParams.clear();
    }

    @Override
    public void release() {
        tuneParams.clear();
    }

    /**
     * Returns the input texture: the tune engine that would warp it is not in this tree.
     */
    @Override
    public int processFrame(int oesTexId, int orientation, int outputOESTexId, int outputTexId, int previewWidth, int previewHeight, boolean mirrored) {
        return oesTexId;
    }
}
