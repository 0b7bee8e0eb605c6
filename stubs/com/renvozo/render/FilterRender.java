// Stand-in for the vendor GL filter library's filter renderer (obfuscated as com.renvozo.render.b; named
// FilterRender where the code imports it; not served by any registry). It keeps the filter alpha: setAlpha(float)
// sets it, getDefaultAlpha() reads the filter's default, setNewModeAlpha(float) sets it for new-mode filters.
package com.renvozo.render;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.parse.FilterData;

public class FilterRender extends MTFilterGLRender {
    private float defaultAlpha = 1f;

    @Override
    public boolean setFilterData(FilterData filterData) {
        boolean res = super.setFilterData(filterData);
        if (filterData != null) {
            defaultAlpha = filterData.getFilterAlpha();
            falpha = defaultAlpha;
        }
        return res;
    }

    /** The filter's default alpha. */
    public float getDefaultAlpha() {
        return defaultAlpha;
    }

    public void setAlpha(float alpha) {
        falpha = alpha;
    }

    public void setNewModeAlpha(float alpha) {
        falpha = alpha;
    }

    /** The dispersion filter's strength (its "strength" uniform). */
    public void setDispersionStrength(float strength) {
        changeUniformValue("strength", strength);
    }

    /** The dispersion filter's centre, x and y as fractions of the picture (its "center" uniform). */
    public void setDispersionCenter(float[] center) {
        changeUniformValue_floatArray(0, "center", center, 2);
    }
}
