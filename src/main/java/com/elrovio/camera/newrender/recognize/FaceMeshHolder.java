/*
 * Copies each AugmentedFace's mesh buffers and center pose into per-face arrays, then pushes the
 * face count, meshes and transforms through the JNI interface. setFaces must be called before
 * pushToJni; a null list counts as zero faces. The per-face arrays are reallocated only when the
 * face count changes.
 */
package com.elrovio.camera.newrender.recognize;

import com.google.ar.core.AugmentedFace;
import com.google.ar.core.Pose;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelAugmentedRealityDataInterfaceJNI;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.List;

public class FaceMeshHolder {
    private List<AugmentedFace> faces;
    /**
     * Starts at Integer.MIN_VALUE so the first pushToJni always allocates, even when there are no
     * faces.
     */
    public int faceCount = Integer.MIN_VALUE;
    public FloatBuffer[] vertexBuffers;
    public FloatBuffer[] texCoordBuffers;
    public FloatBuffer[] normalBuffers;
    public ShortBuffer[] indexBuffers;
    public float[] rotationQuaternion;
    public float[] translation;
    /**
     * Seven floats per face: four quaternion values, then three translation values. For face 1,
     * slots 7–10 hold the rotation and slots 11–13 the translation.
     */
    public float[] transformData;

    public List<AugmentedFace> getFaces() {
        return faces;
    }

    public void setFaces(List<AugmentedFace> faces) {
        this.faces = faces;
    }

    public void pushToJni(ARKernelAugmentedRealityDataInterfaceJNI arkernelAugmentedDataInterfaceJNI) {
        int count = (faces != null) ? faces.size() : 0;
        //人脸数变化时重新分配内存
        if (faceCount != count) {
            vertexBuffers = new FloatBuffer[count];
            texCoordBuffers = new FloatBuffer[count];
            normalBuffers = new FloatBuffer[count];
            indexBuffers = new ShortBuffer[count];
            transformData = new float[count * 7];

            // These are scratch arrays shared by every face in both loops; the pose getters write
            // into them at offset 0.
            rotationQuaternion = new float[4];
            translation = new float[3];

        }
        faceCount = count;
        arkernelAugmentedDataInterfaceJNI.setFaceMeshCount(count);
        if (faces != null && !faces.isEmpty()) {
            for (int k = 0; k < count; k++) {
                AugmentedFace face = faces.get(k);
                vertexBuffers[k] = face.getMeshVertices();
                texCoordBuffers[k] = face.getMeshTextureCoordinates();
                normalBuffers[k] = face.getMeshNormals();
                indexBuffers[k] = face.getMeshTriangleIndices();

                Pose transPose = face.getCenterPose();
                transPose.getRotationQuaternion(rotationQuaternion, 0);
                transPose.getTranslation(translation, 0);
                // The pose is copied out of the scratch arrays at once, because the next face
                // overwrites them.
                System.arraycopy(rotationQuaternion, 0, transformData, k * 7, 4);
                System.arraycopy(translation, 0, transformData, k * 7 + 4, 3);
            }
        }

        // Reads each face's transform back through the same scratch arrays and passes it to JNI.
        // With zero faces only setFaceMeshCount(0) is sent.
        for (int k = 0; k < faceCount; k++) {
            arkernelAugmentedDataInterfaceJNI.setFaceMeshData(k, vertexBuffers[k], texCoordBuffers[k], normalBuffers[k], indexBuffers[k]);
            rotationQuaternion[0] = transformData[k * 7 + 0];
            rotationQuaternion[1] = transformData[k * 7 + 1];
            rotationQuaternion[2] = transformData[k * 7 + 2];
            rotationQuaternion[3] = transformData[k * 7 + 3];
            translation[0] = transformData[k * 7 + 4];
            translation[1] = transformData[k * 7 + 5];
            translation[2] = transformData[k * 7 + 6];
            arkernelAugmentedDataInterfaceJNI.setFaceMeshTransformInfo(k, rotationQuaternion, translation);
        }
    }

}
