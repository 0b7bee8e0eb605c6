// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
// Hand data handed to the kernel.
package com.renvozo.mtlab.arkernelinterface.core;

public class ARKernelHandInterfaceJNI extends ARKernelBaseDataInterfaceJNI {
    private int handCount;

    public void setHandCount(int count) { handCount = count; }
    public int getHandCount() { return handCount; }
    public void setHandID(int i, int id) { }
    public void setHandRect(int i, float left, float top, float width, float height) { }
    public void setHandPoint(int i, float x, float y) { }
    public void setHandGesture(int i, int gesture) { }
    public void setHandScore(int i, float score) { }
    public void setHandGestureScore(int i, float score) { }
    public void setHandKeyPoints(int i, Object points) { }
}
