/*
 * Mutable per-type record holding the shader path set by the app and the model and lock paths
 * derived from it. The file fields are volatile because the render, main and worker threads all
 * fill and read them.
 */
package com.renvozo.library.component.segmentdetector;

import java.io.File;

public class ShaderInfo {
    private String shaderPath;
    private int shaderId;
    private String shaderName;
    private volatile File modelFile;
    private volatile File lockFile;

    ShaderInfo(int shaderId, String shaderName) {
        this.shaderId = shaderId;
        this.shaderName = shaderName;
    }

    public String getShaderPath() {
        return shaderPath;
    }

    public int getShaderId() {
        return shaderId;
    }

    public String getShaderName() {
        return shaderName;
    }

    public File getModelFile() {
        return modelFile;
    }

    public File getLockFile() {
        return lockFile;
    }

    public void setShaderPath(String shaderPath) {
        this.shaderPath = shaderPath;
    }

    public void setLockFile(File lockFile) {
        this.lockFile = lockFile;
    }

    public void setModelFile(File modelFile) {
        this.modelFile = modelFile;
    }
}
