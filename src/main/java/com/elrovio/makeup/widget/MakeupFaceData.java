package com.elrovio.makeup.widget;

import android.graphics.RectF;

/**
 * One face to pick: its box in view coordinates, its index and whether it is picked.
 */
public class MakeupFaceData {
    private RectF faceRect;
    private int index;
    private boolean isSelected;

    public MakeupFaceData(RectF faceRect) {
        this.faceRect = faceRect;
    }

    public RectF getFaceRect() {
        return faceRect;
    }

    public void setFaceRect(RectF faceRect) {
        this.faceRect = faceRect;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
