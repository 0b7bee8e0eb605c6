// Stand-in for the vendor GL filter library's filter renderer (obfuscated as com.renvozo.render.b; not served by
// any registry). It keeps the filter alpha: c(float) sets it, c() reads the filter's default, a(float) sets it
// for new-mode filters.
package com.renvozo.render;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.parse.FilterData;

public class b extends MTFilterGLRender {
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
    public float c() {
        return defaultAlpha;
    }

    public void c(float alpha) {
        falpha = alpha;
    }

    public void a(float alpha) {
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
