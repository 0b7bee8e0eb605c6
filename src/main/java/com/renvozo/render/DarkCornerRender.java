/*
 * Loads the dark-corner filter from a fixed plist, remembers its default alpha, and drives the
 * alpha uniform of the dark-corner filter type. loadDarkCorner must run first, because
 * setDarkStyle reuses the filter data parsed there.
 */
package com.renvozo.render;

import androidx.annotation.WorkerThread;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterData;
import com.renvozo.parse.FilterDataHelper;

public class DarkCornerRender extends MTFilterGLRender {

    private float darkAlpha;
    private FilterData filterData;
    @WorkerThread
    public void loadDarkCorner() {
        filterData = FilterDataHelper.parserFilterData("1007", "glfilter/1007/drawArray.plist");
        darkAlpha = filterData.getDarkAlpha();
        setFilterData(filterData);
    }

    public float getDarkAlpha() {
        return darkAlpha;
    }

    @WorkerThread
    public void setDarkStyle(String darkStyle) {
        filterData.setDarkStyle(darkStyle);
        setFilterData(filterData);
    }

    public void setDarkCornerAlpha(float darkAlpha) {
        changeUniformValue(MTFilterType.Filter_DarkCorner, "alpha", darkAlpha, MTFilterType.uvt_FLOAT);
    }

    public void setDarkCornerEnabled(boolean enable) {
        // Disabling sends 0 but keeps the stored default, so enabling again restores the alpha
        // read from the loaded filter data.
        setDarkCornerAlpha(enable ? darkAlpha : 0f);
    }
}
