/*
 * Gson-mapped holder for one face code vector, serialized under the key faceCode in lists that
 * FaceRecordEntity stores as JSON.
 */
package com.elrovio.camera.facerecord;

import com.google.gson.annotations.SerializedName;

public class FaceCodeData {

    @SerializedName("faceCode")
    private float[] faceCode;

    public FaceCodeData(float[] faceCode) {
        this.faceCode = faceCode;
    }

    public float[] getFaceCode() {
        return faceCode;
    }

    public void setFaceCode(float[] faceCode) {
        this.faceCode = faceCode;
    }
}
