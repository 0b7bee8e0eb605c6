// Stand-in for the vendor animal detection library (mtobjdetect / mt_animal_detection_manager, native, not served by any registry; no .so here).
// The camera-side animal result listener (obfuscated name c_2 in the library; named AnimalResultListener where
// the code imports it).
package com.renvozo.mt_animal_detection_manager;

import com.renvozo.mtobjdetect.MTAnimalData;

public interface AnimalResultListener {
    void onAnimalResult(MTAnimalData data, int processTime, int for2D);
}
