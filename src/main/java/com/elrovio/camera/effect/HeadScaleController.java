/*
 * Wraps an MTHeadScale together with the chosen mode, the groupfie setting and an intensity
 * multiplier. initHeadScale has to run before drawing; it initialises the native object and resets
 * groupfie to off. setHeadScaleAndGroupfie and setGroupfieState then pick the groupfie mode from
 * the mode and recording state. drawFrame scales the caller's intensity by the stored multiplier.
 */
package com.elrovio.camera.effect;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.RtEffectFaceDataConverter;
import com.renvozo.core.MTRtEffectFaceData;
import com.renvozo.core.facelift.MTHeadScale;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

public class HeadScaleController {

    private static final String TAG = "s";

    public final static int HEAD_SCALE_0 = 0;
    public final static int HEAD_SCALE_1 = 1;
    public final static int HEAD_SCALE_2 = 2;
    public final static int HEAD_SCALE_3 = 3;
    public final static int HEAD_SCALE_4 = 4;
    public final static int HEAD_SCALE_5 = 5;

    public final static short SHORT_MODE_0 = 0;
    public final static short SHORT_MODE_1 = 1;
    public final static short SHORT_MODE_2 = 2;
    public final static short SHORT_MODE_3 = 3;

    private MTHeadScale headScale;
    /**
     * Multiplier applied in drawFrame; with the default 1.5, a caller intensity of 0.6 reaches the
     * head scale as 0.9.
     */
    private float intensity = 1.5f;
    private int headScaleMode;
    private boolean groupfieEnabled;

    /**
     * Filled only by updateFaceData and returned by getFaceData; drawFrame does not read it.
     */
    private MTRtEffectFaceData faceData;

    public HeadScaleController() {
        headScale = new MTHeadScale();
        faceData = new MTRtEffectFaceData();
    }

    //初始化模式
    public void initHeadScale(int mode) {
        if (mode == HEAD_SCALE_3) {
            headScale.setDenseMesh(true);
        }
        headScale.init();
        headScale.setHeadScale(mode);
        headScaleMode = mode;
        headScale.setGroupParaWeight(0.0f);
        headScale.setGroupfieMode(0);
        groupfieEnabled = false;
    }

    public int getFaceId() {
        return headScale.getFaceID();
    }

    public MTHeadScale getHeadScale() {
        return headScale;
    }

    public void release() {
        headScale.release();
    }
    //设置智能瘦脸强度
    public void setSmartIntensity(float intensity) {
        headScale.setSmartFaceIntensity(intensity);
    }

    //设置智能瘦脸是否固定人脸ID
    public void setFixFaceIdEnabled(boolean enabled) {
        headScale.setIsNeedFixFaceID(enabled);
    }


    public MTRtEffectFaceData getFaceData() {
        return faceData;
    }

    public void updateFaceData(MTFaceResult mtFaceData) {
        // A null result is logged and keeps the previous face data.
        if (mtFaceData == null) {
            Debug.error(TAG, "mtFaceData == null");
            return;
        }
        RtEffectFaceDataConverter.fillFromFaceResult(faceData, mtFaceData);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setHeadScaleAndGroupfie(int mode, boolean groupfieEnabled) {
        headScale.setHeadScale(mode);
        headScaleMode = mode;
        // Groupfie mode 1 is chosen only for modes 0, 1 and 3 with groupfie enabled; every other
        // combination gets 0.
        if (groupfieEnabled && (mode == HEAD_SCALE_0 || mode == HEAD_SCALE_1 || mode == HEAD_SCALE_3)) {
            headScale.setGroupfieMode(1);
        } else {
            headScale.setGroupfieMode(0);
        }
        this.groupfieEnabled = groupfieEnabled;
    }

    public void setGroupfieState(boolean isRec) {
        if (headScaleMode == HEAD_SCALE_3 && groupfieEnabled) {
            // Only mode 3 with groupfie enabled switches per frame, to 2 while isRec is true and 1
            // otherwise; other modes keep what setHeadScaleAndGroupfie chose.
            headScale.setGroupfieMode(isRec ? 2 : 1);
        }
    }

    public int drawFrame(int width, int height, int inTex, int outTex, int pRotate, int fRotate, float intensity) {
        return headScale.drawFrame(width, height, inTex, outTex, pRotate, fRotate, intensity * this.intensity);
    }

}
