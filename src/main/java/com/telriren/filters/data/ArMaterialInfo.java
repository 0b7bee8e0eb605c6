/*
 * Pairs an ArMaterial with an int position; until their setters run, the material is null and the
 * position is 0.
 */
package com.telriren.filters.data;

import com.zenralor.sweetphoto.bean.ArMaterial;

public class ArMaterialInfo {//AR素材数据

    private int position;
    private ArMaterial arMaterial;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public ArMaterial getArMaterial() {
        return arMaterial;
    }

    public void setArMaterial(ArMaterial arMaterial) {
        this.arMaterial = arMaterial;
    }
}
