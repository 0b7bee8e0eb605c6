/*
 * Builds 2D face meshes from the first face's landmarks and loads them into two long-lived JNI
 * reconstructor objects. The main one gets an MT_FACE_25D mesh with type 0; the background one
 * gets an MT_FACE_2D_BACKGROUND mesh with type 1. reconstruct takes its landmarks from one of two
 * sources. For an MTFaceResult it scales normalized points by width and height. For a FaceData it
 * copies the landmark points without scaling. Callers then read the reconstructors through the
 * getters. Both paths share one landmark buffer.
 */
package com.elrovio.camera.newrender.recognize;

import android.graphics.PointF;

import com.renvozo.core.types.FaceData;
import com.renvozo.libmt3dface.MTFace2DInterface;
import com.renvozo.libmt3dface.data.MTFace2DMesh;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFace2DReconstructorInterfaceJNI;

import java.util.ArrayList;

public class FaceReconstructor {

    /**
     * Created with the application context when the reconstructor is constructed.
     */
    private final MTFace2DInterface face2DInterface =
            new MTFace2DInterface(com.renvozo.library.application.BaseApplication.getApplication());
    private ARKernelFace2DReconstructorInterfaceJNI mainReconstructor = new ARKernelFace2DReconstructorInterfaceJNI();

    private ARKernelFace2DReconstructorInterfaceJNI backgroundReconstructor = new ARKernelFace2DReconstructorInterfaceJNI();

    private float[] landmarkBuffer;

    /**
     * An MTFaceResult takes priority over FaceData. With more than one face and a face data list,
     * the current face's data is used. The method returns false when faceData is null, when
     * neither source is present, or when the chosen source has no face.
     */
    public boolean reconstruct(FaceDetectResult faceData, int wid, int hei, boolean needForeground , boolean needBackground) {
        boolean reconstructorReturn = false;
        if (faceData == null) {
            return false;
        }

        if (faceData.getFaceResult() != null) {
            reconstructorReturn = reconstructFromFaceResult(faceData.getFaceResult(), wid,
                    hei, needForeground, needBackground);
        } else if (faceData.getFaceData() != null) {
            if (faceData.getFaceCount() > 1 && faceData.hasFaceDataList()) {
                reconstructorReturn = reconstructFromFaceData(faceData.getCurrentFaceData(), wid,
                        hei,needForeground,  needBackground);
            } else {
                reconstructorReturn = reconstructFromFaceData(faceData.getFaceData(), wid, hei,
                        needForeground, needBackground);
            }
        }
        return reconstructorReturn;
    }

    /**
     * 获取2.5D人脸重建参数
     */
    public ARKernelFace2DReconstructorInterfaceJNI getMainReconstructor() {
        return mainReconstructor;
    }

    public boolean reconstructFromFaceData(FaceData faceResult, int wid, int hei,
                                           boolean needForeground,   boolean needBackground) {
        if (faceResult != null && faceResult.getFaceCount() > 0) {
            // The standard vertex pointer is passed to each reconstructor as its stand texture
            // coordinates.
            long ptrStandTextureCoordinates = face2DInterface.GetStandVerts();
            ArrayList<PointF> list = faceResult.getFaceLandmark(0, 2);

            // The buffer is reallocated only when the landmark count changes; n points need 2n
            // floats, stored as interleaved x,y pairs.
            if (landmarkBuffer == null || landmarkBuffer.length != list.size() * 2) {
                landmarkBuffer = new float[list.size() * 2];
            }
            for (int i = 0; i < list.size(); ++i) {
                landmarkBuffer[2 * i] = list.get(i).x;
                landmarkBuffer[2 * i + 1] = list.get(i).y;
            }
            //人脸前景重建
            if (needForeground) {
                MTFace2DMesh face2DMesh = face2DInterface.GetFace2DMesh(landmarkBuffer, wid, hei,
                        faceResult.getPitchAngle(0), MTFace2DInterface.Reconstruct2DMode.MT_FACE_25D);
                setupReconstructor(mainReconstructor, ptrStandTextureCoordinates,
                        faceResult.getFaceID(0), 0, face2DMesh);
            }
            // 人脸背景重建
            if (needBackground) {
                MTFace2DMesh face2DMesh = face2DInterface.GetFace2DMesh(landmarkBuffer, wid, hei,
                        faceResult.getPitchAngle(0), MTFace2DInterface.Reconstruct2DMode.MT_FACE_2D_BACKGROUND);
                setupReconstructor(backgroundReconstructor, ptrStandTextureCoordinates,
                        faceResult.getFaceID(0), 1, face2DMesh);
            }
            // Returns true whenever a face was present, even if both flags were false and nothing
            // was rebuilt.
            return true;
        }

        return false;
    }

    public boolean reconstructFromFaceResult(MTFaceResult facegResult, int wid, int hei,
                                             boolean needForeground, boolean needBackground) {
        if (facegResult != null && facegResult.faces != null && facegResult.faces.length > 0) {
            long ptrStandTextureCoordinates = face2DInterface.GetStandVerts();
            MTFace face = facegResult.faces[0];
            PointF[] pointFs = face.facePoints;
            int count = pointFs.length;

            if (landmarkBuffer == null || landmarkBuffer.length != count * 2) {
                landmarkBuffer = new float[count * 2];
            }

            for (int i = 0; i < count; ++i) {
                // Points arrive normalized and are scaled to pixels here. For example, x = 0.5
                // with wid = 720 becomes 360.
                landmarkBuffer[2 * i] = pointFs[i].x * wid;
                landmarkBuffer[2 * i + 1] = pointFs[i].y * hei;
            }
            //人脸前景重建
            if (needForeground) {
                MTFace2DMesh face2DMesh = face2DInterface.GetFace2DMesh(landmarkBuffer, wid, hei, face.pitchAngle, MTFace2DInterface.Reconstruct2DMode.MT_FACE_25D);
                setupReconstructor(mainReconstructor, ptrStandTextureCoordinates, face.ID, 0, face2DMesh);
            }
            // 人脸背景重建
            if (needBackground) {
                MTFace2DMesh face2DMesh = face2DInterface.GetFace2DMesh(landmarkBuffer, wid, hei, face.pitchAngle, MTFace2DInterface.Reconstruct2DMode.MT_FACE_2D_BACKGROUND);
                setupReconstructor(backgroundReconstructor, ptrStandTextureCoordinates, face.ID, 1, face2DMesh);
            }

            return true;
        }
        return false;
    }

    /**
     * Configures the reconstructor for exactly one face at slot 0. The mesh's native pointers and
     * counts are passed through unchanged as long and int values.
     */
    private void setupReconstructor(ARKernelFace2DReconstructorInterfaceJNI reconstructor,
                                    long ptrReconstructTextureCoordinates, int faceId,
                                    int reconstructType, MTFace2DMesh face2DMesh) {
        reconstructor.setFaceCount(1);
        reconstructor.setFace2DReconstructorType(reconstructType);
        reconstructor.setFaceID(0, faceId);
        reconstructor.setReconstructVertexs(0, face2DMesh.ptrVertexs);
        reconstructor.setReconstructTextureCoordinates(0, face2DMesh.ptrTextureCoordinates);
        reconstructor.setReconstructStandTextureCoordinates(0, ptrReconstructTextureCoordinates);
        reconstructor.setVertexNum(0, face2DMesh.nVertex);
        reconstructor.setReconstructTriangleIndex(0, face2DMesh.ptrTriangleIndex);
        reconstructor.setTriangleNum(0, face2DMesh.nTriangle);
    }

    /**
     * 获取背景重建参数
     */
    public ARKernelFace2DReconstructorInterfaceJNI getBackgroundReconstructor() {
        return backgroundReconstructor;
    }
}
