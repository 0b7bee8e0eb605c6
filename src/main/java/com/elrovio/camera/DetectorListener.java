package com.elrovio.camera;

import android.graphics.RectF;

/**
 * Hears what the AR effects detect: an animal type, a hand gesture in an area, raw touches.
 */
public interface DetectorListener extends CameraTouchCallback {

    void animalDetectorData(int animalType);

    void gestureDetectorData(int gestureType, RectF rectF);

    @Override
    default void onTypeSelected(int typeId) {
        animalDetectorData(typeId);
    }

    @Override
    default void onAreaSelected(int type, RectF rectF) {
        gestureDetectorData(type, rectF);
    }
}
