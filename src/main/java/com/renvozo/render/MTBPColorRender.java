/*
 * Wraps a native renderer behind a long handle: init creates it, addFilter and the uniform setters
 * configure it, renderToOutTexture draws with it, and finalize releases it. A handle of 0 means
 * there is no native instance, and every call except finalize then does nothing or passes the
 * input texture through.
 */
package com.renvozo.render;

import androidx.annotation.WorkerThread;

import java.util.Iterator;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class MTBPColorRender {
    private long nativeHandle = 0;

    @WorkerThread
    public void init(int modelType) {
        try {
            nativeHandle = nCreate(modelType);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public void addFilter(String path, String plistName) {
        if (nativeHandle != 0) {
            nAddFilter(nativeHandle, path, plistName);
        }
    }

    public void changeUniformValue(String name, float progress) {
        if (nativeHandle != 0) {
            nChangeUniformValue(nativeHandle, name, progress);
        }
    }

    /**
     * Passes every key of the JSON object as a uniform name together with its numeric value.
     */
    public void changeUniformParams(String typeName, JSONObject unpValue) {
        if (nativeHandle != 0 && typeName != null && unpValue != null) {
            try {
                // Names and values are parallel arrays filled in the order the key iterator yields
                // them, e.g. {"a":0.5,"b":1} gives names [a, b] and params [0.5, 1.0].
                String[] names = new String[unpValue.length()];
                float[] params = new float[unpValue.length()];
                Iterator<String> iteratorKey = unpValue.keys();
                for (int i = 0; iteratorKey.hasNext(); ++i) {
                    String key = iteratorKey.next();
                    // getDouble throws for a non-numeric value, and the catch below then skips the
                    // native call, so no uniforms from this object are sent.
                    double value = unpValue.getDouble(key);
                    names[i] = key;
                    params[i] = (float) value;
                }
                nChangeUniformParam(nativeHandle, typeName, names, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the rendered texture, or the second texture argument when no native instance exists.
     */
    public int renderToOutTexture(int texture_bg, int texture, int texture_normal, int texture_ambient, int width, int height) {
        if (nativeHandle != 0) {
            return nRenderToOutTexture(nativeHandle, texture_bg, texture, texture_normal, texture_ambient, width, height);
        }
        return texture;
    }

    @Override
    @SneakyThrows
    protected void finalize() {
        try {
            nFinalizer(nativeHandle);
        } finally {
            super.finalize();
        }
    }

    private native long nCreate(int modelType);
    private native void nAddFilter(long nativeHandle, String path, String plistName);
    private native void nChangeUniformValue(long nativeHandle, String name, float progress);
    private native void nChangeUniformParam(long nativeHandle, String typeName, String[] name, float[] param);
    private native int nRenderToOutTexture(long nativeHandle, int texture_bg, int texture, int texture_normal,
                                           int texture_ambient, int width, int height);
    private native void nFinalizer(long nativeHandle);
}
