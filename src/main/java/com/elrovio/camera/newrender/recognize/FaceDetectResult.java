/*
 * Wraps one face detection result, held as an MTFaceResult or as a FaceData, and pushes it into
 * the AR kernel, filter and real-time effect face structures. When both are set, the apply methods
 * and getFaceCount use the MTFaceResult while getWidth and getHeight prefer the FaceData.
 * splitFaces breaks the FaceData into single-face copies so faceIndex can pick one face;
 * putLandmarks and the per-face branches of the apply methods depend on that split having run.
 */
package com.elrovio.camera.newrender.recognize;

import android.util.SparseArray;

import com.quarerio.cameraselfie.telriren.sweetcamera.face.FaceJniFiller;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.FilterFaceDataUtil;
import com.quarerio.cameraselfie.telriren.sweetcamera.face.RtEffectFaceDataConverter;
import com.elrovio.camera.support.Face3DManager;
import com.renvozo.core.MTRtEffectFaceData;
import com.renvozo.core.face.InterPoint;
import com.renvozo.core.filtergl.facedata.MTFilterFaceDataJNI;
import com.renvozo.core.types.FaceData;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFaceInterfaceJNI;

import java.util.LinkedList;
import java.util.List;

public class FaceDetectResult {

    /**
     * Keyed by the faceIndex current when putLandmarks ran; get returns null for an index never
     * stored.
     */
    private SparseArray<float[]> landmarkPoints = new SparseArray<>();
    private SparseArray<float[]> landmarkWeights = new SparseArray<>();

    private MTFaceResult faceResult;

    private FaceData faceData;
    private List<FaceData> faceDataList;
    private int faceIndex = 0;

    private InterPoint interPoint;


    /**
     * Does nothing until splitFaces has built faceDataList; stores under the current faceIndex,
     * replacing any earlier pair for that index.
     */
    public void putLandmarks(float[] data, float[] weight) {
        if (!hasFaceDataList()) {
            return;
        }
        landmarkPoints.put(faceIndex, data);
        landmarkWeights.put(faceIndex, weight);
    }

    public float[] getLandmarkWeights(int faceIndex) {
        return landmarkWeights.get(faceIndex);
    }

    public FaceData getFaceData() {
        return faceData;
    }

    /**
     * Returns 0 when neither source is set; getWidth follows the same order.
     */
    public int getHeight() {
        if (faceData != null) {
            return faceData.getDetectHeight();
        } else if (faceResult != null) {
            return faceResult.size.height;
        }
        return 0;
    }

    /**
     * Built once from the full faceData and cached; later setFaceData or setFaceIndex calls do not
     * refresh it, unlike createInterPoint.
     */
    public InterPoint getInterPoint() {
        if (null == interPoint) {
            interPoint = new InterPoint();
            interPoint.run(faceData);
        }
        return interPoint;
    }

    public int getFaceIndex() {
        return faceIndex;
    }


    /**
     * Example: with three faces split and faceIndex 2, returns the third single-face copy; with
     * faceIndex 5 or -1, or before splitFaces, returns the full faceData.
     */
    public FaceData getCurrentFaceData() {
        if (faceDataList == null || faceDataList.size() == 1) {
            return faceData;
        }
        FaceData result = null;
        if (faceIndex < faceDataList.size() && faceIndex >= 0) {
            result = faceDataList.get(faceIndex);
        } else {
            result = faceData;
        }
        return result;
    }

    /**
     * Builds a fresh InterPoint on each call from the face selected by faceIndex.
     */
    public InterPoint createInterPoint() {
        final InterPoint interPoint = new InterPoint();
        interPoint.run(getCurrentFaceData());
        return interPoint;
    }

    public int getWidth() {
        if (faceData != null) {
            return faceData.getDetectWidth();
        } else if (faceResult != null) {
            return faceResult.size.width;
        }
        return 0;
    }

    public boolean hasFaceDataList() {
        return faceDataList != null;
    }

    /**
     * Each copy holds only face i via copy(new int[]{i}); a faceData with zero faces yields an
     * empty list, which still counts as present for hasFaceDataList.
     */
    public void splitFaces() {
        if (faceData == null) {
            return;
        }
        faceDataList = new LinkedList<>();
        for (int i = 0; i < faceData.getFaceCount(); i++) {
            FaceData tmpFaceData = faceData.copy(new int[]{i});
            faceDataList.add(tmpFaceData);
        }
    }

    /**
     * A non-null faceResult with a null faces array falls through to faceData.
     */
    public int getFaceCount() {
        if (faceResult != null && faceResult.faces != null) {
            return faceResult.faces.length;
        }

        if (faceData != null) {
            return faceData.getFaceCount();
        }
        return 0;
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public float[] getLandmarkPoints(int faceIndex) {
        return landmarkPoints.get(faceIndex);
    }

    /**
     * The single-face copy is pushed only with more than one face, a split list, faceIndex below
     * its size and edit false; otherwise the whole faceData goes in. With neither source set the
     * kernel is reset instead.
     */
    public void applyToArKernel(ARKernelFaceInterfaceJNI arKernelFaceInterfaceJNI, boolean edit) {
        if (arKernelFaceInterfaceJNI == null) {
            return;
        }

        if (faceResult != null) {
            FaceJniFiller.pushFaceResult(arKernelFaceInterfaceJNI, faceResult);
        } else if (faceData != null) {
            if (getFaceCount() > 1 && hasFaceDataList() && faceIndex < faceDataList.size() && !edit) {
                FaceJniFiller.pushFaceData(arKernelFaceInterfaceJNI, faceDataList.get(faceIndex));
            } else {
                FaceJniFiller.pushFaceData(arKernelFaceInterfaceJNI, faceData);
            }

        } else {
            arKernelFaceInterfaceJNI.reset();
        }
    }


    /**
     * Only an MTFaceResult is fed to Face3DManager; a FaceData-only result leaves it untouched.
     */
    public void applyFaceResult(int width, int height, boolean mirror) {
        if (faceResult != null) {
            Face3DManager.getInstance().feedFaces(faceResult, width, height, mirror);
        }
    }



    public void applyToFilter(MTFilterFaceDataJNI face) {
        if (face == null) {
            return;
        }

        // Zeroing the count first leaves the filter with no faces when neither source is set.
        face.setFaceCount(0);

        if (faceResult != null) {
            FilterFaceDataUtil.convertFaceResult(faceResult, face, faceResult.size.width, faceResult.size.height);
        } else if (faceData != null) {
            FilterFaceDataUtil.fillFilterFaceData(faceData, face);
        }

    }

    /**
     * Unlike applyToArKernel, the single-face copy is used here when edit is true; clear runs
     * first so an empty result leaves no faces behind.
     */
    public void applyToRtEffect(MTRtEffectFaceData face, boolean edit) {
        if (face == null) {
            return;
        }
        face.clear();
        if (faceResult != null) {
            RtEffectFaceDataConverter.fillFromFaceResult(face, faceResult);
        } else if (faceData != null) {
            if (getFaceCount() > 1 && hasFaceDataList() && faceIndex < faceDataList.size() && edit) {
                RtEffectFaceDataConverter.fillFromFaceData(face, faceDataList.get(faceIndex));
            } else {
                RtEffectFaceDataConverter.fillFromFaceData(face, faceData);
            }
        }
    }

    public MTFaceResult getFaceResult() {
        return faceResult;
    }

    public void setFaceResult(MTFaceResult faceResult) {
        this.faceResult = faceResult;
    }

    /**
     * faceDataList, faceIndex, stored landmarks and the cached InterPoint are kept from before.
     */
    public void setFaceData(FaceData faceData) {
        this.faceData = faceData;
    }
}
