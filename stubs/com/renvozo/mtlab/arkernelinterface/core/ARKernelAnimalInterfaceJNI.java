// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Animal data handed to the kernel.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelAnimalInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    private int animalCount;

    public void setAnimalCount(int count) { animalCount = count; }
    public int getAnimalCount() { return animalCount; }
    public void setAnimalID(int i, int id) { }
    public void setAnimalLabel(int i, int label) { }
    public void setScore(int i, float score) { }
    public void setAnimalRect(int i, float left, float top, float width, float height) { }
    public void setLandmark2D(int i, Object points) { }
}
