package com.elrovio.camera.newrender.recognize;

import com.renvozo.core.face.InterPoint;
import com.renvozo.core.types.FaceData;

/**
 * The faces found on a photo, as the photo tools need them: the face data, its landmark points
 * and how many faces there are (0 without face data).
 */
public class FaceDataBox {

    private final FaceData faceData;
    private final InterPoint interPoint;

    public FaceDataBox(FaceData faceData, InterPoint interPoint) {
        this.faceData = faceData;
        this.interPoint = interPoint;
    }

    public FaceData getFaceData() {
        return faceData;
    }

    public InterPoint getInterPoint() {
        return interPoint;
    }

    public int getFaceCount() {
        return faceData != null ? faceData.getFaceCount() : 0;
    }
}
