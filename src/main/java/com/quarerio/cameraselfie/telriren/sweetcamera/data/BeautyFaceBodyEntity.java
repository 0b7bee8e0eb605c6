package com.quarerio.cameraselfie.telriren.sweetcamera.data;

import androidx.annotation.StringRes;

/**
 * One beauty or body slider of the camera: its type (the beauty index), name and icon, the value
 * the user set and its default, and whether it is selected and in effect.
 */
public class BeautyFaceBodyEntity {
    private int sourceType;
    private int beautyType;
    private String beautyName;
    @StringRes
    private int drawableResId;
    private boolean selected;
    private boolean enable;
    private int progress;
    private int defaultProgress;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getBeautyType() {
        return beautyType;
    }

    public void setBeautyType(int beautyType) {
        this.beautyType = beautyType;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(@StringRes int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDefaultProgress() {
        return defaultProgress;
    }

    public void setDefaultProgress(int defaultProgress) {
        this.defaultProgress = defaultProgress;
    }
}
