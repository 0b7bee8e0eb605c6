/*
 * Runs face detection through one shared AiEngineManager held by a lazily created singleton. Every
 * detect call first turns on the age, gender, race and pose-interval parameters, then hands a
 * NativeBitmap to the engine. The Bitmap overloads copy the image into a temporary NativeBitmap,
 * run detection and recycle the copy. detectFaceData converts the engine's face result into a
 * FaceData through FaceUtil.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.face;

import android.graphics.Bitmap;

import com.elrovio.util.AppTools;
import com.renvozo.core.types.FaceData;
import com.renvozo.core.types.NativeBitmap;
import com.renvozo.mtlab.MTAiInterface.MTAiEngineResult;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

import ai.engine.AiEngineManager;

public class FaceDetector {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile FaceDetector sInstance;
    private AiEngineManager mManager = null;

    private FaceDetector() {
        getEngine();
    }

    /**
     * Synchronized so that only one manager is created even if two threads reach this method
     * together; the face and visibility parameters are set once, at creation.
     */
    private synchronized AiEngineManager getEngine() {
        if (mManager == null) {
            mManager = new AiEngineManager(0);

            mManager.setParameter("face_faceEnable", true);
            mManager.setParameter("face_visibleEnable", true);
            mManager.setProfiling(AppTools.isLegacyMode());
        }
        return mManager;
    }

    public static FaceDetector getInstance() {
        if (sInstance == null) {
            synchronized (FaceDetector.class) {
                if (sInstance == null) {
                    sInstance = new FaceDetector();
                }
            }
        }

        return sInstance;
    }

    public void setAttributesEnabled(boolean isNeedAttr) {
        getEngine().setParameter("face_ageEnable", isNeedAttr);
        getEngine().setParameter("face_genderEnable", isNeedAttr);
        getEngine().setParameter("face_raceEnable", isNeedAttr);
        getEngine().setParameter("face_poseEstimateInterval", isNeedAttr);
    }

    public FaceData detectFaceData(Bitmap data) {
        NativeBitmap nativeBitmap = NativeBitmap.createBitmap(data);
        FaceData faceData = detectFaceData(nativeBitmap);
        // The native copy is recycled right after detection, so the caller never owns it.
        nativeBitmap.recycle();
        return faceData;
    }

    public FaceData detectFaceData(NativeBitmap data) {
        setAttributesEnabled(true);
        MTFaceResult result = detectFace(data);
        FaceData faceData = new FaceData();
        FaceUtil.fillFaceData(result, faceData);
        return faceData;
    }

    public MTFaceResult detectFace(Bitmap data) {
        NativeBitmap nativeBitmap = NativeBitmap.createBitmap(data);
        MTFaceResult result = detectFace(nativeBitmap);
        nativeBitmap.recycle();
        return result;
    }

    public MTFaceResult detectFace(NativeBitmap data) {
        setAttributesEnabled(true);
        MTAiEngineResult result = getEngine().detectBitmap(data, null);
        // Returns null when the engine gives no result.
        return result != null ? result.faceResult : null;
    }
}
