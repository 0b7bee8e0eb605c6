// Stand-in for the vendor real-time effect library (MTRtEffect, native, not served by any registry; no .so here).
// A renderer without its engine: it keeps the parameters it is given and hands the input texture on unchanged.
package com.renvozo.core;

public class MTRtEffectRender {
    public enum MLabRtEffectType { MLabRtEffectType_BeautyPlus, MLabRtEffectType_EasyEditor }

    public enum MTRTDevicePlatformType { Others }

    public enum MLabRtEffectFrameType { MLabRtEffectFrameType_VideoFrame, MLabRtEffectFrameType_CaptureFrame }

    public enum RtEffectExternDataType {
        kExternDataType_SkinMask, kExternDataType_Common1, kExternDataType_Common2
    }

    public static class RtEffectConfig {
        public MLabRtEffectFrameType frameType = MLabRtEffectFrameType.MLabRtEffectFrameType_VideoFrame;
        public boolean isFrontCamera = true;
    }

    public static class RtEffectMaskTexture {
        public int skinMaskTexture;
        public int skinMaskTextureWidth;
        public int skinMaskTextureHeight;
    }

    public static class CommonParameter {
        public float fAlpha1;
        public float fAlpha2;
        public float fAlpha3;
    }

    public static class AnattaParameter implements Cloneable {
        public boolean faceColorSwitch, blurSwitch, laughLineSwitch, removePouchSwitch, tearTroughSwitch,
                brightEyeSwitch, whiteTeethSwitch, acneCleanSwitch, fleckFlawSwitch, shadowLightSwitch,
                sharpenSwitch, autoContrastSwitch, needMidBrowProtect;
        public float faceColorAlpha, blurAlpha, sharpenAlpha, whiteTeethAlpha, brightEyeAlpha, removePouchAlpha,
                autoContrastAlpha, shadowLightAlpha, laughLineAlpha, tearTroughAlpha, laughLineNewAlpha,
                shadowSmoothAlpha, noiseAlpha, shadowColorAlpha, highlightColorAlpha, acneCleanAlpha,
                ambianceAlpha, saturationAlpha;

        @Override
        public AnattaParameter clone() {
            try {
                return (AnattaParameter) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public interface MTRtEffectListener {
        void screenCapture(boolean b);

        boolean face2DReconstruct(int faceIndex, int faceID, long srcImageData, int width, int height,
                                  float srcScale_wh, float fScale);

        void loadConfigFinish(boolean success, String configPath);

        void onError(int errorCode, String errorMsg);

        boolean face3DReconstruct(int faceIndex, int faceID, int videoWidth, int videoHeight, long videoFrameData,
                                  boolean isBGRAFrame, boolean isPortraitFrame);
    }

    private final MLabRtEffectType mType;
    private final MTRtEffectConfigState mState = new MTRtEffectConfigState();
    private MTRtEffectListener mListener;
    private MTRtEffectFaceData mFaceData;
    private int mFaceIndex;
    private int mDeviceOrientation;
    private String mConfigPath;
    private boolean mActive;

    private static final class MTRtEffectConfigState {
        final RtEffectConfig config = new RtEffectConfig();
        final RtEffectMaskTexture maskTexture = new RtEffectMaskTexture();
        final CommonParameter commonParameter = new CommonParameter();
        AnattaParameter anattaParameter = new AnattaParameter();
    }

    public MTRtEffectRender(MLabRtEffectType type, MTRTDevicePlatformType platformType) {
        mType = type;
    }

    public void init() {
    }

    public void release() {
        mActive = false;
    }

    public RtEffectConfig getRtEffectConfig() {
        return mState.config;
    }

    public void flushRtEffectConfig() {
    }

    public RtEffectMaskTexture getRtEffectMaskTexture() {
        return mState.maskTexture;
    }

    public void flushRtEffectMaskTexture() {
    }

    public CommonParameter getCommonParameter() {
        return mState.commonParameter;
    }

    public void flushCommonParameter() {
    }

    public AnattaParameter getAnattaParameter() {
        return mState.anattaParameter;
    }

    public void flushAnattaParameter() {
    }

    /** Remembers the beauty config; the listener hears whether the file is there. */
    public void loadBeautyConfig(String configPath) {
        mConfigPath = configPath;
        if (mListener != null) {
            mListener.loadConfigFinish(configPath != null, configPath);
        }
    }

    public void activeEffect() {
        mActive = mConfigPath != null;
    }

    public void setRtEffectListener(MTRtEffectListener listener) {
        mListener = listener;
    }

    public void setFaceData(MTRtEffectFaceData faceData) {
        mFaceData = faceData;
    }

    public void setFaceIndex(int faceIndex) {
        mFaceIndex = faceIndex;
    }

    public int getFaceIndex() {
        return mFaceIndex;
    }

    public void setDeviceOrientation(int orientation) {
        mDeviceOrientation = orientation;
    }

    public void setImagePixelsData(Object pixels, int format, int width, int height, int stride, int orientation) {
    }

    public void setImageWithByteBuffer(Object buffer, int format, int width, int height, int stride, int orientation) {
    }

    public void setExternalData(Object data, int width, int height, RtEffectExternDataType type) {
    }

    public void setExternalTexture(int texture, int width, int height, RtEffectExternDataType type, int index) {
    }

    public void setFace2DStructData(int faceIndex, int vertexCount, int triangleCount, long standVerts,
                                    long triangleIndex, int faceID, long vertexs, long textureCoordinates) {
    }

    /** Without the engine no effect is drawn: the input texture (second argument) is handed on. */
    public int renderToTexture(int inputFbo, int inputTexture, int outputFbo, int outputTexture, int width, int height) {
        return inputTexture;
    }
}
