// Stand-in for the vendor 3D face library (libmt3dface, native, not served by any registry; no .so here).
// Without the library no model loads: LoadModelFromFile returns false and no reconstruction is made.
package com.renvozo.libmt3dface;

import android.content.Context;

import com.renvozo.libmt3dface.data.MTFace3DReconstructData;
import com.renvozo.libmt3dface.data.MTFaceInfo;

public class MTFace3DInterface {
    public MTFace3DInterface(Context context) {
    }

    public boolean LoadModelFromFile(String core, String contour, String landmark, String uvMap, String expression) {
        return false;
    }

    public void FillFADataByFrame(MTFaceInfo[] faces, int width, int height, boolean isFrontCamera) {
    }

    public MTFace3DReconstructData Get3DRecontrctData(int faceIndex, int effect, int maxFaceNum, long time,
                                                      boolean cache, boolean full) {
        return new MTFace3DReconstructData();
    }

    public long GetMeanFace() {
        return 0;
    }

    public long GetNeuFace(int index) {
        return 0;
    }

    public long GetPerspectMVP(int cameraType, float aspect, int orientation) {
        return 0;
    }
}
