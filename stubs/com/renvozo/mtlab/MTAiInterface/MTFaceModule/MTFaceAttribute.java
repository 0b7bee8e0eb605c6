// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTFaceModule;

/** A classified face attribute: the top class index and its value/score. */
public class MTFaceAttribute implements Cloneable {
    public int top = -1;
    public float score;
    public int value;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
