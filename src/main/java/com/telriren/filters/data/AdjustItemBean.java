/*
 * Holds one adjustment slider entry: its kind from AdjustTypeEnum, string resource ids for its
 * name and description, a current int value and an enabled flag. After construction, the value
 * changes only through setValue. getLabel derives a fixed Chinese label from the type alone,
 * independent of the resource ids.
 */
package com.telriren.filters.data;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class AdjustItemBean {
    public enum AdjustTypeEnum {
        Type_Fade,
        Type_Light,
        Type_Dark,
        Type_HightLight,
        Type_Contrast,
        Type_Saturation,
        Type_Sharpen,
        Type_Temperature,
        Type_Shadow,
        Type_FillLight
    }

    @StringRes
    private int nameResId;
    @StringRes
    private int descResId;
    private int value;
    private boolean enabled;
    private boolean disabled;
    private AdjustTypeEnum type;

    /**
     * The type must be non-null because getLabel switches on it; this constructor always starts
     * the item enabled.
     */
    public AdjustItemBean(@NonNull AdjustTypeEnum type, int nameResId, int descResId, int value) {
        this.type = type;
        this.nameResId = nameResId;
        this.descResId = descResId;
        this.value = value;
        this.enabled = true;
    }

    public int getValue() {
        return value;
    }

    public int getNameResId() {
        return nameResId;
    }

    /**
     * Returns the same field as getNameResId, so changing the name id through setNameResId changes
     * both results.
     */
    public int getStringResId() {
        return nameResId;
    }

    public int getDescResId() {
        return descResId;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        // Switching on a null type would throw NullPointerException. Every current enum value has
        // a case, so the trailing empty string is reached only for a value added to the enum
        // without a matching case.
        switch (type) {
            case Type_Fade: {
                return "褪色";
            }
            case Type_Light: {
                return "亮度";
            }
            case Type_Dark: {
                return "晕影";
            }
            case Type_HightLight: {
                return "高光减淡";
            }
            case Type_Contrast: {
                return "对比度";
            }
            case Type_Saturation: {
                return "饱和度";
            }
            case Type_Sharpen: {
                return "清晰度";
            }
            case Type_Temperature: {
                return "色温";
            }
            case Type_Shadow: {
                return "阴影";
            }
            case Type_FillLight: {
                return "智能补光";
            }
        }
        return "";
    }

    public AdjustTypeEnum getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    /**
     * Same as the four-argument constructor, but lets the caller start the item disabled.
     */
    public AdjustItemBean(@NonNull AdjustTypeEnum type, int nameResId, int descResId, int value, boolean enabled) {
        this.type = type;
        this.nameResId = nameResId;
        this.descResId = descResId;
        this.value = value;
        this.enabled = enabled;
    }
}
