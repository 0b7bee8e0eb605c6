// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Without the native kernel nothing can be parsed or drawn: configurations come back empty (or null when
// the file is missing), and onDrawFrame reports no frame drawn, so callers pass the input texture on.
package com.renvozo.mtlab.arkernelinterface.core;

import com.renvozo.mtlab.arkernelinterface.callback.ARKernelCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ARKernelInterfaceJNI {
    private ARKernelCallback callback;
    private final List<ARKernelPlistDataInterfaceJNI> configurations = new ArrayList<>();
    private String publicParamPath;
    private boolean initialized;

    public boolean initialize() {
        initialized = true;
        return true;
    }

    public void release() {
        configurations.clear();
        initialized = false;
    }

    public boolean loadPublicParamConfiguration(String path) {
        publicParamPath = path;
        return path != null && new File(path).exists();
    }

    /** An (empty) configuration for the plist at path, or null when the file is missing. */
    public ARKernelPlistDataInterfaceJNI parserConfiguration(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        ARKernelPlistDataInterfaceJNI plist = new ARKernelPlistDataInterfaceJNI(path);
        configurations.add(plist);
        return plist;
    }

    public ARKernelPlistDataInterfaceJNI[] parserConfigWithJSONBuffer(String buffer) {
        return new ARKernelPlistDataInterfaceJNI[0];
    }

    public void deleteConfiguration(ARKernelPlistDataInterfaceJNI plist) {
        configurations.remove(plist);
    }

    public void unloadPart() {
    }

    public void reloadPartControl() {
    }

    public void reloadPartDefault() {
    }

    public void setNativeData(Object data) {
    }

    public void setNativeRuntimeModifyFaceData(Object data) {
    }

    public void updateCacheData() {
    }

    public boolean needDataRequireType(int type) {
        return false;
    }

    /** 0: no face state from the kernel. */
    public int getTotalFaceState() {
        return 0;
    }

    public boolean onDrawFrame(int inputTexture, int outputTexture, int width, int height, int previewWidth,
                               int previewHeight) {
        return false;
    }

    public void onTouchBegin(float x, float y, float scale) {
    }

    public void onTouchMove(float x, float y, float scale) {
    }

    public void onTouchEnd(float x, float y, float scale) {
    }

    public void postMessage(String key, String value) {
    }

    public void setCallbackObject(ARKernelCallback callback) {
        this.callback = callback;
    }

    public void clearCallbackObject() {
        callback = null;
    }

    private com.renvozo.mtlab.arkernelinterface.callback.ARKernelCallbackPartCallback partCallback;
    private float musicVolume = 1f;
    private final java.util.Map<Integer, Boolean> options = new java.util.HashMap<>();

    public void setCallbackPartCallbackObject(com.renvozo.mtlab.arkernelinterface.callback.ARKernelCallbackPartCallback callback) {
        partCallback = callback;
    }

    public void clearCallbackPartCallbackObject() {
        partCallback = null;
    }

    /** The loaded configurations as JSON: none are loaded without the kernel. */
    public String genConfigJSONBuffer() {
        return "[]";
    }

    public void setMusicVolume(float volume) {
        musicVolume = volume;
    }

    public void setOption(int option, boolean enabled) {
        options.put(option, enabled);
    }

    public void voidOperation(int operation) {
    }
}
