package com.quarerio.cameraselfie.telriren.sweetcamera.advert;

/**
 * Finds the popup of an AR material and forgets a popup once it is used up or expired.
 */
public interface ArPopStore {
    ArPopWindowBean getPopWindow(int arId);

    void deletePopWindow(ArPopWindowBean bean);
}
