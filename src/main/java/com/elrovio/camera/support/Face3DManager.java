/*
 * Singleton around a 3D face reconstruction engine. It loads the model files on a background task,
 * copies per-frame face detection results into the engine's face records, and reads back
 * reconstruction meshes and matrices as long handles. Engine calls made after loading hold one
 * lock, so feeding a frame and reading results do not interleave. A caller feeds faces for a
 * frame, or calls fillEmptyFrame when there are none, then calls get3DReconstructData, then
 * fillJniData to copy the result into a rendering bean. The first reconstruction also captures
 * mesh info, and fillJniData returns false until that has happened.
 */
package com.elrovio.camera.support;

import android.graphics.PointF;

import com.elrovio.materialmanager.ImageSegmentExecutor;
import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.libmt3dface.MTFace3DInterface;
import com.renvozo.libmt3dface.data.MTFace3DPosture;
import com.renvozo.libmt3dface.data.MTFace3DReconstructData;
import com.renvozo.libmt3dface.data.MTFaceInfo;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.renvozo.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFace3DReconstructorInterfaceJNI;

/**
 * 3D人脸管理类，用于预加载3D模型和填充数据以及获取处理帧的结果
 *
 */
public class Face3DManager {
    private MTFace3DInterface face3D;
    /**
     * True once LoadModelFromFile has succeeded; isReady combines it with face3D being non-null.
     */
    private boolean modelLoaded = false;
    /**
     * Reused across frames and reallocated only when the face count changes, so a steady number of
     * faces causes no new records per frame.
     */
    private MTFaceInfo[] faceInfos = null;
    /**
     * Guards the engine calls and faceInfos.
     */
    private final Object lock = new Object();
    private static volatile Face3DManager instance;
    /**
     * Stays true until the first get3DReconstructData call, which captures meshInfo and clears it.
     */
    private boolean firstReconstruct = true;
    /**
     * Texture-coordinate handles and triangle counts, captured once and copied into every
     * fillJniData call.
     */
    private MeshInfo meshInfo;
    
    private Face3DManager() {
        // Loading starts as soon as the singleton is created. Until the background task succeeds,
        // the feed methods return without effect and the getters return 0.
        preLoadModel();
    }
    
    public static Face3DManager getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // threads that skip the synchronized block.
        if (instance == null) {
            synchronized (Face3DManager.class) {
                if (instance == null) {
                    instance = new Face3DManager();
                }
            }
        }
        return instance;
    }
    
    public void fillEmptyFrame() {
        if (isReady()) {
            synchronized (lock) {
                // Feeds the engine a frame with no face records and zero dimensions.
                face3D.FillFADataByFrame(null, 0, 0, false);
            }
        }
    }
    
    public void preLoadModel() {
        // Only queues work while not ready, and each call made before a load completes queues its
        // own task.
        if (!isReady()) {
            TaskExecutor.submitSlow(new TimedTask("preLoad3DModel") {
                @Override
                public void execute() {
                    // If the material is not available yet, the task returns and modelLoaded stays
                    // false, so a later preLoadModel call can try again.
                    if (!ImageSegmentExecutor.isFace3DReady()) {
                        return;
                    }
                    if (face3D == null) {
                        // The engine instance is kept even if loading fails, so a retry reuses it.
                        face3D = new MTFace3DInterface(BaseApplication.getApplication());
                    }
                    String materialDir = ImageSegmentExecutor.getMaterialDir();
                    modelLoaded = face3D.LoadModelFromFile(
                            materialDir + "LibMT3DFace_new.bundle/ModelCore.bin", //核心模型
                            materialDir + "LibMT3DFace_new.bundle/ContourVertex.bin", //轮廓点
                            materialDir + "LibMT3DFace_new.bundle/Lanmark.bin", //106关键点
                            materialDir + "LibMT3DFace_new.bundle/UVmap_3DObj.bin", //uv map
                            materialDir + "LibMT3DFace_new.bundle/ExpressMat_InitParam.bin");  //表情初始参数
                }
            });
        }
    }
    
    /**
     * 检查3D模型是否加载成功及引擎是否可用
     */
    public boolean isReady() {
        return modelLoaded && face3D != null;
    }
    
    /**
     * 传入人脸数据，人脸点不进行缩放
     * @param faces  人脸进行分析后的数据
     * @param faceImageWidth  原图宽
     * @param faceImageHeight 原图高
     */
    public void feedFaces(MTFaceResult faces, int faceImageWidth, int faceImageHeight, boolean isFrontCamera) {
        if (faces != null && isReady()) {
            feedFacesWithScale(faces, faceImageWidth, faceImageHeight, isFrontCamera, false);
        }
    }
    
    /**
     * 传入人脸数据，可根据原图的宽高进行缩放
     * @param faces  人脸进行分析后的数据
     * @param faceImageWidth  原图宽
     * @param faceImageHeight 原图高
     * @param shouldScale 所给的人脸数据是否要根据原图的宽、高进行缩放
     */
    public void feedFacesWithScale(MTFaceResult faces, int faceImageWidth, int faceImageHeight, boolean isFrontCamera, boolean shouldScale) {
        if (!isReady()) {
            return;
        }
        synchronized (lock) {
            // With a null result or a null face array, nothing is fed for this frame.
            if (faces != null && faces.faces != null) {
                int faceCount = faces.faces.length;
                if (faceInfos == null || faceInfos.length != faceCount) {
                    faceInfos = new MTFaceInfo[faceCount];
                }
                for (int i = 0; i < faceCount; i++) {
                    MTFaceInfo info = faceInfos[i];
                    MTFace info2 = faces.faces[i];
                    if (info == null) {
                        info = faceInfos[i] = new MTFaceInfo();
                    }
                    // Points are copied only when at least 106 are present; otherwise any points
                    // left in this reused record from an earlier frame stay as they were.
                    if (info2.facePoints.length >= 106) {
                        if (info.Face2DPoints == null) {
                            info.Face2DPoints = new float[106 * 2];
                        }
                        int index = 0;
                        // Points are packed as x,y pairs, so point n goes to indices 2n and 2n+1
                        // (point 3 fills 6 and 7). With shouldScale, x = 360 in a 720-wide image
                        // becomes 0.5.
                        for (int n = 0; n < 106; n++) {
                            info.Face2DPoints[index] = shouldScale ? info2.facePoints[n].x / faceImageWidth : info2.facePoints[n].x;
                            info.Face2DPoints[index + 1] = shouldScale ? info2.facePoints[n].y / faceImageHeight : info2.facePoints[n].y;
                            index += 2;
                        }
                    }
                    info.FaceID = info2.ID;
                    // faceBounds is multiplied by the image size, so it is taken as normalized: a
                    // bounds width of 0.25 on a 720 image gives 180.
                    info.FaceWidth = (int) (info2.faceBounds.width() * faceImageWidth);
                    info.FaceHeight = (int) (info2.faceBounds.height() * faceImageHeight);
                }
                // All faces for the frame go to the engine in one call, together with the image
                // size and camera facing.
                face3D.FillFADataByFrame(faceInfos, faceImageWidth, faceImageHeight, isFrontCamera);
            }
        }
    }
    
    /**
     * 获取3D的数据
     */
    public MTFace3DReconstructData get3DReconstructData(int faceIndex, int effectNum, int maxFacenum, long time, boolean cache, boolean full) {
        synchronized (lock) {
            // The first call makes three requests: effect 0 with cache, effect 2 with cache and
            // effect 2 without cache. The first gives the V1 texture coordinates, and the second
            // gives V2 and the triangle count, which both count fields receive. The caller's
            // effectNum is not used on this call, and cache picks which effect-2 result is
            // returned.
            if (firstReconstruct) {
                MTFace3DReconstructData first = face3D.Get3DRecontrctData(faceIndex, 0, maxFacenum, time, true, full);
                MTFace3DReconstructData effect = face3D.Get3DRecontrctData(faceIndex, 2, maxFacenum, time, true, full);
                MTFace3DReconstructData third = face3D.Get3DRecontrctData(faceIndex, 2, maxFacenum, time, false, full);
                meshInfo = new MeshInfo();
                meshInfo.textureCoordsV1 = first.Mesh3D.ptrTextureCoordinates;
                meshInfo.textureCoordsV2 = effect.Mesh3D.ptrTextureCoordinates;
                meshInfo.triangleCount = effect.Mesh3D.nTriangle;
                meshInfo.triangleCountNoLips = effect.Mesh3D.nTriangle;
                firstReconstruct = false;
                return cache ?  effect: third;
            } else {
                // Later calls pass every argument straight through to the engine.
                return face3D.Get3DRecontrctData(faceIndex, effectNum, maxFacenum, time, cache, full);
            }
        }
    }
    
    /**
     * 拷贝数据到JNI Bean中
     * @return 是否完成操作
     */
    public boolean fillJniData(MTFace3DReconstructData mReconstructData, int index, int maxCount, ARKernelFace3DReconstructorInterfaceJNI jniBean, boolean isWithoutCacheData) {
        if (jniBean != null && mReconstructData != null && meshInfo != null) {
            // hasData is true only when the vertex, NDC matrix and camera parameter handles are
            // all nonzero. The bean is filled either way, so this flag tells the consumer whether
            // the slot holds usable data.
            boolean hasData = mReconstructData.Mesh3D.ptrReconstructVertexs != 0 && mReconstructData.Posture.ptrMatToNDC != 0 && mReconstructData.Posture.ptrCameraParam != 0;
            jniBean.setFaceCount(1);
            jniBean.setIsWithoutCache(isWithoutCacheData);
            jniBean.setFaceID(index, maxCount);
            jniBean.setHasFace3DReconstructorData(index, hasData);
            // Triangle counts and texture coordinates come from meshInfo captured on the first
            // reconstruction; vertices, indices, normals and posture come from this result.
            jniBean.setMeshTriangleNum(index, meshInfo.triangleCount);
            jniBean.setMeshTriangleWithoutLips(index, meshInfo.triangleCountNoLips);
            jniBean.setMeshVertexNum(index,mReconstructData.Mesh3D.nVertex);
            jniBean.setReconstructVertexs(index, mReconstructData.Mesh3D.ptrReconstructVertexs);
            jniBean.setTextureCoordinatesV1(index, meshInfo.textureCoordsV1);
            jniBean.setTextureCoordinatesV2(index, meshInfo.textureCoordsV2);
            jniBean.setTriangleIndex(index, mReconstructData.Mesh3D.ptrTriangleIndex);
            jniBean.setVertexNormals(index,mReconstructData.Mesh3D.ptrVertexNormals);
            jniBean.setCameraParam(index,mReconstructData.Posture.ptrCameraParam);
            jniBean.setMatToNDC(index,mReconstructData.Posture.ptrMatToNDC);
            return true;
        }
        return false;
    }
    
    public long getMeanFace() {
        // Each getter returns 0L before the model is ready, so callers must treat 0 as no data.
        if (!isReady()) {
            return 0L;
        }
        synchronized (lock) {
            return face3D.GetMeanFace();
        }
    }
    
    public long getNeuFace(int neu) {
        if (!isReady()) {
            return 0L;
        }
        synchronized (lock) {
            return face3D.GetNeuFace(neu);
        }
    }
    
    public long getPerspectMVP(int textureHeight, float textureWidth, int effectNum) {
        if (!isReady()) {
            return 0L;
        }
        synchronized (lock) {
            return face3D.GetPerspectMVP(textureHeight, textureWidth, effectNum);
        }
    }
    
    /**
     * Holds native handles as longs, where 0 means not yet set.
     */
    public class MeshInfo {
        public long textureCoordsV1 = 0;
        public long textureCoordsV2 = 0;
        public int triangleCount = 0;
        public int triangleCountNoLips = 0;
    }
}
