package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arChild;

import androidx.annotation.DrawableRes;

/**
 * An icon entry in an AR panel, before the materials: its type (1 IP store, 2 GIF stickers,
 * 3 montage jump, 4 delete, 5 create montage) and the drawable shown for it (-1 for none).
 */
public class ArChildItem {

    private final int type;
    @DrawableRes
    private final int id;

    public ArChildItem(int type, @DrawableRes int id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    /** The drawable resource of the icon. */
    @DrawableRes
    public int getId() {
        return id;
    }
}
