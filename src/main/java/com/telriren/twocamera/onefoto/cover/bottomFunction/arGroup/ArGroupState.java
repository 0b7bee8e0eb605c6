package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup;

import com.zenralor.sweetphoto.bean.ArMaterial;

/**
 * The AR material whose preview is held in an AR group panel: the material, its position in the
 * group and the adapter position of the item.
 */
public class ArGroupState {

    private final ArMaterial material;
    private final int position;
    private final int adapterPosition;

    public ArGroupState(ArMaterial material, int position, int adapterPosition) {
        this.material = material;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    public ArMaterial getMaterial() {
        return material;
    }

    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}
