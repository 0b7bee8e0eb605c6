// Stand-in for the vendor animal detection library (mtobjdetect / mt_animal_detection_manager, native, not served by any registry; no .so here).
package com.renvozo.mt_animal_detection_manager;

import com.renvozo.mtobjdetect.MTAnimalData;

public interface AnimalDetectionCallback {
    void onAnimalResult(MTAnimalData data, int processTime, int for2D);
}
