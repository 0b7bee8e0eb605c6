// Stand-in for the vendor animal detection library (mtobjdetect / mt_animal_detection_manager, native, not served by any registry; no .so here).
// Without the native detector no animal is found; the manager keeps the model path it is given.
package com.renvozo.mt_animal_detection_manager;

public class MTAnimalDetectionManager {
    private String modelPath;

    public static class Builder {
        public MTAnimalDetectionManager build() {
            return new MTAnimalDetectionManager();
        }
    }

    /** Sets the model folder (c in the library). */
    public void c(String modelPath) {
        this.modelPath = modelPath;
    }

    public String getModelPath() {
        return modelPath;
    }
}
