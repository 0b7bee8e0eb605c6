/*
 * Adjusts uniforms across several filter types from one set of controls and tracks the values last
 * sent. setFilterData resets the current alpha to the filter's own default and records its filter
 * id, which setOldFilterAlpha targets. A ResultListener can be attached, and clearListener reports
 * an empty result to it as null.
 */
package com.renvozo.render;

import androidx.annotation.FloatRange;
import androidx.annotation.WorkerThread;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterData;

import java.util.List;

public class MixedFilterRender extends MTFilterGLRender {

    private float defaultAlpha = 1f;
    private float alpha = 1f;
    private float degree;
    private int filterId;

    private ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setDegree(@FloatRange(from = 0f, to = 1f) float degree) {
        // One degree value drives both the noise and the dispersion filters.
        changeUniformValue(MTFilterType.Filter_Noise, "degree", degree, MTFilterType.uvt_FLOAT);
        changeUniformValue(MTFilterType.Filter_Dispersion, "degree", degree, MTFilterType.uvt_FLOAT);
        this.degree = degree;
    }

    public float getDegree() {
        return degree;
    }

    public void setCoordinate(@FloatRange(from = 0f, to = 1f) float[] coordinate) {
        // This is sent as a vec2 uniform of the dispersion filter, so the array is expected to
        // hold x and y.
        changeUniformValue_floatArray(MTFilterType.Filter_Dispersion, "coordinate", coordinate,
                MTFilterType.uvt_VECT2);
    }

    public void setAlpha(@FloatRange(from = 0f, to = 1f) float alpha) {
        // The same strength goes to three uniforms with different names: alpha, gain and slider.
        changeUniformValue(MTFilterType.Filter_MeiYan_Normal, "alpha", alpha, MTFilterType.uvt_FLOAT);
        changeUniformValue(MTFilterType.Filter_SoftHair, "gain", alpha, MTFilterType.uvt_FLOAT);
        changeUniformValue(MTFilterType.Filter_Slider, "slider", alpha, MTFilterType.uvt_FLOAT);
        this.alpha = alpha;
    }

    public float getDefaultAlpha() {
        return defaultAlpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setOldFilterAlpha(@FloatRange(from = 0f, to = 1f) float alpha) {
        changeUniformValue(MTFilterType.Filter_Old, "alpha", alpha, MTFilterType.uvt_FLOAT);
        this.alpha = alpha;
        // A filter id of -1 sends the alpha to the old-filter type instead of the id from the
        // loaded data.
        if (filterId != -1) {
            changeUniformValue(filterId, "alpha", alpha, MTFilterType.uvt_FLOAT);
        } else {
            changeUniformValue(MTFilterType.Filter_Old, "alpha", alpha, MTFilterType.uvt_FLOAT);
        }
    }

    public void clearListener() {
        if (listener != null) {
            listener.onResult(null);
        }
    }

    @Override
    @WorkerThread
    public boolean setFilterData(FilterData filterData) {
        boolean res = super.setFilterData(filterData);
        if (filterData != null && filterData.nativeInstance != 0) {
            // Alpha is reset to the new filter's default, which discards any value the caller set
            // for the previous filter.
            defaultAlpha = filterData.getFilterAlpha();
            alpha = defaultAlpha;
            filterId = filterData.getFilterID();
        }
        return res;
    }

    public interface ResultListener {
        void onResult(List<String> items);
    }
}
