/*
 * Mutable holder for what one selectable filter option carries: a display name, a Filter, three
 * MakeupParam slots and an ArMaterial, plus selected and applied flags. Every reference starts
 * null and both flags start false until the setters run. Nothing in this class links the flags to
 * the payload.
 */
package com.telriren.filters.data;

import com.elrovio.camera.param.MakeupParam;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.Filter;

public class FilterParams {

    private boolean applied = false;
    private String name;
    private Filter filter;
    /**
     * Three independent makeup slots; each getter returns whatever its setter last stored, or null
     * if it was never set.
     */
    private MakeupParam primaryMakeupParam, secondaryMakeupParam, tertiaryMakeupParam;
    private ArMaterial arMaterial;
    /**
     * Package-private, so code in this package can read or write it directly as well as through
     * setSelected.
     */
    boolean selected;

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryMakeupParam(MakeupParam primaryMakeupParam) {
        this.primaryMakeupParam = primaryMakeupParam;
    }

    public String getName() {
        return name;
    }

    public Filter getFilter() {
        return filter;
    }

    public MakeupParam getPrimaryMakeupParam() {
        return primaryMakeupParam;
    }

    public MakeupParam getSecondaryMakeupParam() {
        return secondaryMakeupParam;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isApplied() {
        return applied;
    }

    public MakeupParam getTertiaryMakeupParam() {
        return tertiaryMakeupParam;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSecondaryMakeupParam(MakeupParam secondaryMakeupParam) {
        this.secondaryMakeupParam = secondaryMakeupParam;
    }

    public void setTertiaryMakeupParam(MakeupParam tertiaryMakeupParam) {
        this.tertiaryMakeupParam = tertiaryMakeupParam;
    }

    public ArMaterial getArMaterial() {
        return arMaterial;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public void setArMaterial(ArMaterial arMaterial) {
        this.arMaterial = arMaterial;
    }
}
