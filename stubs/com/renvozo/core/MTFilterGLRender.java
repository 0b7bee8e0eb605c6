// Stand-in for the vendor GL filter library's renderer base (com.renvozo.core, native, not served by any registry).
// Without the native filters it draws nothing: it keeps the filter data and uniform values it is given and
// hands the input texture on unchanged.
package com.renvozo.core;

import android.graphics.RectF;

import com.renvozo.core.filtergl.facedata.MTFilterFaceDataJNI;
import com.renvozo.parse.FilterData;

import java.util.HashMap;
import java.util.Map;

public class MTFilterGLRender {
    /** The filter's overall alpha. */
    public float falpha = 1f;

    protected FilterData mFilterData;
    private final Map<String, Object> mUniforms = new HashMap<>();
    private final Map<String, Integer> mCustomMasks = new HashMap<>();
    private MTFilterFaceDataJNI mFaceData;
    private int mOrientation;
    private RectF mDisplayView;
    private MTFilterType.MTFilterScaleType mScaleType = MTFilterType.MTFilterScaleType.Filter_Scale_16_9;
    private int mBodyTexture;
    private int mHairTexture;
    private boolean mNeedBlurAlongMask;

    /** Prepares the renderer on the current GL context (a() in the library); nothing to build without the native filters. */
    public void a() {
        mUniforms.clear();
    }

    /** Takes the parsed filter data; false when there is none. */
    public boolean setFilterData(FilterData filterData) {
        mFilterData = filterData;
        return filterData != null;
    }

    public FilterData getFilterData() {
        return mFilterData;
    }

    public void changeUniformValue(int filterType, String name, float value, int valueType) {
        mUniforms.put(filterType + "/" + name, value);
    }

    /** Sets a float uniform of the material's filters by its name alone. */
    public void changeUniformValue(String name, float value) {
        mUniforms.put(name, value);
    }

    public void changeUniformValue_floatArray(int filterType, String name, float[] values, int valueType) {
        mUniforms.put(filterType + "/" + name, values == null ? null : values.clone());
    }

    /** The last value set for the uniform, or null. */
    public Object getUniformValue(int filterType, String name) {
        return mUniforms.get(filterType + "/" + name);
    }

    public void setInputCustomMask(String name, int texture) {
        mCustomMasks.put(name, texture);
    }

    public void setFaceData(MTFilterFaceDataJNI faceData) {
        mFaceData = faceData;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setDisPlayView(RectF view) {
        mDisplayView = view;
    }

    public void setFilterScaleType(MTFilterType.MTFilterScaleType scaleType) {
        mScaleType = scaleType;
    }

    public void setBodyTexture(int texture) {
        mBodyTexture = texture;
    }

    public void setHairTexture(int texture) {
        mHairTexture = texture;
    }

    /** Without the native filters the input texture (second argument) is handed on. */
    public int renderToTexture(int inputFbo, int inputTexture, int outputFbo, int outputTexture, int width, int height) {
        return inputTexture;
    }

    /** Whether the blur-along filter uses the brush mask. */
    public void isNeedBlurAlongMask(boolean need) {
        mNeedBlurAlongMask = need;
    }

    public void exitRender() {
        mFilterData = null;
        mUniforms.clear();
        mCustomMasks.clear();
    }
}
