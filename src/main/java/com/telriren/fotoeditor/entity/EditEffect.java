/*
 * Holds the current value and level of one adjustment type, together with an enabled flag.
 */
package com.telriren.fotoeditor.entity;

import java.util.Objects;

public class EditEffect {
    private EditEffectEnum type;
    private float value;
    private boolean enabled = false;
    private int level;

    /**
     * value and level start at 0, and enabled starts at false.
     */
    public EditEffect(EditEffectEnum type) {
        this.type = type;
    }
    public EditEffect( EditEffect cropRotate) {
        this.type=cropRotate.getType();
        this.value=cropRotate.getValue();
        this.level=cropRotate.getLevel();
    }
    public float getValue() {
        return value;
    }

    /**
     * Joins the type id and the level, e.g. Filter at level 3 gives "20002_3".
     */
    public String getKey(){
        return type.getId()+"_"+level;
    }
    public EditEffectEnum getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (! (obj instanceof EditEffect))
            return false;
        EditEffect other = (EditEffect) obj;
        return this.type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setType(EditEffectEnum type) {
        this.type = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
