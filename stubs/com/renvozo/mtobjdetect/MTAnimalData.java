// Stand-in for the vendor animal detection library (mtobjdetect / mt_animal_detection_manager, native, not served by any registry; no .so here).
// The detected animals (names as the library has them: e() count, b(i) id, d(i) label, f(i) score, c(i) box
// [left, top, right, bottom], e(i) landmarks). The detector finds none unless animals are added.
package com.renvozo.mtobjdetect;

import java.util.ArrayList;
import java.util.List;

public class MTAnimalData {
    private static final class Animal {
        int id;
        int label;
        float score;
        float[] box;
        float[] landmarks;
    }

    private final List<Animal> animals = new ArrayList<>();

    public void add(int id, int label, float score, float[] box, float[] landmarks) {
        Animal a = new Animal();
        a.id = id;
        a.label = label;
        a.score = score;
        a.box = box;
        a.landmarks = landmarks;
        animals.add(a);
    }

    public int e() {
        return animals.size();
    }

    public int b(int i) {
        return animals.get(i).id;
    }

    public int d(int i) {
        return animals.get(i).label;
    }

    public float f(int i) {
        return animals.get(i).score;
    }

    public float[] c(int i) {
        return animals.get(i).box;
    }

    public float[] e(int i) {
        return animals.get(i).landmarks;
    }
}
