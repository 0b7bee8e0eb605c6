/*
 * Holds the loaded outline filter data and its filter id, and sends size and color uniforms to
 * that id only after setFilterData has accepted data with a live native instance.
 */
package com.renvozo.render;

import androidx.annotation.FloatRange;
import androidx.annotation.WorkerThread;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterData;

public class OutlineRender extends MTFilterGLRender {
    private FilterData filterData;
    private int filterId;

    public void setSize(@FloatRange(from = 0f, to = 20f) float size) {
        if (filterData != null && filterId != 0) {
            // With no data loaded or a filter id of 0, the size is dropped, not queued.
            changeUniformValue(filterId, "size", size, MTFilterType.uvt_FLOAT);
        }
    }

    public int getFilterID() {
        return filterId;
    }

    @Override
    @WorkerThread
    public boolean setFilterData(FilterData filterData) {
        boolean res = super.setFilterData(filterData);
        if (filterData != null && filterData.nativeInstance != 0) {
            this.filterData = filterData;
            filterId = filterData.getFilterID();
        }
        return res;
    }

    public void setColor(@FloatRange(from = 0f, to = 255f) float[] vecColor) {
        // expects four 0-255 components; only the first three are passed on, scaled to 0-1
        if (filterData != null && vecColor != null && vecColor.length == 4 && filterId != 0) {
            // For example, {255, 128, 0, 255} becomes {1.0, 0.502, 0.0}.
            float[] vects = new float[]{vecColor[0] / 255f, vecColor[1] / 255f, vecColor[2] / 255f};
            changeUniformValue_floatArray(filterId, "color", vects, MTFilterType.uvt_VECT3);
        }
    }

    public void applyBodyTexture(int bodyTex) {
        // The body texture goes straight to the base renderer.
        setBodyTexture(bodyTex);
    }
}
