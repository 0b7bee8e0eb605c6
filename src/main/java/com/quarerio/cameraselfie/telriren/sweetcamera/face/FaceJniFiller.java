/*
 * Copies face detection output into an ARKernelFaceInterfaceJNI, face by face under the same
 * index. pushFaceResult takes an engine MTFaceResult and sends the id, bounds, 2D landmarks,
 * visibility and ear points, plus gender, age, neck data and a lip mask when present. pushFaceData
 * takes a FaceData and sends only the id, normalized bounds, landmarks, gender and age. Point
 * lists are flattened into static float buffers that both methods share and reuse across calls,
 * and a buffer is reallocated only when the needed length changes. Gender is sent as a code chosen
 * according to the selfie gender switch in CameraConfig2.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera.face;

import android.graphics.PointF;
import android.graphics.RectF;

import com.renvozo.core.types.FaceData;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFaceInterfaceJNI;

import app.beauty.prefs.CameraConfig2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaceJniFiller {
    private static final String TAG = "c";

    /**
     * Reused between faces and between calls; when its length fits, jni gets the same array each
     * time, with the previous face's values overwritten in place.
     */
    private static float []landmarkBuffer;
    private static float []leftEarBuffer;
    private static float []rightEarBuffer;
    private static float []neckBuffer;
    public static void pushFaceResult(ARKernelFaceInterfaceJNI jni, MTFaceResult result) {
        if (null == result || null == result.faces || null == jni) {
            return;
        }
        // The count is the full array length, so a null face entry below is skipped but still
        // occupies its index.
        int faceCount = result.faces.length;
        jni.setFaceCount(faceCount);

        for (int i = 0; i < faceCount; ++i) {
            MTFace mtFace = result.faces[i];
            if (mtFace == null) {
                continue;
            }
            jni.setFaceID(i, mtFace.ID);

            RectF faceRect = mtFace.faceBounds;
            // Rects are sent as left, top, width and height; a RectF running from 10 to 110
            // horizontally goes out as left 10, width 100.
            jni.setFaceRect(i, faceRect.left, faceRect.top, faceRect.width(), faceRect.height());

            List<PointF> landmarks2D = Arrays.asList(mtFace.facePoints);
            jni.setPointCount2D(i, landmarks2D.size());
            if (landmarks2D.size() > 0) {
                // Points are interleaved as x then y, so 3 points need a 6-float buffer laid out
                // as x0, y0, x1, y1, x2, y2.
                if (landmarkBuffer == null || landmarkBuffer.length != (landmarks2D.size() * 2))
                    landmarkBuffer = new float[landmarks2D.size() * 2];
                for (int j = 0; j < landmarks2D.size(); j++) {
                    landmarkBuffer[j * 2] = landmarks2D.get(j).x;
                    landmarkBuffer[j * 2 + 1] = landmarks2D.get(j).y;
                }
                jni.setFacialLandmark2D(i, landmarkBuffer);
            }

            if (mtFace.visibility != null) {
                jni.setFacialLandmark2DVisible(i, mtFace.visibility);
            }

            if (mtFace.leftEarPoints != null) {
                List<PointF> leftEarLandmarks2D = Arrays.asList(mtFace.leftEarPoints);
                // The point count is sent before the points, in the same order used for the main
                // landmarks.
                jni.setLeftEarPoint2D(i, leftEarLandmarks2D.size());
                if (leftEarLandmarks2D.size() > 0) {
                    if (leftEarBuffer == null || leftEarBuffer.length != (leftEarLandmarks2D.size() * 2))
                        leftEarBuffer = new float[leftEarLandmarks2D.size() * 2];
                    for (int j = 0; j < leftEarLandmarks2D.size(); j++) {
                        leftEarBuffer[j * 2] = leftEarLandmarks2D.get(j).x;
                        leftEarBuffer[j * 2 + 1] = leftEarLandmarks2D.get(j).y;
                    }
                    jni.setLeftEarLandmark2D(i, leftEarBuffer);
                }
            }

            if (mtFace.rightEarPoints != null) {
                List<PointF> rightEarLandmarks2D = Arrays.asList(mtFace.rightEarPoints);
                jni.setRightEarPoint2D(i, rightEarLandmarks2D.size());
                if (rightEarLandmarks2D.size() > 0) {
                    if (rightEarBuffer == null || rightEarBuffer.length != (rightEarLandmarks2D.size() * 2))
                        rightEarBuffer = new float[rightEarLandmarks2D.size() * 2];
                    for (int j = 0; j < rightEarLandmarks2D.size(); j++) {
                        rightEarBuffer[j * 2] = rightEarLandmarks2D.get(j).x;
                        rightEarBuffer[j * 2 + 1] = rightEarLandmarks2D.get(j).y;
                    }
                    jni.setRightEarLandmark2D(i, rightEarBuffer);
                }
            }

            int gender = FaceUtil.getGender(mtFace);
            // With the switch off, every face is sent as code 2. With it on, gender 0 maps to 2,
            // gender 1 maps to 1, and any other value maps to 3.
            if (!CameraConfig2.isSelfieGenderSwitch(BaseApplication.getApplication())) {
                jni.setGender(i, 2);
            } else {
                if (gender == 0) {
                    jni.setGender(i, 2);
                } else if (gender == 1) {
                    jni.setGender(i, 1);
                } else {
                    jni.setGender(i, 3);
                }
            }

            int age = FaceUtil.getAge(mtFace);
            // An age of 0 is not sent.
            if (age != 0)
                jni.setAge(i, age);

            // Neck data goes out only when both the bounds and at least one point exist, and the
            // bounds use the same left, top, width, height form as the face rect.
            if (null != mtFace.neckBounds && null != mtFace.neckPoints && mtFace.neckPoints.length > 0) {
                RectF neckRect = mtFace.neckBounds;
                jni.setNeckRect(i, neckRect.left, neckRect.top, neckRect.width(), neckRect.height());
                int neckPointCount = mtFace.neckPoints.length;
                if (neckBuffer == null || neckBuffer.length != neckPointCount * 2)
                    neckBuffer = new float[neckPointCount * 2];
                for (int j = 0; j < neckPointCount; j++) {
                    neckBuffer[j * 2] = mtFace.neckPoints[j].x;
                    neckBuffer[j * 2 + 1] = mtFace.neckPoints[j].y;
                }
                jni.setNeckPoints(i, neckBuffer);
            }

            // The lip mask needs its data, its matrix and positive dimensions; the result's image
            // size and orientation are passed along with it.
            if (null != mtFace.lipMaskData && null != mtFace.maskMatrix && mtFace.maskWidth > 0 && mtFace.maskHeight > 0) {
                jni.SetSegmentMouthMaskInfo(i, mtFace.lipMaskData, mtFace.maskWidth, mtFace.maskHeight, mtFace.maskMatrix,
                        result.size.width, result.size.height, result.orientation);
            }
        }
    }

    public static void pushFaceData(ARKernelFaceInterfaceJNI jni, FaceData faceData) {
        if (null == faceData || null == jni) {
            return;
        }
        // Unlike pushFaceResult, this method has no per-face null check, and every index up to
        // getFaceCount is filled.
        jni.setFaceCount(faceData.getFaceCount());
        int faceCount = faceData.getFaceCount();
        for (int i = 0; i < faceCount; ++i) {
            jni.setFaceID(i, faceData.getFaceID(i));

            // normalized
            RectF faceRect = faceData.getNormalizedFaceRect(i);
            jni.setFaceRect(i, faceRect.left, faceRect.top, faceRect.width(), faceRect.height());

            // Flattened into the same static buffer that pushFaceResult uses.
            ArrayList<PointF> landmarks2D = faceData.getFaceLandmarkRatio(i, 2);
            jni.setPointCount2D(i, landmarks2D.size());
            if (landmarks2D.size() > 0) {
                if (landmarkBuffer == null || landmarkBuffer.length != landmarks2D.size() * 2)
                    landmarkBuffer = new float[landmarks2D.size() * 2];
                for (int j = 0; j < landmarks2D.size(); j++) {
                    landmarkBuffer[j * 2] = landmarks2D.get(j).x;
                    landmarkBuffer[j * 2 + 1] = landmarks2D.get(j).y;
                }
                jni.setFacialLandmark2D(i, landmarkBuffer);
            }

            if (!CameraConfig2.isSelfieGenderSwitch(BaseApplication.getApplication())) {
                jni.setGender(i, 2);
            } else {
                // Uses the same code mapping as pushFaceResult: FEMALE is 2, MALE is 1 and
                // anything else is 3, with 2 sent for every face when the switch is off.
                if (faceData.getGender(i) == FaceData.MTGender.FEMALE) {
                    jni.setGender(i, 2);
                } else if (faceData.getGender(i) == FaceData.MTGender.MALE) {
                    jni.setGender(i, 1);
                } else {
                    jni.setGender(i, 3);
                }
            }

            if (faceData.getAge(i) != 0)
                jni.setAge(i, faceData.getAge(i));
        }
    }
}
