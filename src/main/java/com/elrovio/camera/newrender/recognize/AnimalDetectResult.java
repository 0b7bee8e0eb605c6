/*
 * Holds the result of one animal detection: the detector's MTAnimalData with two int fields, kind
 * and status. The setters store values as given, and kind and status stay 0 until they are set.
 */
package com.elrovio.camera.newrender.recognize;

import com.renvozo.mtobjdetect.MTAnimalData;

public class AnimalDetectResult {

    private MTAnimalData animalData;
    private int kind;
    private int status;


    public MTAnimalData getAnimalData() {
        return animalData;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public void setAnimalData(MTAnimalData animalData) {
        this.animalData = animalData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
