// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTAnimalModule;

public class MTAnimalResult implements Cloneable {
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
