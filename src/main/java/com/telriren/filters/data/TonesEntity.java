/*
 * Serializable tone entry with alpha, color, id and a statistics id. Two entries count as equal
 * when their mTonesId values match, whatever their color, alpha or statistics id.
 */
package com.telriren.filters.data;

import java.io.Serializable;

public class TonesEntity implements Serializable {

    private int mTonesAlpha;
    private int mTonesId;

    private int mTonesColor;
    private String mTonesStaticsId;

    public int getTonesAlpha() {
        return mTonesAlpha;
    }

    public int getTonesColor() {
        return mTonesColor;
    }

    public int getTonesId() {
        return mTonesId;
    }

    public String getTonesStaticsId() {
        return mTonesStaticsId;
    }

    public void setTonesAlpha(int tonesAlpha) {
        mTonesAlpha = tonesAlpha;
    }

    public void setTonesColor(int tonesColor) {
        mTonesColor = tonesColor;
    }

    public void setTonesId(int tonesId) {
        mTonesId = tonesId;
    }

    public void setTonesStaticsId(String tonesStaticsId) {
        mTonesStaticsId = tonesStaticsId;
    }

    private static final int HASH_CODE = 1;

    @Override
    public int hashCode() {
        // Every instance returns 1, which keeps hashCode consistent with the id-based equals.
        // Hashed collections then place all entries in one bucket and rely on equals for each
        // lookup.
        return HASH_CODE;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null, so the cast below never sees it.
        if (!(o instanceof TonesEntity))
            return false;

        // 原生对象比较
        if (o == this)
            return true;

        // 属性比较
        TonesEntity tonesEntity = (TonesEntity) o;
        if (tonesEntity.mTonesId == mTonesId) {
            return true;
        }

        return false;
    }
}
