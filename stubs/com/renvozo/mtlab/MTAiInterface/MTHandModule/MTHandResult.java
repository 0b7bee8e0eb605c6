// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTHandModule;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineSize;

public class MTHandResult implements Cloneable {
    public MTHand[] hands;
    public MTAiEngineSize size;

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTHandResult copy = (MTHandResult) super.clone();
        if (hands != null) copy.hands = hands.clone();
        return copy;
    }
}
