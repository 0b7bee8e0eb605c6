// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.common;

public class MTAiEngineFrame extends MTAiEngineNativeBase {
    public boolean firstFrame = false;
    public boolean captureFrame = false;
    public MTAiEngineImage colorImage;
    public MTAiEngineImage colorImagePL;
    public MTAiEngineImage colorImageUV;
    public MTAiEngineImage grayImage;
    public MTAiEngineImage p2pAlpha;

    public void syncFrame() {
    }

    public long getNativeInstance() {
        return 0;
    }
}
