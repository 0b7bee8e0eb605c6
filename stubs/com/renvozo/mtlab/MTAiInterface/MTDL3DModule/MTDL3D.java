// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTDL3DModule;

import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.attribute.MTDL3DMesh;
import com.renvozo.mtlab.MTAiInterface.MTDL3DModule.attribute.MTDL3DNet;

public class MTDL3D implements Cloneable {
    public int nFaceID;
    public MTDL3DMesh dl3dMeshResult;
    public MTDL3DNet dl3dNetResult;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
