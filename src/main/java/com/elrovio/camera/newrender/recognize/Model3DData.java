/*
 * A container with public fields for an MTDL3D model array and vertex and triangle counts. Nothing
 * here fills them, so the array starts null and the counts start at 0.
 */
package com.elrovio.camera.newrender.recognize;

import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.MTDL3D;

public class Model3DData {

    public static final String TAG = "g";

    public MTDL3D[] models;
    public int vertexCount;
    public int triangleCount;

    public Model3DData() {

    }
}
