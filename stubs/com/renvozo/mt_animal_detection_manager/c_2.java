// Stand-in for the vendor animal detection library (mtobjdetect / mt_animal_detection_manager, native, not served by any registry; no .so here).
// The camera-side animal result listener (obfuscated name c_2 in the library).
package com.renvozo.mt_animal_detection_manager;

import com.renvozo.mtobjdetect.MTAnimalData;

public interface c_2 {
    void a(MTAnimalData data, int processTime, int for2D);
}
