/*
 * Loads a caller-chosen brush plist and keeps the subbrush light and details strengths in step
 * with it. loadBrush records the brush type before calling setFilterData, because the overridden
 * setFilterData sends that type again after the base class loads the data. The setters write the
 * effectType, light and details uniforms of the subbrush filter type.
 */
package com.renvozo.render;

import androidx.annotation.FloatRange;
import androidx.annotation.WorkerThread;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterData;
import com.renvozo.parse.FilterDataHelper;

public class MTBrushRender extends MTFilterGLRender {
    public enum BrushType {
        Brush_Glow,
        Brush_Matte,
        Brush_Glitter
    }

    private BrushType brushType;
    private float detailsAlpha;
    private float lightAlpha;
    private FilterData brushFilterData;

    @WorkerThread
    public void loadBrush(BrushType brushType, String filterId, String plist) {
        switch (brushType) {
            case Brush_Glow:
                this.brushType = BrushType.Brush_Glow;
                break;
            case Brush_Matte:
                this.brushType = BrushType.Brush_Matte;
                break;
            case Brush_Glitter:
                this.brushType = BrushType.Brush_Glitter;
                break;
            default:
                break;
        }
        brushFilterData = FilterDataHelper.parserFilterData(filterId, plist);
        setFilterData(brushFilterData);
    }

    public float getLightAlpha() {
        return lightAlpha;
    }

    @Override
    @WorkerThread
    public boolean setFilterData(FilterData filterData) {
        boolean res = super.setFilterData(filterData);
        if (filterData != null && filterData.nativeInstance != 0) {
            // Defaults are read only when the data has a live native instance; otherwise the
            // previous values stay.
            detailsAlpha = filterData.getSubbrushGlow();
            lightAlpha = filterData.getSubbrushMatte();
        }
        // Applies the remembered type again, so a newly loaded filter starts with the same
        // effectType.
        setBrushType(brushType);
        return res;
    }

    public void setLightAlpha(@FloatRange(from = 0f, to = 1f) float lightAlpha) {
        this.lightAlpha = lightAlpha;
        changeUniformValue(MTFilterType.Filter_AB_Subbrush, "light", lightAlpha, MTFilterType.uvt_FLOAT);
    }

    public float getDetailsAlpha() {
        return detailsAlpha;
    }

    public void setDetailsAlpha(@FloatRange(from = 0f, to = 1f) float detailsAlpha) {
        this.detailsAlpha = detailsAlpha;
        changeUniformValue(MTFilterType.Filter_AB_Subbrush, "details", detailsAlpha, MTFilterType.uvt_FLOAT);
    }

    public void setBrushType(BrushType brushType) {
        this.brushType = brushType;
        if (brushType != BrushType.Brush_Glitter) {
            // The enum ordinal is the uniform value, so Glow sends 0 and Matte sends 1, and
            // reordering the enum changes what the shader receives. Glitter sends nothing and
            // leaves the previous effectType in place.
            changeUniformValue(MTFilterType.Filter_AB_Subbrush, "effectType", brushType.ordinal(), MTFilterType.uvt_INT);
        }
    }

    public void setBrushIndex(int brushIndex) {
    }
}
