// Stand-in for the filter-config part of the vendor's native filter engine (not served by any
// registry): the values a filter's plist config gives the renderers. nativeInstance is the engine
// handle; here it is non-zero once a config was read.
package com.renvozo.parse;

import java.util.HashMap;
import java.util.Map;

public class FilterData {
    public long nativeInstance;
    final Map<String, String> values = new HashMap<>();
    private int filterID;
    private String darkStyle;

    private float getFloat(String key, float defValue) {
        String value = values.get(key.toLowerCase());
        if (value == null) {
            return defValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private boolean getBoolean(String key) {
        String value = values.get(key.toLowerCase());
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public int getFilterID() {
        return filterID;
    }

    void setFilterID(int filterID) {
        this.filterID = filterID;
    }

    public float getFilterAlpha() {
        return getFloat("FilterAlpha", 1f);
    }

    public float getDarkAlpha() {
        return getFloat("DarkAlpha", 0f);
    }

    public String getDarkStyle() {
        return darkStyle != null ? darkStyle : values.get("darkstyle");
    }

    public void setDarkStyle(String darkStyle) {
        this.darkStyle = darkStyle;
    }

    public float getSkinAlpha() {
        return getFloat("SkinAlpha", 0f);
    }

    public float getWhiteAlpha() {
        return getFloat("WhiteAlpha", 0f);
    }

    public float getBlurAlongAlpha() {
        return getFloat("BlurAlongAlpha", 0f);
    }

    public float getSubbrushGlow() {
        return getFloat("SubbrushGlow", 0f);
    }

    public float getSubbrushMatte() {
        return getFloat("SubbrushMatte", 0f);
    }

    public boolean isNeedFaceData() {
        return getBoolean("NeedFaceData");
    }

    public boolean isNeedBodyMask() {
        return getBoolean("NeedBodyMask");
    }

    public boolean isNeedHairMask() {
        return getBoolean("NeedHairMask");
    }
}
