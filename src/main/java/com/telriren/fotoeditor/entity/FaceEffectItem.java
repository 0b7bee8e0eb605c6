package com.telriren.fotoeditor.entity;

import java.util.Objects;

/**
 * One face tool's state on one face: its strength (value, within the tool's floor..upper), a
 * level, and for makeup the chosen material and whether it is switched on.
 */
public class FaceEffectItem {
    private final FaceEffectEnum effectType;
    private float value;
    private int level;
    private int materialId;
    private boolean enabled;

    public FaceEffectItem(FaceEffectEnum effectType) {
        this.effectType = effectType;
    }

    public FaceEffectItem(FaceEffectItem item) {
        this.effectType = item.effectType;
        this.value = item.value;
        this.level = item.level;
        this.materialId = item.materialId;
        this.enabled = item.enabled;
    }

    public FaceEffectEnum getEffectType() {
        return effectType;
    }

    public FaceEffectEnum getType() {
        return effectType;
    }

    public FaceEffectEnum getEffectEnum() {
        return effectType;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FaceEffectItem)) {
            return false;
        }
        FaceEffectItem that = (FaceEffectItem) o;
        return effectType == that.effectType && Float.compare(value, that.value) == 0 && level == that.level
                && materialId == that.materialId && enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(effectType, value, level, materialId, enabled);
    }
}
