/*
 * Holds one crop-and-rotate setting: a free angle, a scale, a quarter-turn rotation, a
 * width/height pair and a crop rectangle in 0..1 fractions of the image, plus the chosen CropEnum.
 * The copy constructor and setCropRect copy rectangle values into the state's own RectF, so two
 * states never share it, while getCropRect hands out that live object. getDisplayRect turns the
 * stored rectangle into the region as seen after the rotation. isCropped and hasChanges tell
 * whether the state differs from the defaults that reset restores.
 */
package com.telriren.fotoeditor.entity;

import android.graphics.RectF;

import com.elrovio.util.common.ColorUtils;
import com.telriren.fotoeditor.utils.opengl.Rotation;

import java.util.Objects;

public class CropState {
    private float angle;
    private float scale = 1F;
    private Rotation rotation = Rotation.NORMAL;
    private int width = 1;
    private int height = 1;
    /**
     * The default covers the whole image; isCropped compares against these four edges.
     */
    private RectF cropRect = new RectF(0, 0, 1, 1);
    private CropEnum cropEnum=CropEnum.Free;

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    public float getAngle() {
        return angle;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (! (obj instanceof CropState))
            return false;
        CropState other = (CropState) obj;
        return Float.compare(other.angle, angle) == 0 &&
                width == other.width&&
                height == other.height&&
                rotation == other.rotation&&
                ColorUtils.rectEquals(cropRect, other.cropRect);
        }

    /**
     * 显示的范围
     *
     * @return RectF
     */
    public RectF getDisplayRect() {
        // Maps the rectangle into rotated coordinates. For cropRect (0.1, 0.2, 0.5, 0.6) and
        // ROTATION_90: left = 1 - 0.2 - 0.4 = 0.4, right = 0.8, top = 0.1, bottom = 0.5. For 180
        // the right edge works out to 1 - cur.left.
        RectF cur = getCropRect();
        RectF displayRect = new RectF();
        if (getRotation() == Rotation.ROTATION_90) {
            displayRect.left = 1 - cur.top - cur.height();
            displayRect.right = 1 - cur.top;

            displayRect.top = cur.left;
            displayRect.bottom = cur.left + cur.width();
        } else if (getRotation() == Rotation.ROTATION_270) {
            displayRect.left = cur.top;
            displayRect.right = cur.top + cur.height();

            displayRect.top = 1 - cur.left - cur.width();
            displayRect.bottom = 1 - cur.left;
        } else if (getRotation() == Rotation.ROTATION_180) {
            displayRect.left = 1 - cur.right;
            displayRect.right = 1 - cur.right + cur.width();

            displayRect.top = 1 - cur.top - cur.height();
            displayRect.bottom = 1 - cur.top;
        } else {
            displayRect.set(cur);
        }
        return displayRect;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public int hashCode() {
        return Objects.hash(angle, rotation, width, height, cropRect);
    }

    public boolean isCropped() {
        //只要有一边被裁减
        return cropRect != null && (!ColorUtils.floatEquals(cropRect.left, 0) || !ColorUtils.floatEquals(cropRect.top, 0) || !ColorUtils.floatEquals(cropRect.bottom, 1) || !ColorUtils.floatEquals(cropRect.right, 1));
    }
    /**
     * Does not look at the crop rectangle; isCropped covers that.
     */
    public boolean hasChanges() {
        return angle != 0 || rotation != Rotation.NORMAL
                || width != 1 || height != 1;
    }
    public void reset() {
        width = 1;
        height = 1;
        angle = 0;
        rotation=Rotation.NORMAL;
        cropRect.set(0,0,1,1);
        scale=1;
        cropEnum=CropEnum.Free;
    }


    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Copies the values, so later changes to the argument do not reach this state.
     */
    public void setCropRect(RectF cropRect) {
        this.cropRect.set(cropRect);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public CropEnum getCropEnum() {
        return cropEnum;
    }

    public void setCropEnum(CropEnum cropEnum) {
        this.cropEnum = cropEnum;
    }

    public CropState(CropState cropState) {
        this.angle = cropState.getAngle();
        this.scale = cropState.getScale();
        this.rotation = cropState.getRotation();
        this.width = cropState.getWidth();
        this.height = cropState.getHeight();
        this.setCropRect(cropState.getCropRect());
        this.cropEnum=cropState.getCropEnum();
    }

    public CropState() {
    }
}
