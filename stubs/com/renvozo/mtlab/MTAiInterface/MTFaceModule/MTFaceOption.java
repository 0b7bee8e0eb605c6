// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTFaceModule;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineOption;

public class MTFaceOption extends MTAiEngineOption {
    public int mode = 0;
    public int maxFaceNum = 1;
    public float minimalFace = 0.05f;
    public int fdIntervalFrame = 0;
    public boolean asyncFd = false;
}
