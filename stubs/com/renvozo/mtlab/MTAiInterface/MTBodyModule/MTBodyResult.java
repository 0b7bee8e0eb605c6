// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTBodyModule;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineSize;

public class MTBodyResult implements Cloneable {
    public MTBody[] contourBodys;
    public MTAiEngineSize size;

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTBodyResult copy = (MTBodyResult) super.clone();
        if (contourBodys != null) copy.contourBodys = contourBodys.clone();
        return copy;
    }
}
