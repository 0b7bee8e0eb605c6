// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTDL3DModule;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineSize;

public class MTDL3DResult implements Cloneable {
    public MTDL3D[] dl3ds;
    public MTAiEngineSize size;

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTDL3DResult copy = (MTDL3DResult) super.clone();
        if (dl3ds != null) copy.dl3ds = dl3ds.clone();
        return copy;
    }
}
