// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// One part of a loaded configuration, with its layer, visibility and parameter controls.
package com.renvozo.mtlab.arkernelinterface.core;

import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;

public class ARKernelPartControlInterfaceJNI {
    protected int partType;
    private int layer;
    private boolean apply = true;
    private boolean visible = true;
    private String customName = "";
    private ARKernelParamControlJNI[] paramControls = new ARKernelParamControlJNI[0];

    public int getPartType() {
        return partType;
    }

    public ARKernelParamControlJNI[] getParamControl() {
        return paramControls;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public boolean isApply() {
        return apply;
    }

    public void setPartControlLayer(int layer) {
        this.layer = layer;
    }

    public int getPartControlLayer() {
        return layer;
    }

    public boolean getPartControlVisible() {
        return visible;
    }

    public void setPartControlVisible(boolean visible) {
        this.visible = visible;
    }

    public String getCustomName() {
        return customName;
    }
}
