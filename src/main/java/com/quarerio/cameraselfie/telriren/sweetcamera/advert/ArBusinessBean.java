package com.quarerio.cameraselfie.telriren.sweetcamera.advert;

/**
 * One AR material that an AR popup promotes, by its material number.
 */
public class ArBusinessBean {
    private int materialNumber;

    public int getMaterialNumber() {
        return materialNumber;
    }
}
