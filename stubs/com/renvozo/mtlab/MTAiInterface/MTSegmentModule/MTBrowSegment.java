// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTSegmentModule;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineImage;

public class MTBrowSegment implements Cloneable {
    public MTAiEngineImage leftMask;
    public MTAiEngineImage rightMask;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
