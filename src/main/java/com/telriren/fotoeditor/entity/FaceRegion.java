package com.telriren.fotoeditor.entity;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 一张脸：检测得到的关键点（检测图坐标）与其外接框；按点落在脸的哪一部分给出区域编号
 */
public class FaceRegion {
    private List<PointF> points;
    private final int detectWidth;
    private final int detectHeight;
    private final RectF bounds = new RectF();
    private boolean valid;

    public FaceRegion(ArrayList<PointF> points, int detectWidth, int detectHeight) {
        this.detectWidth = detectWidth;
        this.detectHeight = detectHeight;
        setLandmarks(points);
    }

    public void setLandmarks(List<PointF> points) {
        this.points = points == null ? new ArrayList<>() : points;
        bounds.setEmpty();
        boolean first = true;
        for (PointF p : this.points) {
            if (first) {
                bounds.set(p.x, p.y, p.x, p.y);
                first = false;
            } else {
                bounds.union(p.x, p.y);
            }
        }
    }

    public List<PointF> getPoints() {
        return points;
    }

    /**
     * The box around all landmarks.
     */
    public RectF getBounds() {
        return bounds;
    }

    public int getDetectWidth() {
        return detectWidth;
    }

    public int getDetectHeight() {
        return detectHeight;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * The face part under p, as an EffectCategory, or -1 outside the face. The face box is read
     * top to bottom: forehead, eyebrows, eyes, then nose in the middle third and cheeks beside
     * it, mouth in the middle half of the lower part, and skin elsewhere.
     */
    @EffectCategory
    public int findArea(PointF p) {
        if (bounds.isEmpty() || !bounds.contains(p.x, p.y)) {
            return -1;
        }
        float y = (p.y - bounds.top) / bounds.height();
        float x = (p.x - bounds.left) / bounds.width();
        boolean middleThird = x > 1f / 3 && x < 2f / 3;
        if (y < 0.15f) {
            return EffectCategory.FOREHEAD;
        } else if (y < 0.3f) {
            return EffectCategory.EYE_BROW;
        } else if (y < 0.45f) {
            return EffectCategory.EYE;
        } else if (y < 0.68f) {
            return middleThird ? EffectCategory.NOSE : EffectCategory.CHEEK;
        } else if (y < 0.88f && x > 0.25f && x < 0.75f) {
            return EffectCategory.MOUTH;
        }
        return EffectCategory.SKIN;
    }
}
