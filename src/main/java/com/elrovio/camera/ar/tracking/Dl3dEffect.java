/*
 * Passes 3D face reconstruction results to the AR kernel. onInitData asks the kernel whether it
 * needs data of type 37 and switches the Model3DData recognizer on or off to match, so onDrawFrame
 * only receives models when the kernel uses them. On each frame, a new native parameter object is
 * built with one slot per face, filled with mesh and matrix data, and passed to the kernel.
 */
package com.elrovio.camera.ar.tracking;

import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.newrender.recognize.Model3DData;
import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.MTDL3D;
import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.attribute.MTDL3DMesh;
import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.attribute.MTDL3DNet;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelFaceDL3DReconstructorInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;

import java.util.Map;

public class Dl3dEffect extends BaseArHandler {

    @Override
    public void onInitData(Map<Integer, ARKernelPlistDataInterfaceJNI> keyPlistMap, MakeupRenderer.MakeupTask renderTask) {
        boolean enable3DCamera = this.getManager().getKernel().needDataRequireType(37);
        this.getManager().setRecognizerFlag(enable3DCamera, Model3DData.class);
    }

    @Override
    public void onDrawFrame(int textureID, int textureType, boolean textureFlipped) {
        Model3DData model3DData = this.getManager().getRecognizedValue(Model3DData.class);
        // The frame is skipped when there is no result, no models array, or the manager is not
        // ready.
        if (model3DData == null || model3DData.models == null || !this.getManager().isReady())
            return;
        ARKernelFaceDL3DReconstructorInterfaceJNI nativeParams = new ARKernelFaceDL3DReconstructorInterfaceJNI();
        // An empty models array gives faceCount 0: the loop is skipped and the kernel still
        // receives an object with zero faces.
        int faceCount = model3DData.models.length;
        nativeParams.setFaceCount(faceCount);
        nativeParams.setIsWithoutCache(true);
        // The slot index follows array order, and face IDs are stored separately. For example,
        // models with IDs 7 and 3 fill slot 0 with ID 7 and slot 1 with ID 3.
        for (int i = 0; i < faceCount; i++) {
            MTDL3D MTDL3D = model3DData.models[i];
            nativeParams.setFaceID(i, MTDL3D.nFaceID);
            nativeParams.setHasFaceDL3DReconstructorData(i, true);
            MTDL3DMesh dl3dMeshResult = MTDL3D.dl3dMeshResult;
            nativeParams.setMeshDataWithCopy(i, dl3dMeshResult.nVertex, dl3dMeshResult.pVertices, dl3dMeshResult.pVerticesTexture, dl3dMeshResult.nTriangle, dl3dMeshResult.pTriangles);
            MTDL3DNet dl3dNetResult = MTDL3D.dl3dNetResult;
            nativeParams.setMatrixDataWithCopy(i, dl3dNetResult.fEuler, dl3dNetResult.fGLMVP, dl3dNetResult.fRotation, dl3dNetResult.fTranslation, dl3dNetResult.fProjection);
        }
        this.getManager().getKernel()
                .setNativeData(nativeParams);
    }

}
