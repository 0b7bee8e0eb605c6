// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTFaceModule;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineSize;

public class MTFaceResult implements Cloneable {
    /** Null or empty when no face was found. */
    public MTFace[] faces;
    public MTAiEngineSize size;
    public int orientation;

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTFaceResult copy = (MTFaceResult) super.clone();
        if (faces != null) {
            copy.faces = new MTFace[faces.length];
            for (int i = 0; i < faces.length; i++) {
                copy.faces[i] = faces[i] == null ? null : (MTFace) faces[i].clone();
            }
        }
        if (size != null) {
            copy.size = (MTAiEngineSize) size.clone();
        }
        return copy;
    }
}
